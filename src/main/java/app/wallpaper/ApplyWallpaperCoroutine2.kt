/*
 * Shows the loaded interstitial and waits for it to close or fail to show; without one, goes
 * straight to the success toast.
 */
package app.wallpaper

import android.widget.Toast
import com.fog.autmunwallpapers.ImageActivity
import kotlinx.coroutines.CoroutineScope

class ApplyWallpaperCoroutine2(private val activity: ImageActivity) {
    suspend operator fun CoroutineScope.invoke() {
        InterstitialAds.loader.showInterstitial(activity)
        Toast.makeText(activity, "Wallpaper applied successfully!", Toast.LENGTH_SHORT).show()
    }
}
