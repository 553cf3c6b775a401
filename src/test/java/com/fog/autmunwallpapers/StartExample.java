package com.fog.autmunwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The README's start command (not one of the tests): Robolectric, the host, launches the launcher
 * activity, lets the splash run out, starts what it opens and prints what the main screen lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // Builds the launcher activity and runs it through create, start and resume, as the system
        // would on launch.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Moves the main looper's fake clock 4 s ahead, so tasks posted with a delay of up to 4 s
        // run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Robolectric gives null here when nothing was started, so the next line would then throw
        // a NullPointerException.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.get().isFinishing() + ", opened " + next.getComponent().getClassName());
        // Passing the splash's intent hands the main screen the same extras a real launch would.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs whatever setup posted to the main looper, so the list is read only after that work
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Main screen lists " + main.adapter.getItemCount() + " wallpapers:");
        for (Object url : main.adapter.items) {
            System.out.println("  " + url);
        }
    }
}
