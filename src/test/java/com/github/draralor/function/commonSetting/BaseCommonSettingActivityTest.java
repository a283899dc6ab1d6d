/*
 * Drives the common-settings page on a fresh app through key presses and clicks. It checks what
 * each row stores and that clearing user data asks for confirmation first. The single test walks
 * three rows in order: the clock row, the mouse-mode row and the clear-data row. The clear-data
 * dialog is first declined and then accepted.
 */
package com.github.draralor.function.commonSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;

import com.github.draralor.manager.SettingsManager;
import com.github.jallalia.widget.SettingItemView;
import com.github.zalrinex.appmainwallpaper.CommonSettingActivity;

import com.github.draralor.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import res.R;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseCommonSettingActivityTest {
    @Test
    public void rowsStoreTheirValuesAndClearDataAsksFirst() throws Exception {
        Application app = FreshStart.start();
        // setup() runs the activity through create, start and resume, so the rows are laid out and
        // accept key events before the first dispatch.
        CommonSettingActivity page = Robolectric.buildActivity(CommonSettingActivity.class).setup().get();
        SettingsManager settings = SettingsManager.getInstance(app);

        SettingItemView clock = page.findViewById(R.id.aboutSettingItem1);
        // A right press on the clock row is expected to leave the time format at 0 and show "Off".
        // Both the stored value and the row's text are checked, so the setting and the label
        // cannot drift apart unnoticed.
        clock.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(0, settings.getTimeFormat());
        assertEquals("Off", ((TextView) clock.findViewById(R.id.settingValue)).getText().toString());

        SettingItemView mouse = page.findViewById(R.id.aboutSettingItem5);
        // A left press on the mouse-mode row is expected to store true, read back through the
        // manager with the page as context.
        mouse.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(Boolean.TRUE, settings.getMouseModeItem(page).value);

        page.findViewById(R.id.aboutSettingItem3).findViewById(R.id.rootClick).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Declining comes first: the negative button must dismiss without clearing, so the shadow
        // ActivityManager's flag stays false.
        confirm.findViewById(R.id.negative_button).performClick();
        assertFalse(shadowOf(am).isApplicationUserDataCleared());
        // The row is clicked again because the declined dialog is gone, and getLatestDialog then
        // returns the new one. Only its positive button sets the cleared flag.
        page.findViewById(R.id.aboutSettingItem3).findViewById(R.id.rootClick).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        assertTrue(shadowOf(am).isApplicationUserDataCleared());
    }
}
