/*
 * Drives MainActivity under Robolectric with storage pointed at a temporary folder through a
 * system property, so each test controls which wallpaper files exist. Tests cover the list filling
 * in name order and the progress bar, opening ImageActivity on a tap, and the drawer opening. They
 * also cover the drawer's menu items and exit, an item with no listener, and the drawer's inset
 * foregrounds after layout passes. Views get children or frames only after layOut gives the root a
 * 1080 by 1920 size.
 */
package com.fog.autmunwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wallpaper.HideProgressCoroutine;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import mainmenu.c_2;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private File wallpapers;

    @Before
    public void pointStorageAtATemporaryFolder() throws Exception {
        // Points storage at this test's temporary folder, whose Wallpapers folder holds the files
        // each test adds; resetStorage clears it after.
        System.setProperty(FirebaseStorage.ROOT_PROPERTY, storage.getRoot().getPath());
        wallpapers = storage.newFolder("Wallpapers");
    }

    @After
    public void resetStorage() {
        System.clearProperty(FirebaseStorage.ROOT_PROPERTY);
    }

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * RecyclerView creates its cells only on layout, so tests measure and lay out the root at 1080
     * by 1920 before counting or clicking children.
     */
    private static void layOut(MainActivity activity) {
        activity.binding.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.binding.root.layout(0, 0, 1080, 1920);
    }

    private void addWallpapers(String... names) throws Exception {
        // Every added file is a copy of the same stub PNG, so only the names differ.
        byte[] png = Files.readAllBytes(new File("stubs/storage/Wallpapers/autumn_1.png").toPath());
        for (String name : names) {
            Files.write(new File(wallpapers, name).toPath(), png);
        }
    }

    private String url(String name) {
        return new File(wallpapers, name).toURI().toString().replace("file:/", "file:///");
    }

    @Test
    public void listFillsFromStorageInNameOrderAndHidesTheProgressBar() throws Exception {
        addWallpapers("b.png", "c.png", "a.png");
        MainActivity activity = start();

        // Files were written b, c, a, but the list holds a, b, c.
        assertEquals(Arrays.asList(url("a.png"), url("b.png"), url("c.png")), activity.adapter.items);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        layOut(activity);
        assertEquals(3, activity.binding.wallpaperList.getChildCount());

        // Each URL is added, then the list is told of it at its own position.
        List<Integer> inserted = new ArrayList<>();
        activity.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        activity.adapter.items.add(url("d.png"));
        // runBlocking runs HideProgressCoroutine on the test thread; with d.png appended as the
        // fourth item, the only insert reported is at position 3.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new HideProgressCoroutine(activity).invoke(scope, continuation));
        assertEquals(Arrays.asList(3), inserted);
    }

    @Test
    public void emptyFolderLeavesTheProgressBarShowing() {
        MainActivity activity = start();

        assertEquals(0, activity.adapter.getItemCount());
        // With no files the loader has nothing to add, so the progress bar stays visible.
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void tapOpensImageActivityWithThatUrl() throws Exception {
        addWallpapers("a.png", "b.png");
        MainActivity activity = start();
        layOut(activity);

        // Child 1 is the second cell, b.png, so its URL must be the extra.
        activity.binding.wallpaperList.getChildAt(1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url("b.png"), next.getStringExtra(ImageActivity.EXTRA_URL));
    }

    @Test
    public void menuButtonOpensTheDrawer() {
        MainActivity activity = start();

        layOut(activity);
        activity.binding.menuButton.performClick();
        // The drawer slides in as frames are drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Sixty 16 ms frames, about one second, each drawn so the slide animation can advance.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }

        assertTrue(activity.binding.root.isDrawerOpen(GravityCompat.START));
    }

    private Intent select(MainActivity activity, int id) {
        // performIdentifierAction returns true only when the menu's callback handled the item.
        assertTrue(activity.binding.navigationView.getMenu().performIdentifierAction(id, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenTheStoreTheDeveloperPageAndShareTheLink() {
        MainActivity activity = start();
        // Rate and share both use this store link; more apps only needs to reach a developer page.
        String store = "https://play.google.com/store/apps/details?id=com.fog.autmunwallpapers";

        Intent rate = select(activity, R.id.rate_us);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(store, rate.getDataString());

        Intent more = select(activity, R.id.more_apps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().contains("/store/apps/developer?id="));

        Intent share = select(activity, R.id.share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(store, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void exitShowsTheInterstitialThenClosesTheApp() {
        MainActivity activity = start();

        select(activity, R.id.exit);
        // Idling runs the queued exit work; the activity must end up finishing.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAListenerAnItemIsNotHandled() {
        MainActivity activity = start();
        // Clearing the listener q must leave the item unhandled and start nothing.
        activity.binding.navigationView.q = null;

        assertFalse(activity.binding.navigationView.getMenu().performIdentifierAction(R.id.rate_us, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static boolean flag(c_2 view, String name) throws Exception {
        // NavigationView extends ScrimInsetsFrameLayout, whose inset flags are private, so the
        // test reads them by reflection.
        Field field = ScrimInsetsFrameLayout.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getBoolean(view);
    }

    @Test
    public void insetForegroundsFollowTheDrawersPlaceOnEachLayoutPass() throws Exception {
        MainActivity activity = start();
        c_2 drawer = activity.binding.navigationView;

        // Dispatching a global layout runs the listener c_2 registered; in its resting place E and
        // both inset flags must be true.
        drawer.getViewTreeObserver().dispatchOnGlobalLayout();
        assertTrue(drawer.p.E);
        assertTrue(flag(drawer, "drawTopInsetForeground"));
        assertTrue(flag(drawer, "drawBottomInsetForeground"));

        // Moved down 100 px, the view is no longer behind the status bar, so E and the top flag
        // must turn false.
        drawer.setTranslationY(100);
        drawer.getViewTreeObserver().dispatchOnGlobalLayout();
        assertFalse(drawer.p.E);
        assertFalse(flag(drawer, "drawTopInsetForeground"));
    }
}
