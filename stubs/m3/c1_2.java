/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package m3;

/** An ad controller that tells whether it is ready. */
public class c1_2 {
    private final boolean ready;

    public c1_2(boolean ready) {
        this.ready = ready;
    }

    public boolean E() {
        return ready;
    }
}
