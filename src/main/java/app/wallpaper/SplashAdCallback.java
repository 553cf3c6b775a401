/*
 * When the splash ad finishes, starts MainActivity and finishes the splash activity so it leaves
 * the back stack.
 */
package app.wallpaper;

import android.content.Intent;

import com.fog.autmunwallpapers.Application;
import com.fog.autmunwallpapers.MainActivity;
import com.fog.autmunwallpapers.SplashActivity;

public final class SplashAdCallback implements Application.AdFinishedListener {

    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFinished() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
