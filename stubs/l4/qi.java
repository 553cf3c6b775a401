/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package l4;

public interface qi {
    ri zza();
}
