package com.github.draralor.function.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.github.draralor.BaseApplication;
import com.github.draralor.FreshStart;
import com.github.zalrinex.appmainwallpaper.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import router.Router;

/**
 * Job 1 (the launcher opens): the splash asks the Router for the home screen and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseSplashActivityTest {

    public static class Home extends Activity {
    }

    @Test
    public void splashOpensHomeFirstPageAndFinishes() throws Exception {
        Application app = FreshStart.start();
        Router.getInstance(app).register("KEY_MAIN", Home.class);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Home.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("KEY_PAGER_MODE", 0));
        assertTrue(splash.isFinishing());
        // The keep-alive service starts only past the "rsjni"/"RSSupport" check, which fails here.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
