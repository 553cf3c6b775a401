/*
 * Inflates activity_main without a parent and looks up the main screen's views once, by id, into
 * final fields. The root is cast to DrawerLayout and the navigation view is typed as c_2, so the
 * layout must use those classes or building the binding throws a ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fog.autmunwallpapers.R;

import mainmenu.c_2;

/**
 * The views of the main screen's layout, activity_main.
 */
public final class ActivityMainBinding {
    public final DrawerLayout root;
    public final Button menuButton;
    public final RecyclerView wallpaperList;
    public final ProgressBar progressBar;
    public final c_2 navigationView;

    private ActivityMainBinding(DrawerLayout root) {
        this.root = root;
        menuButton = root.findViewById(R.id.menu_button);
        wallpaperList = root.findViewById(R.id.wallpaper_list);
        progressBar = root.findViewById(R.id.progress_bar);
        navigationView = root.findViewById(R.id.navigation_view);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((DrawerLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
