/*
 * Handles a click by mode: 0 shares the bitmap shown in an ImageActivity target, any other value
 * calls perform on the target as an ActionHandler; a target of the wrong type fails its cast.
 */
package app.wallpaper

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.core.content.FileProvider
import com.fog.autmunwallpapers.ImageActivity
import java.io.File
import java.io.FileOutputStream

class ShareListener(
    private val target: Any,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) { when (mode) {
        0 -> { (target as ImageActivity).run {
            val bitmap = (binding.imageView.drawable as BitmapDrawable).bitmap
            // Writes the bitmap as PNG to cache/images/image.png, replacing the previous share,
            // since every share uses that name.
            File(cacheDir, "images").apply { mkdirs() }
                .also { FileOutputStream(File(it, "image.png")).apply { use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                } } }
            val uri = FileProvider.getUriForFile(applicationContext, "com.fog.autmunwallpapers.fileprovider", File(File(cacheDir, "images"), "image.png"))
            Intent(Intent.ACTION_SEND).apply {
                // Lets the receiving app read the content URI without storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setDataAndType(uri, contentResolver.getType(uri))
                putExtra(Intent.EXTRA_STREAM, uri)
            }.let { startActivity(Intent.createChooser(it, "Share Image")) }
        } }
        else -> (target as ActionHandler).perform()
    } }
}
