/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package d3;

/** An ad error with its code. */
public class a_2 {
    private final int code;

    public a_2(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
