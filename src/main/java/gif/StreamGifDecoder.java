/*
 * Decodes a GIF from an InputStream by reading the whole stream into memory and passing the bytes,
 * wrapped in a ByteBuffer, to a ByteBuffer GIF decoder. handles, which Glide consults before
 * decode, accepts a stream only by the DISABLE_ANIMATION option and the image header.
 */
package gif;

import android.util.Log;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder {
    private static final String TAG = "StreamGifDecoder";
    public final ArrayPool byteArrayPool;
    public final ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder;
    public final List<ImageHeaderParser> parsers;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.gifDecoder = gifDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;

        // Both the initial capacity and the read buffer are 16384 bytes. With full reads, a
        // 40000-byte stream arrives in chunks of 16384, 16384 and 7232.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] bytes = null;

        try {
            byte[] buffer = new byte[16384];

            // read returns -1 at the end of the stream. An empty stream yields an empty, non-null
            // array that still goes to the decoder.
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

        Resource response = null;

        if (bytes != null) {
            ByteBuffer byteBuffer = ByteBuffer.wrap(bytes);
            // Exceptions from the wrapped decoder are not caught here and propagate to the caller.
            response = gifDecoder.decode(byteBuffer, width, height, options);
        }

        return response;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        InputStream inputStream = (InputStream) source;

        Boolean temp = options.get(GifOptions.DISABLE_ANIMATION);
        boolean temp1 = !temp;

        // The stream is handled only when option DISABLE_ANIMATION is false and the header parsers detect a
        // GIF.
        return temp1 &&
                ImageHeaderParserUtils.getType(parsers, inputStream, byteArrayPool)
                        == ImageHeaderParser.ImageType.GIF;
    }
}
