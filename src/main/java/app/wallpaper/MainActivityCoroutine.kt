/*
 * Waits out the interstitial ad, if one is loaded, before handing control back to
 * MainActivity.continueAfterAd.
 */
package app.wallpaper

import com.fog.autmunwallpapers.MainActivity
import kotlinx.coroutines.CoroutineScope

class MainActivityCoroutine(private val activity: MainActivity) {
    suspend operator fun CoroutineScope.invoke() {
        InterstitialAds.loader.showInterstitial(activity)
        MainActivity.continueAfterAd(activity)
    }
}
