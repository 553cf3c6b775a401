package gif;

import android.util.Log;

import c2.j_2;

import com.bumptech.glide.load.ImageHeaderParser;

import e2.v;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Buffers the whole stream in memory, then passes it as a ByteBuffer to the wrapped decoder.
 */
public final class StreamGifDecoder implements j_2 {
    private static final String TAG = "StreamGifDecoder";
    public final f2.b_2 byteArrayPool;
    public final j_2<ByteBuffer, c_2> gifDecoder;
    public final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, j_2<ByteBuffer, c_2> gifDecoder, f2.b_2 byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final v a(Object source, int width, int height, c2.h_2 options) throws IOException {
        InputStream inputStream = (InputStream) source;

        // The 16 KiB size serves as both the initial capacity and the read chunk, and the output
        // grows as needed.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] bytes = null;

        try {
            byte[] buffer = new byte[16384];

            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            bytes = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }
        }

        v response = null;

        // An empty stream still gives an empty array, and that array is passed on to the decoder.
        if (bytes != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            response = gifDecoder.a(byteBuffer, width, height, options);
        }

        return response;
    }

    @Override
    public final boolean b(Object source, c2.h_2 options) throws IOException {
        InputStream inputStream = (InputStream) source;

        Boolean temp = options.c(h_2.b);
        boolean temp1 = !temp;

        // The stream is handled only when option h_2.b is false and the header parsers detect a
        // GIF.
        return temp1 &&
                com.bumptech.glide.load.c_2.c(parsers, inputStream, byteArrayPool)
                        == ImageHeaderParser.ImageType.GIF;
    }
}
