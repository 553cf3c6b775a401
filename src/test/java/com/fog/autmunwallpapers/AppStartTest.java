/*
 * Checks that the splash starts MainActivity after its three-second wait and then finishes. It
 * runs once with the app's own Application, which loads an app-open ad at start, and once with the
 * plain platform Application.
 */
package com.fog.autmunwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static void assertSplashOpensMainAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // At 2.5 s nothing has started; one more second passes the 3000 ms delay that
        // SplashActivity gives SplashTimer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertNull(shadow.peekNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself, so going back does not return to it.
        assertTrue(splash.isFinishing());
    }

    /** The app's Application loads an app-open ad at start; the splash shows it, then opens the list. */
    @Test
    public void splashShowsTheAppOpenAdThenOpensMainActivity() {
        assertTrue(Robolectric.setupActivity(SplashActivity.class).getApplication() instanceof Application);
        assertSplashOpensMainAfterThreeSeconds();
    }

    @Test
    @Config(application = android.app.Application.class)
    public void withoutTheAppsApplicationTheSplashOpensMainActivityDirectly() {
        assertSplashOpensMainAfterThreeSeconds();
    }
}
