/*
 * Acts as a Glide decoder that turns a GifDecoder model into a Bitmap resource by decoding that
 * decoder's next frame.
 */
package gif;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class ResourceBitmapDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public ResourceBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final Resource decode(Object resource, int width, int height, Options options) {
        // The width, height and options are ignored, so the frame keeps the decoder's own size.
        // The bitmap is tied to the pool so that releasing the resource returns it there, and a
        // null frame yields a null resource.
        return BitmapResource.obtain(((GifDecoder) resource).getNextFrame(), bitmapPool);
    }

    @Override
    public final boolean handles(Object source, Options options) {
        GifDecoder byteBufferGifDecoder = (GifDecoder) source;

        // Every source is accepted, and a source that is not a GifDecoder fails on the cast.
        return true;
    }
}
