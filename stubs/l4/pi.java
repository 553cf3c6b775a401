/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package l4;

/** Wrapped data. */
public class pi {
    public final byte[] data;

    public pi(byte[] data) {
        this.data = data;
    }
}
