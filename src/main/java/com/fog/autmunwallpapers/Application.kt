/*
 * Initializes the Mobile Ads SDK when the process starts, then creates the manager that holds one
 * app-open ad, which begins loading as soon as it is built. showAd has two paths. With no ad held,
 * it starts a new load and tells the listener straight away. With an ad held, it shows it; when
 * the ad is dismissed or fails to show, it clears the held ad, starts the next load and only then
 * tells the listener. The caller's next step therefore waits for the listener call.
 */
package com.fog.autmunwallpapers

import android.app.Activity
import android.content.Context
import app.wallpaper.ApplicationEventListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd

class Application : android.app.Application() {
    lateinit var appOpenAdManager: AppOpenAdManager

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this, ApplicationEventListener.INSTANCE)
        appOpenAdManager = AppOpenAdManager(this)
    }

    /** Told once the app-open ad is dismissed, fails to show, or none was loaded. */
    interface AdFinishedListener {
        fun onAdFinished()
    }

    /** Keeps at most one app-open ad loaded, and loads the next one after each show. */
    class AppOpenAdManager(private val context: Context) {
        private var appOpenAd: AppOpenAd? = null

        init {
            loadAd()
        }

        private fun loadAd() {
            AppOpenAd.load(context, context.getString(R.string.app_open_id), AdRequest.Builder().build(),
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        appOpenAd = ad
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        appOpenAd = null
                    }
                })
        }

        fun showAd(activity: Activity, listener: AdFinishedListener) {
            val ad = appOpenAd
            if (ad == null) {
                loadAd()
                listener.onAdFinished()
                return
            }
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() = finish()

                override fun onAdFailedToShowFullScreenContent(adError: AdError) = finish()

                private fun finish() {
                    // Cleared before reloading because a shown ad cannot be shown again; a showAd
                    // call before the new load succeeds takes the no-ad path.
                    appOpenAd = null
                    loadAd()
                    listener.onAdFinished()
                }
            }
            ad.show(activity)
        }
    }
}
