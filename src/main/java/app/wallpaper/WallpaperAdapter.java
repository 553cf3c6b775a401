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
        d2.a_2.h(listener, "listener");
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        d2.a_2.h(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        d2.a_2.f(inflater, "from(parent.context)");
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.wallpaper_design, parent, false);
        d2.a_2.f(view, "view");
        return new WallpaperViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WallpaperViewHolder holder, int position) {
        // Loads are scoped to the nearest fragment hosting the item view, else to its activity,
        // else to the application context.
        String currentItem = (String) items.get(position);
        View view = holder.itemView;
        // Picks the request manager of the fragment or activity that hosts the item view.
        r2.l_2 retriever = Glide.c(view.getContext());
        RequestManager requestManager;
        if (!y2.l_2.h()) {
            Objects.requireNonNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
            // Without a hosting activity, the load falls back to the application context.
            Activity activity = r2.l_2.a(view.getContext());
            if (activity != null) {
                if (activity instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity) activity;
                    // The view-to-fragment map is cleared before and after the walk, so entries
                    // from one bind never carry over to the next or keep views alive.
                    retriever.o.clear();
                    r2.l_2.c(fragmentActivity.q().I(), retriever.o);
                    View content = fragmentActivity.findViewById(android.R.id.content);
                    androidx.fragment.app.Fragment fragment = null;
                    // Walks up from the item view toward the content view. It stops at the first
                    // view that is a fragment root, or where the parent is not a View.
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.o.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.o.clear();
                    if (fragment != null) {
                        Objects.requireNonNull(fragment.n(),
                                "You cannot start a load on a fragment before it is attached or after it is destroyed");
                        if (y2.l_2.h()) {
                            requestManager = retriever.f(fragment.n().getApplicationContext());
                        } else {
                            if (fragment.j() != null) {
                                r2.g_2 waiter = retriever.r;
                                fragment.j();
                                waiter.a();
                            }
                            androidx.fragment.app.FragmentManager childFragmentManager = fragment.m();
                            Context context = fragment.n();
                            boolean visible = true;
                            View fragmentView;
                            // The fragment counts as visible only when it is added, not hidden,
                            // and its view is attached to a window and VISIBLE.
                            if (!(fragment.B != null && fragment.t) || fragment.H || (fragmentView = fragment.N) == null
                                    || fragmentView.getWindowToken() == null || fragment.N.getVisibility() != View.VISIBLE) {
                                visible = false;
                            }
                            requestManager = retriever.j(context, childFragmentManager, fragment, visible);
                        }
                    } else {
                        // With no enclosing fragment, the load is tied to the activity.
                        requestManager = retriever.g(fragmentActivity);
                    }
                } else {
                    retriever.p.clear();
                    retriever.b(activity.getFragmentManager(), retriever.p);
                    View content = activity.findViewById(android.R.id.content);
                    Fragment fragment = null;
                    for (; !view.equals(content); view = (View) view.getParent()) {
                        fragment = retriever.p.getOrDefault(view, null);
                        if (fragment != null || !(view.getParent() instanceof View)) {
                            break;
                        }
                    }
                    retriever.p.clear();
                    if (fragment == null) {
                        requestManager = retriever.e(activity);
                    } else {
                        if (fragment.getActivity() == null) {
                            throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                        }
                        if (!y2.l_2.h()) {
                            if (fragment.getActivity() != null) {
                                r2.g_2 waiter = retriever.r;
                                fragment.getActivity();
                                waiter.a();
                            }
                            FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                            requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment, fragment.isVisible());
                        } else {
                            requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                        }
                    }
                }
            } else {
                requestManager = retriever.f(view.getContext().getApplicationContext());
            }
        } else {
            requestManager = retriever.f(view.getContext().getApplicationContext());
        }
        // Loads the URL as a Drawable into the thumbnail, through the chosen request manager.
        new RequestBuilder<>(requestManager.j, requestManager, Drawable.class, requestManager.k).load(currentItem).into(holder.thumbnail);

        // Every bind sets a new listener, so a recycled view always reports its current position.
        holder.itemView.setOnClickListener(new WallpaperClickListener(this, position));
    }
}
