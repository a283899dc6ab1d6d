/*
 * Changes a child-mode setting with the D-pad on the settings page, checks that ChildModeManager
 * stored it, then builds the page again and checks it shows the stored choice's label.
 */
package com.github.draralor.function.child.childModeSettings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.KeyEvent;
import android.widget.TextView;

import com.github.draralor.FreshStart;
import com.github.draralor.function.child.ChildModeManager;
import com.github.zalrinex.appmainwallpaper.ChildModeSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import res.R;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChildModeSettingsPageTest {

    @Test
    public void aSettingChangedOnThePageIsStoredAndShownAgain() throws Exception {
        Application app = FreshStart.start();
        BaseChildModeSettingsActivity page = Robolectric.buildActivity(ChildModeSettingsActivity.class).setup().get();
        // A right press on the third row stores countdown mode 1.
        page.findViewById(R.id.settingItem3).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(1, ChildModeManager.getInstance(app).getCountDownMode());

        // A second page, built after the change, must read the value back from storage.
        BaseChildModeSettingsActivity again = Robolectric.buildActivity(ChildModeSettingsActivity.class).setup().get();
        TextView value = again.findViewById(R.id.settingItem3).findViewById(R.id.settingValue);
        // The shown text is entry 1 of R.array.secondaryLabels, matching the stored mode.
        assertEquals(app.getResources().getStringArray(R.array.secondaryLabels)[1], value.getText().toString());
    }
}
