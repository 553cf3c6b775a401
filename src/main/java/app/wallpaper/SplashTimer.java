/*
 * Countdown that ends the splash screen. It ticks every 1000 ms, but onTick does nothing, so only
 * the total duration matters. When it finishes, an app running on the app's own Application
 * subclass has its appOpenAdManager show an ad, and SplashAdCallback opens MainActivity once the
 * ad is done. Any other Application opens MainActivity at once.
 */
package app.wallpaper;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;

import com.fog.autmunwallpapers.MainActivity;
import com.fog.autmunwallpapers.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SplashTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashTimer(SplashActivity activity, long milliseconds) {
        super(milliseconds, 1000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Application application = activity.getApplication();
        // The instanceof test turns any other Application type into null, which sends control to
        // the plain navigation branch.
        com.fog.autmunwallpapers.Application myApplication = application instanceof com.fog.autmunwallpapers.Application ? (com.fog.autmunwallpapers.Application) application : null;

        if (myApplication == null) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            SplashActivity currentActivity = activity;
            com.fog.autmunwallpapers.Application.AdFinishedListener listener = new SplashAdCallback(currentActivity);
            Intrinsics.checkNotNullParameter(currentActivity, "activity");
            com.fog.autmunwallpapers.Application.AppOpenAdManager appOpenAdManager = myApplication.appOpenAdManager;
            // appOpenAdManager must be initialized by this point, or this throws and no navigation
            // happens.
            if (appOpenAdManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appOpenAdManager");
                throw null;
            }
            // Navigation is left to the callback, so MainActivity opens only when the ad manager
            // reports that it is finished.
            appOpenAdManager.showAd(currentActivity, listener);
        }
    }

    @Override
    public void onTick(long l) {
        // Do nothing.
    }
}
