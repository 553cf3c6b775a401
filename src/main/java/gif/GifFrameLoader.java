package gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import c2.l_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Drives GIF playback on the main looper. It loads one frame ahead, shows it to listeners at its
 * scheduled uptime, then sends the frame it replaced to be cleared.
 */
public final class GifFrameLoader {
    public final com.bumptech.glide.i_2 requestManager;
    public final f2.d_2 bitmapPool;
    public final Handler handler;
    public com.bumptech.glide.h_2<Bitmap> requestBuilder;
    public final b2.a_2 frameReader;
    public boolean isRunning;
    public boolean isLoadPending;
    public boolean isCleared;
    public DelayTarget current;
    public DelayTarget next;
    public DelayTarget pendingTarget;
    public l_2<Bitmap> transformation;
    public Bitmap firstFrame;
    public int width;
    public int height;
    public int bitmapSize;
    public final ArrayList listeners;

    public GifFrameLoader(com.bumptech.glide.b_2 glide, b2.a_2 byteArrayDecoder, int i, int j,
            l_2<Bitmap> transformation, Bitmap firstFrame) {
        this(glide.j, com.bumptech.glide.b_2.c(glide.l.getBaseContext()).f(glide.l.getBaseContext()),
                getRequestBuilder(glide, i, j),
                byteArrayDecoder, transformation, firstFrame);
    }

    private GifFrameLoader(f2.d_2 bitmapPool, com.bumptech.glide.i_2 requestManager,
            com.bumptech.glide.h_2<Bitmap> requestBuilder, b2.a_2 gifDecoder, l_2<Bitmap> transformation, Bitmap firstFrame) {

        listeners = new ArrayList();
        this.requestManager = requestManager;
        // All frame delivery and clearing runs on the main thread, because DelayTarget posts its
        // messages to this handler.
        this.handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        this.bitmapPool = bitmapPool;
        this.requestBuilder = requestBuilder;
        this.frameReader = gifDecoder;
        // This must run after requestBuilder is assigned, because it extends that builder with the
        // transformation.
        setFrameTransformation(transformation, firstFrame);
    }

    // Bitmap request for the frames, uncached and sized to the given dimensions
    private static com.bumptech.glide.h_2<Bitmap> getRequestBuilder(com.bumptech.glide.b_2 glide, int width, int height) {
        Context baseContext = glide.l.getBaseContext();
        com.bumptech.glide.i_2 manager = com.bumptech.glide.b_2.c(baseContext).f(baseContext);
        com.bumptech.glide.h_2 bitmapRequest = new com.bumptech.glide.h_2<>(manager.j, manager, Bitmap.class, manager.k)
                .a(com.bumptech.glide.i_2.t);
        return bitmapRequest.a(((u2.g_2) ((u2.g_2) new u2.g_2().d(e2.l_2.a).o()).l()).g(width, height));
    }

    public interface FrameListener {
        void onFrameAvailable();
    }

    public final class FrameHandlerCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            int type = message.what;

            switch (type) {
                case 1:
                    DelayTarget target = (DelayTarget) message.obj;
                    onFrameReady(target);
                    return true;
                case 2:
                    target = (DelayTarget) message.obj;
                    requestManager.k(target);
                default:
                    return false;
            }
        }
    }

    public final void scheduleNextFrame() {
        // At most one frame load is in flight at a time, and a stopped loader starts no new load.
        if (isRunning && !isLoadPending) {
            // A frame that arrived while playback was stopped is shown before any new load begins.
            if (pendingTarget != null) {
                DelayTarget temp = pendingTarget;
                pendingTarget = null;
                onFrameReady(temp);
            } else {
                isLoadPending = true;
                int delay = frameReader.e();
                // The target is an uptime in ms. For example, uptime 10000 plus 100 gives 10100,
                // the time at which the frame message is posted.
                long targetTime = SystemClock.uptimeMillis() + delay;
                frameReader.c();
                next = new DelayTarget(handler,
                        frameReader.a(),
                        targetTime);
                com.bumptech.glide.h_2<Bitmap> temp = requestBuilder;
                // a random signature keeps every frame request distinct
                com.bumptech.glide.h_2<Bitmap> frameRequest = temp.a(
                        (u2.g_2) new u2.g_2().k(new x2.b_2(Math.random()))).w(frameReader);
                frameRequest.u(next, frameRequest);
            }
        }
    }

    /**
     * This clears the pending flag. A cleared loader sends the target to be cleared, and a stopped
     * loader parks it. Otherwise a loaded frame becomes current and the next load is scheduled.
     */
    public final void onFrameReady(DelayTarget delayTarget) {
        isLoadPending = false;
        if (isCleared) {
            handler.obtainMessage(2, delayTarget).sendToTarget();
            return;
        }
        if (!isRunning) {
            pendingTarget = delayTarget;
            return;
        }
        // A failed load leaves the current frame in place but still schedules the next one.
        if (delayTarget.resource != null) {
            Bitmap temp;
            // The initial bitmap goes to bitmapPool when the first decoded frame arrives, and
            // nulling it makes this happen only once.
            if (firstFrame != null) {
                temp = firstFrame;
                bitmapPool.e(temp);
                firstFrame = null;
            }

            DelayTarget previous = current;
            current = delayTarget;

            // Walking backwards means a listener that removes itself during the callback does not
            // cause the next one to be skipped.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                FrameListener listener = (FrameListener) listeners.get(i);
                listener.onFrameAvailable();
            }

            // The previous frame is released only after listeners have been told about the new
            // current frame.
            if (previous != null) {
                handler.obtainMessage(2, previous).sendToTarget();
            }
        }

        scheduleNextFrame();
    }

    /**
     * Both arguments must be non-null, or this throws NullPointerException. Width, height and
     * bitmapSize come from the first frame, and every later frame request carries the
     * transformation.
     */
    public final void setFrameTransformation(l_2<Bitmap> transformation, Bitmap firstFrame) {
        transformation = Objects.requireNonNull(transformation, "Argument must not be null");
        this.transformation = transformation;
        this.firstFrame = Objects.requireNonNull(firstFrame, "Argument must not be null");

        requestBuilder = requestBuilder.a(
                (new u2.g_2()).m(transformation, true));

        bitmapSize = y2.l_2.c(firstFrame);
        width = firstFrame.getWidth();
        height = firstFrame.getHeight();
    }

    /**
     * Holds one frame's bitmap and delivers it at targetTime rather than when loading finishes.
     */
    public static final class DelayTarget extends v2.c_2<Bitmap> {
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
        public final void i(Object o) {
            resource = (Bitmap) o;
            Message msg = handler.obtainMessage(1, this);
            // This uses the same uptime base as SystemClock.uptimeMillis, so a target already in
            // the past is delivered at once.
            handler.sendMessageAtTime(msg, targetTime);
        }

        @Override
        public final void h(Drawable placeholder) {
            // Drops the bitmap reference so the frame is not drawn after its resource goes away.
            resource = null;
        }
    }
}
