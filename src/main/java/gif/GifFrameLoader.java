/*
 * Animates a GIF by loading one decoded frame at a time through Glide and swapping each in at its
 * scheduled time. scheduleNextFrame advances the decoder and starts a Bitmap request into a
 * DelayTarget. When the bitmap arrives, the target posts itself to the main-looper handler for its
 * target time, and onFrameReady makes it current, notifies listeners, releases the previous frame
 * and schedules the next. isRunning, isLoadPending and isCleared gate this loop, and pendingTarget
 * holds a frame that arrived while stopped.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.Objects;

public final class GifFrameLoader {
    public final RequestManager requestManager;
    public final BitmapPool bitmapPool;
    public final Handler handler;
    public RequestBuilder<Bitmap> requestBuilder;
    public final GifDecoder frameReader;
    public boolean isRunning;
    /**
     * Set when a frame request starts and cleared in onFrameReady, so at most one frame load is in
     * flight.
     */
    public boolean isLoadPending;
    public boolean isCleared;
    /**
     * current is the frame listeners are shown, next the most recently requested one, and
     * pendingTarget a loaded frame held back while stopped.
     */
    public DelayTarget current;
    public DelayTarget next;
    public DelayTarget pendingTarget;
    public Transformation<Bitmap> transformation;
    public Bitmap firstFrame;
    public int width;
    public int height;
    public int bitmapSize;
    /**
     * Holds FrameListener objects; onFrameReady notifies them from last to first.
     */
    public final ArrayList listeners;

    public GifFrameLoader(Glide glide, GifDecoder byteArrayDecoder, int i, int j,
            Transformation<Bitmap> transformation, Bitmap firstFrame) {
        // i and j become the override width and height of every frame request.
        this(glide.getBitmapPool(), Glide.with(glide.getContext()),
                getRequestBuilder(glide, i, j),
                byteArrayDecoder, transformation, firstFrame);
    }

    private GifFrameLoader(BitmapPool bitmapPool, RequestManager requestManager,
            RequestBuilder<Bitmap> requestBuilder, GifDecoder gifDecoder, Transformation<Bitmap> transformation, Bitmap firstFrame) {

        listeners = new ArrayList();
        this.requestManager = requestManager;
        // The handler runs on the main looper, so frame delivery and target clearing posted
        // through it happen on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.requestBuilder = requestBuilder;
        this.frameReader = gifDecoder;
        // This call must come last because it reads and replaces requestBuilder, which has to be
        // assigned first.
        setFrameTransformation(transformation, firstFrame);
    }

    // Bitmap request for the frames, uncached and sized to the given dimensions
    private static RequestBuilder<Bitmap> getRequestBuilder(Glide glide, int width, int height) {
        Context baseContext = glide.getContext();
        RequestManager manager = Glide.with(baseContext);
        RequestBuilder<Bitmap> bitmapRequest = manager.asBitmap();
        return bitmapRequest.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).useAnimationPool(true).skipMemoryCache(true).override(width, height));
    }

    public interface FrameListener {
        void onFrameAvailable();
    }

    public final class FrameHandlerCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            // Message 1 delivers a loaded DelayTarget; message 2 clears a target through the
            // request manager.
            int type = message.what;

            switch (type) {
                case 1:
                    DelayTarget target = (DelayTarget) message.obj;
                    onFrameReady(target);
                    return true;
                case 2:
                    target = (DelayTarget) message.obj;
                    requestManager.clear(target);
                default:
                    return false;
            }
        }
    }

    public final void scheduleNextFrame() {
        // Nothing happens while stopped or while a load is already in flight.
        if (isRunning && !isLoadPending) {
            // A frame that arrived while stopped is shown at once instead of loading another.
            if (pendingTarget != null) {
                DelayTarget temp = pendingTarget;
                pendingTarget = null;
                onFrameReady(temp);
            } else {
                isLoadPending = true;
                // The delay is read before advance(). For example, with an uptime of 10000 ms and
                // a delay of 100 ms, the next frame is due at 10100 ms.
                int delay = frameReader.getNextDelay();
                long targetTime = SystemClock.uptimeMillis() + delay;
                frameReader.advance();
                next = new DelayTarget(handler,
                        frameReader.getCurrentFrameIndex(),
                        targetTime);
                // a random signature keeps every frame request distinct
                RequestBuilder<Bitmap> frameRequest = requestBuilder.apply(
                        new RequestOptions().signature(new ObjectKey(Math.random()))).load(frameReader);
                frameRequest.into(next);
            }
        }
    }

    public final void onFrameReady(DelayTarget delayTarget) {
        // Clearing isLoadPending first lets the scheduleNextFrame call at the end start a new
        // load.
        isLoadPending = false;
        // After clearing, the target is handed back for release rather than shown.
        if (isCleared) {
            handler.obtainMessage(2, delayTarget).sendToTarget();
            return;
        }
        if (!isRunning) {
            pendingTarget = delayTarget;
            return;
        }
        // resource is null when the target was cleared after posting. That frame is skipped, but
        // the loop still schedules the next one.
        if (delayTarget.resource != null) {
            Bitmap temp;
            // The first-frame bitmap is needed only until a decoded frame replaces it, and then it
            // goes back to the pool.
            if (firstFrame != null) {
                temp = firstFrame;
                bitmapPool.put(temp);
                firstFrame = null;
            }

            DelayTarget previous = current;
            current = delayTarget;

            // Reverse order lets a listener remove itself during notification without making the
            // loop skip another.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                FrameListener listener = (FrameListener) listeners.get(i);
                listener.onFrameAvailable();
            }

            // The previous frame is released only after listeners have switched to the new one.
            if (previous != null) {
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }

        scheduleNextFrame();
    }

    public final void setFrameTransformation(Transformation<Bitmap> transformation, Bitmap firstFrame) {
        // Both arguments must be non-null or a NullPointerException is thrown. Size, width and
        // height are all taken from the first frame.
        transformation = Objects.requireNonNull(transformation, "Argument must not be null");
        this.transformation = transformation;
        this.firstFrame = Objects.requireNonNull(firstFrame, "Argument must not be null");

        // Every later frame request carries the transformation.
        requestBuilder = requestBuilder.apply(
                new RequestOptions().transform(transformation));

        bitmapSize = Util.getBitmapByteSize(firstFrame);
        width = firstFrame.getWidth();
        height = firstFrame.getHeight();
    }

    /**
     * A Glide target that holds one frame and delays its delivery to the loader until the frame's
     * display time.
     */
    public static final class DelayTarget extends CustomTarget<Bitmap> {
        public final long targetTime;
        public final int index;
        public final Handler handler;
        public Bitmap resource;

        public DelayTarget(Handler handler, int index, long targetTime) {
            this.handler = handler;
            this.index = index;
            this.targetTime = targetTime;
        }

        @Override
        public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
            resource = (Bitmap) o;
            Message msg = handler.obtainMessage(1, this);
            // targetTime is on the uptimeMillis clock that sendMessageAtTime expects, so a time
            // already past is delivered immediately.
            handler.sendMessageAtTime(msg, targetTime);
        }

        @Override
        public final void onLoadCleared(Drawable placeholder) {
            // Dropping the reference means onFrameReady treats a cleared frame as empty instead of
            // showing a released bitmap.
            resource = null;
        }
    }
}
