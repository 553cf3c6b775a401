/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package l4;

import java.util.Map;

/** Sends messages to an ad's page through b. */
public class zr0 {
    public final Sink b;

    public zr0(Sink b) {
        this.b = b;
    }

    public interface Sink {
        void b(Map message);
    }
}
