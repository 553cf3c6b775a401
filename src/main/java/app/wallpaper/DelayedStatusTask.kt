package app.wallpaper

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.fog.autmunwallpapers.ImageActivity
import kotlinx.coroutines.launch

/**
 * Hides the status that a click showed. Mode 1 follows applying a wallpaper: it then shows the
 * interstitial and the "applied" toast; mode 0 follows a save.
 */
class DelayedStatusTask(private val activity: ImageActivity, private val mode: Int) : Runnable {
    override fun run() {
        // The status is hidden first, so it is gone before the interstitial and toast follow.
        activity.binding.statusLayout.visibility = View.GONE
        if (mode == 1) {
            // Tied to the activity's lifecycle, so the launch is cancelled if the activity is
            // destroyed.
            activity.lifecycleScope.launch { ApplyWallpaperCoroutine(activity).run { invoke() } }
        }
    }
}
