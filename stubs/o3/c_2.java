/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package o3;

public interface c_2 {
    void e(d3.a_2 error);
}
