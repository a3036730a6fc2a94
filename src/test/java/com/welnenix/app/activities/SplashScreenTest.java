/*
 * Checks SplashScreen's timed hand-off by advancing the main looper's clock. Nothing starts before
 * 3000 ms; then the screen named in the screen preference opens, or Register when none is saved,
 * and the splash finishes.
 */
package com.welnenix.app.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welnenix.app.ApiTest;

import org.junit.Test;

import java.time.Duration;

/* SplashScreen opens the saved screen after 3 s, Register on a fresh install, and finishes. */
public class SplashScreenTest extends ApiTest {

    @Test
    public void freshInstallOpensRegisterAfterThreeSeconds() {
        SplashScreen splash = start(SplashScreen.class);
        // 2900 ms plus 100 ms brackets the 3000 ms delay: no activity has started at the first
        // mark, and Register has started at the second.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Register.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedScreenOpensIt() {
        savePref("screen", "user_selection");
        SplashScreen splash = start(SplashScreen.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(UserSelection.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }
}
