package app.wallpaper;

import com.fog.autmunwallpapers.MainActivity;

import mainmenu.c_2;

/**
 * The drawer's listener: MenuItemClickListener handles its items for this activity.
 */
public final class NavigationListener implements c_2.a_2 {

    public final MainActivity activity;

    /**
     * c_2 ignores its menu items while its listener q is null.
     */
    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }
}
