/*
 * Drives ImageActivity under Robolectric with native graphics, loading a stub PNG by file URL.
 * Tests cover applying to the home screen, the lock screen or both, and saving as a JPEG through
 * MediaStore. They also cover saving data that does not decode, saving below Android 10 after a
 * storage permission request that is denied or granted, and sharing a PNG through the
 * FileProvider. Apply and save tests join the worker thread a click started, then advance the main
 * looper so the delayed status hide and its toast run. Some tests lower SDK_INT by reflection, and
 * restoreSdk puts it back after each test.
 */
package com.fog.autmunwallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.Arrays;

import app.wallpaper.ApplyBothListener;
import app.wallpaper.ApplyHomeListener;
import app.wallpaper.ApplyLockListener;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageActivityTest {
    /**
     * Resolved against the working directory, so tests must run where stubs/storage exists.
     */
    private static final String URL = new File("stubs/storage/Wallpapers/autumn_2.png").getAbsoluteFile().toURI().toString();
    /**
     * Read when the test instance is built, before any test changes SDK_INT.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // Without this, an SDK_INT of P set by one test could carry into later tests in the same
        // process.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static ImageActivity start() {
        return start(URL);
    }

    private static ImageActivity start(String url) {
        Intent intent = new Intent().putExtra(ImageActivity.EXTRA_URL, url);
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        // Runs the work that setup posted to the main looper before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertStatusShownThenHidden(ImageActivity activity, int text, String toast) {
        assertEquals(View.VISIBLE, activity.binding.statusLayout.getVisibility());
        assertEquals(activity.getString(text), activity.binding.statusText.getText().toString());
        // Three seconds of looper time lets the delayed status task run; the extra idle runs
        // whatever that task queued, such as the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.binding.statusLayout.getVisibility());
        // Passing null asserts that no toast was shown during the test.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the apply dialog, picks a screen, waits for the setter, and checks which screens got the image. */
    private static void assertApplied(int button, boolean home, boolean lock) throws Exception {
        ImageActivity activity = start();
        activity.binding.applyButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // button is the id of one choice in the dialog: button_home, button_lock or button_both.
        TextView choice = dialog.findViewById(button);
        View.OnClickListener listener = shadowOf(choice).getOnClickListener();
        choice.performClick();
        // Each apply listener keeps the thread its click started; joining it makes sure the
        // wallpaper is set before the checks below.
        Thread thread = listener instanceof ApplyHomeListener ? ((ApplyHomeListener) listener).thread
                : listener instanceof ApplyLockListener ? ((ApplyLockListener) listener).thread
                : ((ApplyBothListener) listener).thread;
        thread.join();
        assertFalse(dialog.isShowing());
        assertStatusShownThenHidden(activity, R.string.applying, "Wallpaper applied successfully!");
        WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
        // A screen counts as set when the shadow holds a bitmap for its flag, so home only must
        // leave the lock bitmap null, and lock only the reverse.
        assertEquals(home, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(lock, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK) != null);
    }

    @Test
    public void homeSetsOnlyTheHomeScreen() throws Exception {
        assertApplied(R.id.button_home, true, false);
    }

    @Test
    public void lockSetsOnlyTheLockScreen() throws Exception {
        assertApplied(R.id.button_lock, false, true);
    }

    @Test
    public void bothSetsBothScreens() throws Exception {
        assertApplied(R.id.button_both, true, true);
    }

    @Test
    public void saveWritesAJpegThroughMediaStore() throws Exception {
        ImageActivity activity = start();

        activity.binding.saveButton.performClick();
        // threadSave is the worker the click started; joining it makes sure the saved row exists
        // before the query.
        activity.threadSave.join();

        ContentResolver resolver = activity.getContentResolver();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor saved = resolver.query(images, null, null, null, null)) {
            // The first stored image must have a .jpg display name, and its bytes must read back
            // as a JPEG.
            assertTrue(saved.moveToFirst());
            assertTrue(saved.getString(saved.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)).endsWith(".jpg"));
            Uri image = ContentUris.withAppendedId(images, saved.getLong(saved.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
            try (InputStream in = resolver.openInputStream(image)) {
                assertJpeg(in.readAllBytes());
            }
        }
        assertStatusShownThenHidden(activity, R.string.saving, "Image saved to Pictures");
    }

    @Test
    public void savingDataThatDoesNotDecodeWritesNothingAndPostsNoNotice() throws Exception {
        File text = File.createTempFile("not-an-image", ".png");
        text.deleteOnExit();
        java.nio.file.Files.write(text.toPath(), "not an image".getBytes());
        ImageActivity activity = start(text.toURI().toString());

        activity.binding.saveButton.performClick();
        activity.threadSave.join();

        try (Cursor saved = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            // Nothing is inserted when the bytes do not decode; the status still shows and hides,
            // but the null toast below checks that no saved notice follows.
            assertEquals(0, saved.getCount());
        }
        assertStatusShownThenHidden(activity, R.string.saving, null);
    }

    private static void assertJpeg(byte[] bytes) {
        // A JPEG begins with the start-of-image marker 0xFF 0xD8; the decoded picture must also be
        // 90 pixels wide.
        assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
        assertEquals(90, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
    }

    /** Below Android 10 the save asks for the storage permission and waits for the answer. */
    private static ShadowActivity.PermissionsRequest saveWithoutPermission(ImageActivity activity) throws Exception {
        // SDK_INT lowered to P sends the save down the pre-Android-10 path; restoreSdk undoes it.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        activity.binding.saveButton.performClick();
        activity.threadSave.join();
        // The join and the idle let the click's work reach the permission request before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf((Activity) activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
        return request;
    }

    @Test
    public void belowAndroid10ADeniedPermissionToasts() throws Exception {
        ImageActivity activity = start();
        ShadowActivity.PermissionsRequest request = saveWithoutPermission(activity);

        // Robolectric shows no real prompt, so the answer is delivered by calling the result
        // method directly.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void belowAndroid10AGrantedPermissionSavesToPictures() throws Exception {
        ImageActivity activity = start();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ShadowActivity.PermissionsRequest request = saveWithoutPermission(activity);
        // Kept to prove that granting starts a new save thread rather than reusing the first.
        Thread firstSave = activity.threadSave;

        // Granted in the shadow application too, so the app now reports the permission as held.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.threadSave != firstSave);
        activity.threadSave.join();

        // Exactly one JPEG file in Pictures shows that the granted save wrote there.
        File[] saved = pictures.listFiles();
        assertEquals(1, saved.length);
        assertJpeg(java.nio.file.Files.readAllBytes(saved[0].toPath()));
        assertStatusShownThenHidden(activity, R.string.saving, "Image saved to Pictures");
    }

    @Test
    public void shareWritesThePngAndOffersItThroughTheFileProvider() throws Exception {
        ImageActivity activity = start();
        // Share is clicked only once the image view holds a BitmapDrawable; the loop tries up to
        // 100 times, 50 ms apart, about five seconds in all.
        for (int i = 0; i < 100 && !(activity.binding.imageView.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        activity.binding.shareButton.performClick();

        // The share writes image.png under the cache's images folder, and the content URI maps
        // that path through the fileprovider authority.
        File png = new File(activity.getCacheDir(), "images/image.png");
        assertTrue(BitmapFactory.decodeFile(png.getPath()).getWidth() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.fog.autmunwallpapers.fileprovider/images/image.png", uri.toString());
    }
}
