package com.github.draralor.function.uploadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.draralor.BaseApplication;
import com.github.zalrinex.appmainwallpaper.CustomTransmissionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.server.LocalWebServer;
import app.server.LocalWebServerTest;
import res.R;
import router.Router;

/**
 * Job 35: KEY_CUSTOM_TRANSMISSION is the phone-upload page: the address and its QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CustomTransmissionPageTest {

    @After
    public void tearDown() throws Exception {
        LocalWebServerTest.resetSingletons(LocalWebServer.class, UploadStore.class);
    }

    @Test
    public void opensTheUploadPageWithItsAddressAndQrCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Router.getInstance(app).register("KEY_CUSTOM_TRANSMISSION", CustomTransmissionActivity.class);
        Router.open(app, "KEY_CUSTOM_TRANSMISSION");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomTransmissionActivity.class.getName(), intent.getComponent().getClassName());
        CustomTransmissionActivity page = Robolectric.buildActivity(CustomTransmissionActivity.class, intent).setup().get();
        // The page begins behind its application-class check (BaseApplication's subclass only).
        new UploadPresenter(page, page).startUploads();
        String address = ((TextView) page.findViewById(R.id.verticalTitleId)).getText().toString();
        assertTrue(address, address.contains(":9998/server/index.html?type=1"));
        ImageView qr = page.findViewById(R.id.iconId);
        for (int i = 0; i < 100 && qr.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(qr.getDrawable() != null);
    }
}
