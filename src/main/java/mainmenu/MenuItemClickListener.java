package mainmenu;

import app.wallpaper.NavigationListener;
import app.wallpaper.MainActivityCoroutine;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.view.menu.e_2;
import androidx.lifecycle.h_2;

import com.fog.autmunwallpapers.MainActivity;
import com.fog.autmunwallpapers.R;

import j0.f0_2;

import o7.g0_2;

import r7.k_2;

/**
 * Handles navigation menu selections on behalf of the activity behind the view's listener.
 */
public final class MenuItemClickListener implements e_2.a_2 {
    public final c_2 owner;

    public MenuItemClickListener(c_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void b(e_2 menu) {
    }

    @Override
    public final boolean a(e_2 menu, MenuItem item) {
        c_2 navigationView = this.owner;
        c_2.a_2 listener = navigationView.q;
        boolean handled;
        // When no listener is set, the item is reported as not handled.
        if (listener != null) {
            MainActivity activity = ((NavigationListener) listener).activity;
            int initialValue = MainActivity.INITIAL_VALUE;
            d2.a_2.h(activity, "this$0");
            d2.a_2.h(item, "it");
            // The rate_us and share items use this store link, and more_apps replaces it with the
            // developer page.
            String url = "https://play.google.com/store/apps/details?id=com.fog.autmunwallpapers";
            Intent intent;
            Intent intent1;
            switch(item.getItemId()) {
                case R.id.exit:
                    h_2 scope = f0_2.h(activity);
                    s7.c_2 dispatcher = g0_2.a;
                    // Exit launches MainActivityCoroutine in the activity's lifecycle scope.
                    d2.a_2.j(scope, k_2.a, new MainActivityCoroutine(activity, null), 2);
                    break;
                case R.id.more_apps:
                    url = "https://play.google.com/store/apps/developer?id=Example+Developer";
                    // startActivity throws ActivityNotFoundException when no app can handle the
                    // intent.
                    intent1 = new Intent("android.intent.action.VIEW");
                    intent = intent1.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    break;
                case R.id.rate_us:
                    intent1 = new Intent("android.intent.action.VIEW");
                    intent = intent1.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    break;
                case R.id.share:
                    intent1 = new Intent("android.intent.action.SEND");
                    intent = intent1.putExtra("android.intent.extra.TEXT", url).setType("text/plain");
                    activity.startActivity(intent);
            }

            // Once a listener exists, every item counts as handled, including ids with no case
            // above.
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
