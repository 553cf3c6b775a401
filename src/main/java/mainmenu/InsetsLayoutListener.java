/*
 * On each global layout pass, works out whether the owner view sits at the top of the screen and
 * whether it fills the activity's content area over a non-transparent navigation bar. It then
 * switches the top and bottom inset foregrounds on or off. It reads and writes the owner's array
 * s, its p, and its flags v and w.
 */
package mainmenu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.ViewTreeObserver;

import n5.i_2;

public final class InsetsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final c_2 owner;

    public InsetsLayoutListener(c_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        c_2 view = this.owner;
        // getLocationOnScreen fills s with x and y, and a y of 0 means the view's top edge is at
        // the top of the screen.
        view.getLocationOnScreen(view.s);
        boolean isAtTop;
        if (this.owner.s[1] == 0) {
            isAtTop = true;
        } else {
            isAtTop = false;
        }

        i_2 presenter = this.owner.p;
        // p is updated and h() is called only when the flag changes, not on every layout pass.
        if (presenter.E != isAtTop) {
            presenter.E = isAtTop;
            presenter.h();
        }

        c_2 navigationView = this.owner;
        // The top foreground is drawn only at the top and only when v is set.
        navigationView.setDrawTopInsetForeground(isAtTop && navigationView.v);

        Context context = this.owner.getContext();

        // walk the context wrappers up to the hosting activity
        Activity activity;
        // Each ContextWrapper layer is unwrapped until an Activity turns up. Activity is itself a
        // ContextWrapper, so it is tested after the wrapper check. If a non-wrapper context is
        // reached, the bottom foreground is left unchanged.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                activity = null;
                break;
            }

            if (context instanceof Activity) {
                activity = (Activity) context;
                break;
            }

            context = ((ContextWrapper) context).getBaseContext();
        }

        if (activity != null) {
            boolean isFullHeight;
            if (activity.findViewById(android.R.id.content).getHeight() == this.owner.getHeight()) {
                isFullHeight = true;
            } else {
                isFullHeight = false;
            }

            boolean hasNavigationBarColor;
            // An alpha of 0 is a fully transparent navigation bar color.
            if (Color.alpha(activity.getWindow().getNavigationBarColor()) != 0) {
                hasNavigationBarColor = true;
            } else {
                hasNavigationBarColor = false;
            }

            navigationView = this.owner;
            // The bottom foreground needs all three conditions. For example, full height and an
            // opaque color with w false still gives false.
            if (!isFullHeight || !hasNavigationBarColor || !navigationView.w) {
                hasNavigationBarColor = false;
            }

            navigationView.setDrawBottomInsetForeground(hasNavigationBarColor);
        }
    }
}
