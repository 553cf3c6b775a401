package com.fog.autmunwallpapers

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.wallpaper.SplashTimer

/** The launcher: shows the splash for three seconds, then SplashTimer moves on. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // 3000 ms: the startup test checks nothing has started at 2.5 s and MainActivity has by
        // 3.5 s.
        SplashTimer(this, 3000).start()
    }
}
