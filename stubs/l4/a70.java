/* Stand-in for Google Mobile Ads internals (not served here), as callback.MultiTypeWrapper names them. */
package l4;

import android.util.Log;

/** Logging. */
public final class a70 {
    public static void e(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
