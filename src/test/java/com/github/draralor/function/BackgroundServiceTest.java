/*
 * Creates BackgroundService through Robolectric on a freshly started app and checks that create()
 * alone puts it in the foreground with a notification that has a small icon.
 */
package com.github.draralor.function;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import com.github.draralor.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The keep-alive service (started behind the native-library check) sits in the foreground.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BackgroundServiceTest {

    @Test
    public void serviceRunsInForeground() throws Exception {
        FreshStart.start();
        // Only create() runs; no start command is sent, so going to the foreground must happen
        // during creation.
        BackgroundService service = Robolectric.buildService(BackgroundService.class).create().get();
        // Android refuses a foreground notification without a small icon.
        assertNotNull(shadowOf(service).getLastForegroundNotification().getSmallIcon());
    }
}
