/*
 * Handles the "home" choice of the wallpaper dialog. It starts the thread that runs
 * ImageActivity.applyHome, dismisses the dialog, and shows the applying status. After 3000 ms it
 * posts a DelayedStatusTask with argument 1.
 */
package app.wallpaper;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fog.autmunwallpapers.ImageActivity;
import com.fog.autmunwallpapers.R;

import databinding.ImageActivityBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ApplyHomeListener implements View.OnClickListener {

    public final Thread thread;
    public final AlertDialog dialog;
    public final ImageActivity activity;

    public ApplyHomeListener(Thread threadHome, AlertDialog dialog, ImageActivity activity) {
        thread = threadHome;
        this.dialog = dialog;
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The thread runs the wallpaper work off the UI thread. Starting it a second time would
        // throw IllegalThreadStateException, so each dialog opening supplies a new one.
        thread.start();
        dialog.dismiss();

        ImageActivityBinding binding = activity.binding;

        // A null binding throws UninitializedPropertyAccessException; the same check guards each
        // later read.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding.statusText.setText(activity.getString(R.string.applying));

        ImageActivityBinding binding1 = activity.binding;

        if (binding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding1.statusLayout.setVisibility(View.VISIBLE);
        ImageActivityBinding binding2 = activity.binding;

        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        binding2.statusLayout.postDelayed(new DelayedStatusTask(activity, 1), 3000);
    }
}
