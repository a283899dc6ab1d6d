package com.github.draralor.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.github.draralor.BaseApplication;
import com.github.draralor.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import router.Router;

/**
 * Job 32: the home key brings the launcher's home back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeReceiverTest {

    public static class Home extends Activity {
    }

    @Test
    public void homeKeyOpensHome() throws Exception {
        Application app = FreshStart.start();
        Router.getInstance(app).register("KEY_MAIN", Home.class);

        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Home.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("KEY_PAGER_MODE", 0));
    }
}
