package com.fog.autmunwallpapers

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.wallpaper.PermissionResultListener
import app.wallpaper.SaveClickListener
import app.wallpaper.ShareListener
import app.wallpaper.ShowDialogListener
import com.bumptech.glide.Glide
import databinding.ImageActivityBinding
import java.net.URL

/** One wallpaper at full size, with apply, save and share. */
class ImageActivity : AppCompatActivity() {
    lateinit var binding: ImageActivityBinding
    lateinit var threadSave: Thread
    lateinit var url: String
    lateinit var launcher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ImageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The caller must pass EXTRA_URL; without it onCreate throws NullPointerException.
        url = intent.getStringExtra(EXTRA_URL)!!
        // Registered in onCreate because a result launcher must be registered before the activity
        // starts.
        @Suppress("UNCHECKED_CAST")
        launcher = registerForActivityResult(ActivityResultContracts.RequestPermission(),
            PermissionResultListener(this) as ActivityResultCallback<Boolean>)
        Glide.with(this).load(url).into(binding.imageView)
        binding.applyButton.setOnClickListener(ShowDialogListener(this, url, WallpaperManager.getInstance(this)))
        binding.saveButton.setOnClickListener(SaveClickListener(this, url, launcher))
        // Mode 0 shares the image; MainActivity passes mode 1 with an ActionHandler instead.
        binding.shareButton.setOnClickListener(ShareListener(this, 0))
    }

    companion object {
        const val EXTRA_URL = "url"

        /** Sets the image at url as the home screen's wallpaper only. Runs off the main thread. */
        @JvmStatic
        fun applyHome(url: String, wallpaperManager: WallpaperManager) =
            apply(url, wallpaperManager, WallpaperManager.FLAG_SYSTEM)

        /** Sets the image at url as the lock screen's wallpaper only. Runs off the main thread. */
        @JvmStatic
        fun applyLock(url: String, wallpaperManager: WallpaperManager) =
            apply(url, wallpaperManager, WallpaperManager.FLAG_LOCK)

        private fun apply(url: String, wallpaperManager: WallpaperManager, which: Int) {
            // Data that does not decode leaves the wallpaper as it is.
            val bitmap = URL(url).openStream().use { BitmapFactory.decodeStream(it) } ?: return
            // A null crop hint uses the whole bitmap, true allows backup, and which limits the
            // change to one screen.
            wallpaperManager.setBitmap(bitmap, null, true, which)
        }
    }
}
