/*
 * Lists the files under Wallpapers/ in the activity's storage reference and awaits each file's
 * download URL in turn, so wallpapers appear one by one.
 */
package app.wallpaper

import com.fog.autmunwallpapers.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class LoadWallpapersCoroutine(private val activity: MainActivity) {
    suspend operator fun CoroutineScope.invoke() { with(activity) {
        val wallpapers = storageReference.child("Wallpapers/").listAll().await()
        // Adds each wallpaper's download URL and updates the list on the main thread.
        for (wallpaper in wallpapers.items) {
            val url = wallpaper.downloadUrl.await()
            // Appended before the main-thread step, which treats itemCount - 1 as the inserted
            // position.
            adapter.items.add(url.toString())
            withContext(Dispatchers.Main) {
                HideProgressCoroutine(activity).run { invoke() }
            }
        }
    } }
}
