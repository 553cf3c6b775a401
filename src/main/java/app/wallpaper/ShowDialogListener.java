/*
 * Opens a bottom choice dialog for applying the image at url as wallpaper. Each click builds three
 * unstarted threads: home and lock through ImageActivity static methods, and both through
 * WallpaperSetter. It then inflates and shows the dialog and gives each choice button a listener
 * that holds its thread and the dialog. Only the thread of the chosen button ever starts; the
 * other two are dropped along with the dialog.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fog.autmunwallpapers.ImageActivity;
import com.fog.autmunwallpapers.R;

public final class ShowDialogListener implements View.OnClickListener {

    public final ImageActivity activity;
    public final String url;
    public final WallpaperManager wallpaperManager;

    public ShowDialogListener(ImageActivity activity, String url, WallpaperManager wallpaperManager) {
        this.activity = activity;
        this.url = url;
        this.wallpaperManager = wallpaperManager;
    }

    @Override
    public void onClick(View view) {

        // The threads are built for every opening because a Thread starts only once, so reopening
        // the dialog always has fresh ones.
        Thread threadHome = new Thread(() -> ImageActivity.applyHome(url, wallpaperManager));
        Thread threadLock = new Thread(() -> ImageActivity.applyLock(url, wallpaperManager));
        Thread threadBoth = new Thread(new WallpaperSetter(url, wallpaperManager));

        // Create the object of AlertDialog Builder class
        View bottomSheetView = View.inflate(activity, R.layout.choice_dialouge, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Set the custom layout as alert dialog view
        builder.setView(bottomSheetView);

        // Build the dialog
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            // The default window background is replaced with a transparent one; getWindow can
            // return null, so the result is checked.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setCancelable(true);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams windowAttributes = dialogWindow != null ? dialogWindow.getAttributes() : null;

        if (windowAttributes != null) {
            windowAttributes.gravity = 80;
        }

        if (windowAttributes != null) {
            // Plain assignment replaces every existing window flag with FLAG_DIM_BEHIND alone.
            windowAttributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }

        if (dialogWindow != null) {
            // The gravity and flags above change only the attributes object and take effect when
            // it is passed back here.
            dialogWindow.setAttributes(windowAttributes);
        }

        dialog.show();

        // The buttons are looked up in the inflated view. The layout must contain these ids, or
        // the setOnClickListener calls fail on null.
        TextView applyBoth = bottomSheetView.findViewById(R.id.button_both);
        applyBoth.setOnClickListener(new ApplyBothListener(threadBoth, dialog, activity));

        TextView applyHome = bottomSheetView.findViewById(R.id.button_home);
        applyHome.setOnClickListener(new ApplyHomeListener(threadHome, dialog, activity));

        TextView applyLock = bottomSheetView.findViewById(R.id.button_lock);
        applyLock.setOnClickListener(new ApplyLockListener(threadLock, dialog, activity));
    }
}
