/*
 * Holds at most one loaded interstitial ad in a shared field and shows it on demand. Loading is
 * fire-and-forget: LoadCallback stores the ad or clears the field. Showing attaches a ShowCallback
 * that clears the field, loads the next ad and completes the deferred the caller awaits.
 */
package app.wallpaper

import android.app.Activity
import android.content.Context
import com.fog.autmunwallpapers.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CompletableDeferred

object InterstitialAds {
    /**
     * Shared by both callbacks; null makes showInterstitial only start a load instead of showing
     * anything.
     */
    private var interstitialAd: InterstitialAd? = null
    val loader = Loader()

    class Loader {
        fun loadInterstitial(context: Context) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                context.getString(R.string.interstitial_id),
                adRequest,
                LoadCallback()
            )
        }

        class LoadCallback : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // Qualified because the parameter shadows the object's field of the same name.
                InterstitialAds.interstitialAd = interstitialAd
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                interstitialAd = null
            }
        }

        // Inner so it can call the enclosing Loader's loadInterstitial to fetch a replacement ad.
        inner class ShowCallback(
            private val context: Context,
            private val result: CompletableDeferred<Boolean>
        ) : FullScreenContentCallback() {
            /**
             * Both outcomes drop the used ad and load the next; true means it was shown, false
             * that it failed.
             */
            override fun onAdDismissedFullScreenContent() {
                interstitialAd = null
                loadInterstitial(context)
                result.complete(true)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAd = null
                loadInterstitial(context)
                result.complete(false)
            }

            override fun onAdShowedFullScreenContent() {}
        }

        // Shows the loaded ad and waits until it is dismissed or fails to show;
        // without a loaded ad, starts loading one and returns right away.
        suspend fun showInterstitial(context: Context): Boolean {
            return if (interstitialAd != null) {
                val result = CompletableDeferred<Boolean>()
                interstitialAd?.fullScreenContentCallback = ShowCallback(context, result)
                // A context that is not an Activity throws ClassCastException here.
                interstitialAd?.show(context as Activity)
                result.await()
            } else {
                loadInterstitial(context)
                return true
            }
        }
    }
}
