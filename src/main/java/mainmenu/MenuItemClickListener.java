/*
 * Routes item selections from the owner's menu to the activity held by its NavigationListener.
 * exit launches a coroutine on the main dispatcher, more_apps and rate_us open web pages with
 * ACTION_VIEW, and share sends the app's own page link as plain text. A selection counts as
 * handled whenever a listener is set, and as unhandled when none is.
 */
package mainmenu;

import app.wallpaper.NavigationListener;
import app.wallpaper.MainActivityCoroutine;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.fog.autmunwallpapers.MainActivity;
import com.fog.autmunwallpapers.R;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class MenuItemClickListener implements MenuBuilder.Callback {
    public final c_2 owner;

    public MenuItemClickListener(c_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        c_2 navigationView = this.owner;
        // q is cast to NavigationListener, so any other implementation throws ClassCastException.
        c_2.a_2 listener = navigationView.q;
        boolean handled;
        if (listener != null) {
            MainActivity activity = ((NavigationListener) listener).activity;
            int initialValue = MainActivity.INITIAL_VALUE;
            // These checks throw if the activity or the item is null.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Intrinsics.checkNotNullParameter(item, "it");
            // The default is the app's own page, which rate_us and share use; more_apps replaces
            // it.
            String url = "https://play.google.com/store/apps/details?id=com.fog.autmunwallpapers";
            Intent intent;
            Intent intent1;
            switch(item.getItemId()) {
                case R.id.exit:
                    LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                    MainCoroutineDispatcher dispatcher = Dispatchers.getMain();
                    // The coroutine is launched in the activity's lifecycle scope, so it is
                    // cancelled when the activity is destroyed, and MainActivityCoroutine runs on
                    // the main thread.
                    BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, (coroutineScope, continuation) -> new MainActivityCoroutine(activity).invoke(coroutineScope, continuation));
                    break;
                case R.id.more_apps:
                    url = "https://play.google.com/store/apps/developer?id=Example+Developer";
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

            // Any item id, including one matched by no case, counts as handled once a listener is
            // present.
            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }
}
