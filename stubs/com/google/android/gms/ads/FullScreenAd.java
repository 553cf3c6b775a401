/* Stand-in for Google Mobile Ads (not served here): loading delivers an ad, showing one reports it shown, then dismissed. */
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** What the interstitial and the app-open ad share: the content callback and showing. */
public abstract class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /** Shows nothing; reports the ad shown, then dismissed at once. */
    public void show(Activity activity) {
        onMainThread(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
