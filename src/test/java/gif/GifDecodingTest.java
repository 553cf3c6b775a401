/*
 * Exercises the GIF pipeline under Robolectric: StreamGifDecoder deciding on and decoding a byte
 * stream, ResourceBitmapDecoder turning a frame decoder's current frame into a bitmap, and
 * GifFrameLoader cycling frames to listeners. JUnit makes a new instance for each test, so every
 * test gets its own context, parser list and stream decoder, all sharing the one Glide instance's
 * bitmap and array pools. frames() gives each test a separate frame decoder over the same
 * two-frame GIF.
 */
package gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Native graphics mode makes bitmaps keep real pixels, so getPixel returns the colours the decoder
 * actually wrote.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GifDecodingTest {
    /** A 1x1 GIF of two frames, 100 ms each: red, then blue. */
    private static final byte[] GIF = {
            'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xFF, 0, 0, 0, 0, (byte) 0xFF,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
            0x21, (byte) 0xF9, 4, 0, 10, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x4C, 1, 0,
            0x3B};

    private final Context context = RuntimeEnvironment.getApplication();
    private final Glide glide = Glide.get(context);
    private final List<ImageHeaderParser> parsers = Collections.singletonList(new DefaultImageHeaderParser());
    /**
     * The stream decoder hands its work to a ByteBufferGifDecoder and uses the same single header
     * parser to recognise GIF data.
     */
    private final StreamGifDecoder streamDecoder = new StreamGifDecoder(parsers,
            new ByteBufferGifDecoder(context, parsers, glide.getBitmapPool(), glide.getArrayPool()), glide.getArrayPool());

    /**
     * After read() no frame is current yet, so callers advance() once to reach the first frame,
     * red.
     */
    private StandardGifDecoder frames() {
        StandardGifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(glide.getBitmapPool(), glide.getArrayPool()));
        decoder.read(GIF);
        return decoder;
    }

    @Test
    public void streamDecoderHandlesGifsUnlessAnimationIsDisabled() throws Exception {
        // The path is relative, so this test must run from the project root; the PNG is the
        // non-GIF case.
        byte[] png = Files.readAllBytes(new File("stubs/storage/Wallpapers/autumn_1.png").toPath());
        assertTrue(streamDecoder.handles(new ByteArrayInputStream(GIF), new Options()));
        assertFalse(streamDecoder.handles(new ByteArrayInputStream(png), new Options()));
        // With animation disabled, even valid GIF bytes are expected to be refused.
        Options disabled = new Options().set(GifOptions.DISABLE_ANIMATION, true);
        assertFalse(streamDecoder.handles(new ByteArrayInputStream(GIF), disabled));
    }

    @Test
    public void streamDecoderDecodesTheWholeStream() throws Exception {
        // Two frames and a width of 1 show that the whole stream was read, not just its first
        // frame.
        GifDrawable gif = (GifDrawable) streamDecoder.decode(new ByteArrayInputStream(GIF), 1, 1, new Options()).get();
        assertEquals(2, gif.getFrameCount());
        assertEquals(1, gif.getIntrinsicWidth());
    }

    @Test
    public void resourceBitmapDecoderDecodesTheNextFrame() {
        StandardGifDecoder decoder = frames();
        decoder.advance();
        // The result is the decoder's current frame; after one advance that is red.
        Bitmap frame = (Bitmap) new ResourceBitmapDecoder(glide.getBitmapPool()).decode(decoder, 1, 1, new Options()).get();
        assertEquals(Color.RED, frame.getPixel(0, 0));
    }

    @Test
    public void frameLoaderHandsFramesToListenersInOrderAndParksOneWhileStopped() throws Exception {
        // The unit transformation leaves frames unchanged, and the blank 1x1 bitmap serves as the
        // first frame.
        GifFrameLoader loader = new GifFrameLoader(glide, frames(), 1, 1, UnitTransformation.get(),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        List<Integer> shown = new ArrayList<>();
        // Each notification records the colour of the frame then current, so the list shows the
        // order of display.
        loader.listeners.add((GifFrameLoader.FrameListener) () -> shown.add(loader.current.resource.getPixel(0, 0)));
        loader.isRunning = true;
        loader.scheduleNextFrame();
        // Glide loads each frame on its own threads; the frame is shown 100 ms of uptime later.
        for (int i = 0; i < 200 && shown.size() < 3; i++) {
            // Sleeping gives Glide's worker threads real time, while idleFor moves the paused main
            // looper forward so delayed frame posts fire; 200 rounds cap the wait at about four
            // seconds.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Red, blue, red means the loader wraps back to frame 0 after the last frame.
        assertEquals(List.of(Color.RED, Color.BLUE, Color.RED), shown.subList(0, 3));
        assertNull(loader.firstFrame);

        loader.isRunning = false;
        GifFrameLoader.DelayTarget parked = new GifFrameLoader.DelayTarget(new Handler(Looper.getMainLooper()), 0, 0);
        int before = shown.size();
        // While stopped, a ready frame is parked in pendingTarget and no listener is called.
        loader.onFrameReady(parked);
        assertSame(parked, loader.pendingTarget);
        assertEquals(before, shown.size());
    }
}
