package app.wallpaper

import android.view.View
import com.fog.autmunwallpapers.MainActivity
import kotlinx.coroutines.CoroutineScope

class HideProgressCoroutine(private val activity: MainActivity) {
    suspend operator fun CoroutineScope.invoke() {
        activity.run { with(adapter) {
            // Called after the URL is added, so itemCount equals the new size.
            // The new item sits at the last position.
            notifyItemInserted(itemCount - 1)
            // The progress bar goes once the first wallpaper appears.
            if (itemCount > 0) binding.progressBar.visibility = View.GONE
        } }
    }
}
