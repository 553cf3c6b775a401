/*
 * Sets up the main screen in onCreate: a two-column grid backed by WallpaperAdapter, the drawer's
 * item listener, a menu button that opens the drawer from the start edge through ShareListener in
 * mode 1, an interstitial load, and the storage reference. LoadWallpapersCoroutine then fills the
 * list. A tapped wallpaper comes back through onItemSelected, which opens ImageActivity with that
 * URL.
 */
package com.fog.autmunwallpapers

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.wallpaper.ActionHandler
import app.wallpaper.InterstitialAds
import app.wallpaper.ItemSelectListener
import app.wallpaper.LoadWallpapersCoroutine
import app.wallpaper.NavigationListener
import app.wallpaper.ShareListener
import app.wallpaper.WallpaperAdapter
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import databinding.ActivityMainBinding
import kotlinx.coroutines.launch

/** The wallpaper list, with the navigation drawer behind the menu button. */
class MainActivity : AppCompatActivity(), ItemSelectListener {
    lateinit var binding: ActivityMainBinding
    lateinit var adapter: WallpaperAdapter
    lateinit var storageReference: StorageReference

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adapter = WallpaperAdapter(this)
        binding.wallpaperList.layoutManager = GridLayoutManager(this, 2)
        binding.wallpaperList.adapter = adapter
        binding.navigationView.q = NavigationListener(this)
        binding.menuButton.setOnClickListener(ShareListener(ActionHandler {
            binding.root.openDrawer(GravityCompat.START)
        }, 1))
        InterstitialAds.loader.loadInterstitial(this)
        storageReference = FirebaseStorage.getInstance().reference
        // Launched in lifecycleScope, so the load is cancelled if the activity is destroyed first.
        lifecycleScope.launch { LoadWallpapersCoroutine(this@MainActivity).run { invoke() } }
    }

    override fun onItemSelected(url: String) {
        // ImageActivity reads this extra with a non-null assertion, so the URL must be attached
        // here.
        startActivity(Intent(this, ImageActivity::class.java).putExtra(ImageActivity.EXTRA_URL, url))
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** Closes the app once the exit ad is over. */
        fun continueAfterAd(activity: MainActivity) {
            activity.finish()
        }
    }
}
