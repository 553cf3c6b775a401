/*
 * Forwards a click on an adapter row to the adapter's listener, passing the URL stored at the
 * position captured when the row was bound. The items list must still hold that index when the
 * click happens.
 */
package app.wallpaper;

import android.view.View;

public final class WallpaperClickListener implements View.OnClickListener {

    public final WallpaperAdapter adapter;
    public final int position;

    public WallpaperClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View it) {
        adapter.listener.onItemSelected((String) adapter.items.get(position));
    }
}
