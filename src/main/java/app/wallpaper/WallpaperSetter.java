/*
 * Runs on a worker thread (the "both" thread built by ShowDialogListener). It downloads the image
 * at url, decodes it, and applies it with WallpaperManager.setBitmap.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class WallpaperSetter implements Runnable {

    public final String url;
    public final WallpaperManager wallpaperManager;

    public WallpaperSetter(String url, WallpaperManager wallpaperManager) {
        this.url = url;
        this.wallpaperManager = wallpaperManager;
    }

    @Override
    public void run() {
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // Data that does not decode leaves the wallpaper as it is.
            if (bitmap == null) {
                return;
            }
            wallpaperManager.setBitmap(bitmap);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased generic cast lets a checked exception leave run, which does not declare it.
        throw (T) thrown;
    }
}
