package app.wallpaper

import android.widget.Toast
import com.fog.autmunwallpapers.ImageActivity

/** Tells the user, on the UI thread, that the image is saved in Pictures. */
class SaveFinishedTask(private val activity: ImageActivity) : Runnable {
    override fun run() {
        // Toast.show needs a thread with a Looper, hence the UI thread.
        Toast.makeText(activity, "Image saved to Pictures", Toast.LENGTH_SHORT).show()
    }
}
