package com.github.draralor.function.uploadManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.draralor.function.PickerPages;
import com.github.zalrinex.appmainwallpaper.CustomTransmissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import res.R;

/**
 * Job 35: KEY_CUSTOM_TRANSMISSION is the phone-upload page: the address and its QR code.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CustomTransmissionPageTest {

    @Test
    public void opensTheUploadPageWithItsAddressAndQrCode() throws Exception {
        PickerPages.freshStart(false);
        CustomTransmissionActivity page =
                PickerPages.open("KEY_CUSTOM_TRANSMISSION", CustomTransmissionActivity.class).get();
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
