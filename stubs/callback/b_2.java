/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package callback;

public interface b_2 {
    void d_6(Object result);
}
