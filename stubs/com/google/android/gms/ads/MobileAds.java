/* Stand-in for Google Mobile Ads (not served here): loading delivers an ad, showing one reports it shown, then dismissed. */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** Reports the initialization as complete, on the main thread. */
    public static void initialize(Context context, i3.b_2 listener) {
        FullScreenAd.onMainThread(() -> listener.a(new i3.a_2() {
        }));
    }
}
