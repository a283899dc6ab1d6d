/*
 * Sends the close-system-dialogs broadcast with the home-key reason and checks that MainActivity
 * is started with pager mode 1.
 */
package com.github.draralor.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.github.draralor.FreshStart;
import com.github.zalrinex.appmainwallpaper.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The home key brings the launcher's home back.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeReceiverTest {

    @Test
    public void homeKeyOpensHome() throws Exception {
        Application app = FreshStart.start();

        // The reason extra "homekey" is what the receiver keys on. The idle lets the registered
        // receiver run.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // getIntExtra defaults to 0, so reading 1 proves the mode was set.
        assertEquals(1, opened.getIntExtra("KEY_PAGER_MODE", 0));
    }
}
