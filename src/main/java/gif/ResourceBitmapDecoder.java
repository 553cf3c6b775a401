package gif;

import c2.j_2;

import e2.v;

public final class ResourceBitmapDecoder implements j_2 {
    public final f2.d_2 bitmapPool;

    public ResourceBitmapDecoder(f2.d_2 bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final v a(Object resource, int width, int height, c2.h_2 options) {
        return l2.e_2.e(((b2.a_2) resource).b(), bitmapPool);
    }

    @Override
    public final boolean b(Object source, c2.h_2 options) {
        b2.a_2 byteBufferGifDecoder = (b2.a_2) source;

        // Every source is accepted, and a source that is not a b2.a_2 fails on the cast.
        return true;
    }
}
