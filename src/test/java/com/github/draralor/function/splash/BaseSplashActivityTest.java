/*
 * Runs the launcher's splash page and checks where it sends the user. It must start MainActivity
 * with a pager mode of 1, finish itself, and start no service.
 */
package com.github.draralor.function.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.github.draralor.FreshStart;
import com.github.zalrinex.appmainwallpaper.MainActivity;
import com.github.zalrinex.appmainwallpaper.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The launcher opens: the splash asks the Router for the home screen and closes.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseSplashActivityTest {

    @Test
    public void splashOpensHomeFirstPageAndFinishes() throws Exception {
        Application app = FreshStart.start();

        // setup drives create, start and resume, which is where the splash routes and finishes.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default 0 is returned only when the extra is missing, so reading 1 proves that the
        // splash set it.
        assertEquals(1, next.getIntExtra("KEY_PAGER_MODE", 0));
        assertTrue(splash.isFinishing());
        // The keep-alive service starts only past the "rsjni"/"RSSupport" check, which fails here.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
