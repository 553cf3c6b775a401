/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package l4;

public final class g90 {
    public static final int F = 0;
}
