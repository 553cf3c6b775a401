/*
 * Receives the answer to the storage permission request that ImageSaver launches on versions older
 * than Q. On a grant it starts a new ImageSaver thread for the activity's url, stores it in
 * activity.threadSave, and shows the saving status. After 3000 ms it posts a DelayedStatusTask
 * with argument 0, the same sequence SaveClickListener runs. On a denial it shows only a toast.
 */
package app.wallpaper;

import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.fog.autmunwallpapers.ImageActivity;
import com.fog.autmunwallpapers.R;

import databinding.ImageActivityBinding;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionResultListener implements ActivityResultCallback {

    public final ImageActivity activity;

    public PermissionResultListener(ImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        // The result must be a Boolean. A null result fails the check, and the if below unboxes
        // it.
        Boolean isGranted = (Boolean) o;
        Intrinsics.checkNotNullExpressionValue(isGranted, "it");

        if (isGranted) {
            // activity.threadSave must already be set, or this throws
            // UninitializedPropertyAccessException before any save starts.
            Thread threadSave = activity.threadSave;
            if (threadSave == null) {
                Intrinsics.throwUninitializedPropertyAccessException("threadSave");
                throw null;
            }
            // This is the thread that SaveClickListener stored on the activity.
            // A Thread starts only once, and SaveClickListener already ran this one: the grant runs
            // a fresh save of the same image.
            threadSave = new Thread(new ImageSaver(activity.url, activity, activity.launcher));
            // The new thread replaces the old one on the activity, so a later denial and grant
            // cycle can replace it again.
            activity.threadSave = threadSave;
            threadSave.start();
            ImageActivityBinding binding = activity.binding;

            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.statusText.setText(activity.getString(R.string.saving));
                ImageActivityBinding binding1 = activity.binding;

                if (binding1 != null) {
                    binding1.statusLayout.setVisibility(View.VISIBLE);
                    ImageActivityBinding binding2 = activity.binding;
                    if (binding2 != null) {
                        binding2.statusLayout.postDelayed(
                                new DelayedStatusTask(activity, 0),
                                3000);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } else {
            Toast.makeText(activity, "Permission Denied", Toast.LENGTH_SHORT).show();
        }
    }
}
