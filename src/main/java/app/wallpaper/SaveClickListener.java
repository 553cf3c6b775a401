/*
 * Starts a background save of the image at url when the user clicks. It creates an ImageSaver
 * thread, stores it on the activity, shows the saving status, and posts a DelayedStatusTask with
 * argument 0 after 3000 ms. The stored thread is the one PermissionResultListener checks for and
 * replaces when the storage permission is granted.
 */
package app.wallpaper;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.fog.autmunwallpapers.ImageActivity;
import com.fog.autmunwallpapers.R;

import databinding.ImageActivityBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SaveClickListener implements View.OnClickListener {

    public final ImageActivity activity;
    public final String url;
    public final ActivityResultLauncher launcher;

    public SaveClickListener(ImageActivity activity, String url, ActivityResultLauncher launcher) {
        this.activity = activity;
        this.url = url;
        this.launcher = launcher;
    }

    @Override
    public void onClick(View view) {
        // Each click creates a new thread, because a Thread that has already run cannot start
        // again.
        activity.threadSave = new Thread(new ImageSaver(url, activity, launcher));
        // The thread starts before the status updates, so the download does not wait on the UI
        // work below.
        activity.threadSave.start();
        ImageActivityBinding binding = activity.binding;

        // A null binding throws UninitializedPropertyAccessException; binding is checked again
        // before each later use.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.statusText.setText(activity.getString(R.string.saving));

        ImageActivityBinding binding1 = activity.binding;

        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding1.statusLayout.setVisibility(View.VISIBLE);
        ImageActivityBinding binding2 = activity.binding;

        if (binding2 == null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding2.statusLayout.postDelayed(
                new DelayedStatusTask(activity, 0),
                3000);
    }
}
