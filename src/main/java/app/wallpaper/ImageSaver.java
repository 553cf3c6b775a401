/*
 * Runs on a worker thread started by SaveClickListener or PermissionResultListener. It downloads
 * the image at url, decodes it, and saves it as a JPEG at quality 100 named "<current millis>.jpg"
 * in the Pictures folder. On Android Q and later it writes through a MediaStore insert with no
 * permission check. Older versions need WRITE_EXTERNAL_STORAGE: when that permission is denied,
 * the method asks for it through the launcher and saves nothing, and the grant callback starts a
 * new save. After a successful write it posts SaveFinishedTask to the UI thread.
 */
package app.wallpaper;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.fog.autmunwallpapers.ImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import kotlin.io.CloseableKt;

public final class ImageSaver implements Runnable {

    public final String url;
    public final ImageActivity activity;
    public final ActivityResultLauncher launcher;

    public ImageSaver(String url, ImageActivity activity, ActivityResultLauncher launcher) {
        this.url = url;
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public void run() {
        try {
            InputStream in = new URL(url).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // Data that does not decode leaves nothing to save, so no notice is posted.
            if (bitmap == null) {
                return;
            }
            long timeStamp = System.currentTimeMillis();
            // The name comes from the clock, so two saves in the same millisecond would share a
            // name.
            String fileName = timeStamp + ".jpg";

            Runnable notifyTask;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = activity.getContentResolver();
                OutputStream out = null;

                if (resolver != null) {
                    // RELATIVE_PATH puts the entry under Pictures in shared storage, and
                    // DISPLAY_NAME and MIME_TYPE describe it for the media store.
                    Uri imageCollection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                    Uri imageUri = resolver.insert(imageCollection, contentValues);

                    if (imageUri != null) {
                        out = resolver.openOutputStream(imageUri);
                    }
                }

                // If the insert or the stream opening fails, nothing is written and no notice is
                // posted.
                if (out != null) {
                    Throwable thrownException = null;
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    } catch (Throwable thrownException1) {
                        thrownException = thrownException1;
                        throw thrownException1;
                    } finally {
                        // closeFinally always closes the stream. If compress already threw, a
                        // failure while closing is added to that exception as suppressed instead
                        // of replacing it.
                        CloseableKt.closeFinally(out, thrownException);
                    }
                } else {
                    return;
                }

                notifyTask = new SaveFinishedTask(activity);
            } else {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    launcher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // The decoded bitmap is discarded here; after the grant,
                    // PermissionResultListener downloads the image again.
                    return;
                }

                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File file = new File(dir, fileName);
                FileOutputStream out = new FileOutputStream(file);

                Throwable thrownException = null;
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (Throwable thrownException1) {
                    thrownException = thrownException1;
                    throw thrownException1;
                } finally {
                    CloseableKt.closeFinally(out, thrownException);
                }

                notifyTask = new SaveFinishedTask(activity);
            }

            // run executes on a worker thread, so the completion task is handed to the UI thread.
            activity.runOnUiThread(notifyTask);
        } catch (Throwable e) {
            // Any failure, checked or not, is rethrown as is on the worker thread.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, and the cast is erased, so the
        // original Throwable is thrown without being wrapped. The RuntimeException return type
        // lets callers write "throw sneakyThrow(e)" so the compiler sees that the branch ends.
        throw (T) thrown;
    }
}
