/*
 * Routes the recommend key and checks that the recommend page is started and stays open after
 * setup.
 */
package com.github.draralor.function.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.github.draralor.FreshStart;
import com.github.zalrinex.appmainwallpaper.RecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import router.Router;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseRecommendActivityTest {

    @Test
    public void recommendKeyOpensTheRecommendPage() throws Exception {
        Application app = FreshStart.start();
        // Router.open only queues the intent. The next line reads it back from the shadow
        // application.
        Router.open(app, "KEY_RECOMMEND");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), opened.getComponent().getClassName());
        // setup runs create, start and resume. isFinishing being false means the page did not
        // close itself on the way.
        assertFalse(Robolectric.buildActivity(RecommendActivity.class, opened).setup().get().isFinishing());
    }
}
