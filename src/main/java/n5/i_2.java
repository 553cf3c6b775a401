package n5;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The drawer menu's presenter part: whether the menu lies behind the status bar, and the menu's
 * top padding that follows from it.
 */
public class i_2 {
    public boolean E;
    public final View menuView;

    public i_2(View menuView) {
        this.menuView = menuView;
    }

    /**
     * Pads the menu's top by the status bar's height while it is behind the status bar, else by
     * nothing.
     */
    public void h() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(menuView);
        // Insets are null while the view is detached; the top padding is then zero even behind the
        // status bar.
        int top = E && insets != null ? insets.getSystemWindowInsetTop() : 0;
        // Only the top changes; the other three paddings are kept as they are.
        menuView.setPadding(menuView.getPaddingLeft(), top, menuView.getPaddingRight(), menuView.getPaddingBottom());
    }
}
