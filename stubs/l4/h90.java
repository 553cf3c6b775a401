/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package l4;

/** Wrapped data with its length, beside a delegate's result. */
public class h90 extends ri {
    public final pi wrapped;
    public final int length;
    public final ri inner;

    public h90(pi wrapped, int length, ri inner) {
        this.wrapped = wrapped;
        this.length = length;
        this.inner = inner;
    }
}
