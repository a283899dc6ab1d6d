/*
 * Checks three kinds of launcher settings rows: D-pad right on the rows item stores a new value,
 * on the duration item it updates the label to the rotator's duration, and clicking the wallpaper
 * row starts the wallpaper manager page.
 */
package com.github.draralor.function.classicLauncherSetting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.KeyEvent;
import android.widget.TextView;

import com.github.draralor.FreshStart;
import com.github.draralor.function.photomanager.PhotoRotator;
import com.github.draralor.manager.SettingsManager;
import com.github.jallalia.widget.SettingItemView;
import com.github.zalrinex.appmainwallpaper.ClassicLauncherSettingActivity;
import com.github.zalrinex.appmainwallpaper.WallPagerManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import res.R;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseClassicLauncherSettingActivityTest {

    @Test
    public void rowsStoreChoicesAndOpenTheirPages() throws Exception {
        Application app = FreshStart.start();
        ClassicLauncherSettingActivity page = Robolectric.buildActivity(ClassicLauncherSettingActivity.class).setup().get();

        SettingItemView rows = page.findViewById(R.id.setting_item_4);
        rows.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // On a fresh start, one right press leaves the rows value at 3.
        assertEquals(3, SettingsManager.getInstance(app).getRowsItem(page).value);

        SettingItemView duration = page.findViewById(R.id.setting_item_7);
        duration.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // The label is the stored duration in milliseconds divided by 1000 with " s", so 10000
        // shows "10 s".
        assertEquals(PhotoRotator.getInstance(app).getDuration() / 1000 + " s",
                ((TextView) duration.findViewById(R.id.settingValue)).getText().toString());

        // Row 11 is clicked through its rootClick child, which starts WallPagerManagerActivity.
        page.findViewById(R.id.setting_item_11).findViewById(R.id.rootClick).performClick();
        assertEquals(WallPagerManagerActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
