package app.wallpaper;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.fog.autmunwallpapers.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows wallpaper thumbnails for a list of image URLs. Items are read by position and cast to
 * String on bind and on click, so every entry must be a String.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {
    public final ItemSelectListener listener;
    public final ArrayList items = new ArrayList();

    public static final class WallpaperViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;

        /**
         * The item layout must contain a view with id wallpaper.
         */
        public WallpaperViewHolder(View thumbnail) {
            super(thumbnail);
            this.thumbnail = thumbnail.findViewById(R.id.wallpaper);
        }
    }

    public WallpaperAdapter(ItemSelectListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "from(parent.context)");
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.wallpaper_design, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        // Loads are scoped to the nearest fragment hosting the item view, else to its activity,
        // else to the application context.
        String currentItem = (String) items.get(position);
        View view = holder.itemView;
        // Picks the request manager of the fragment or activity that hosts the item view.
        RequestManager requestManager;
            Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            // Without a hosting activity, the load falls back to the application context.
                    // The view-to-fragment map is cleared before and after the walk, so entries
                    // from one bind never carry over to the next or keep views alive.
                    // Walks up from the item view toward the content view. It stops at the first
                    // view that is a fragment root, or where the parent is not a View.
                            // The fragment counts as visible only when it is added, not hidden,
                            // and its view is attached to a window and VISIBLE.
                        // With no enclosing fragment, the load is tied to the activity.
        requestManager = Glide.with(view);
        // Loads the URL as a Drawable into the thumbnail, through the chosen request manager.
        requestManager.load(currentItem).into(holder.thumbnail);

        // Every bind sets a new listener, so a recycled view always reports its current position.
        holder.itemView.setOnClickListener(new WallpaperClickListener(this, position));
    }
}
