/*
 * Robolectric tests that pass each screen key to Router.open on a fresh application and check
 * which activity the Router starts and what that activity then shows or stores. The open helper
 * reads the intent the Router queued on the application and asserts its target class. It then
 * builds that activity from the same intent through setup, so every test works on a created,
 * resumed activity. State the pages read, such as SettingsManager values and the PhotoRotator
 * photo list and callback, is written before open. Clicks and key presses afterwards are checked
 * through the same singletons or through the next started activity.
 */
package com.github.zalrinex.appmainwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.draralor.FreshStart;
import com.github.draralor.function.photomanager.PhotoRotator;
import com.github.draralor.function.topButtonManager.BaseTopButtonManagerActivity;
import com.github.draralor.manager.SettingsManager;
import com.github.jallalia.widget.SettingItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import res.R;
import router.Router;

/**
 * Each key opens its screen through the Router, which shows what its name promises and
 * does its one action.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RegisteredScreensTest {
    private Application app;

    @Before
    public void startApp() throws Exception {
        app = FreshStart.start();
    }

    /**
     * Fails with a NullPointerException when the Router started nothing, since
     * getNextStartedActivity then returns null, and fails an assertion when it started another
     * class. The controller is returned so that a test can still pause the activity.
     */
    private <T extends Activity> ActivityController<T> open(String key, Class<T> activity) {
        Router.open(app, key);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activity, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void press(Activity activity, int id, int keyCode) {
        activity.findViewById(id).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheCopyright() {
        AboutActivity about = open("KEY_ABOUT", AboutActivity.class).get();
        // The about_version format is filled with "V5.2.5" and 96, so the page must show exactly
        // those two values.
        assertEquals(app.getString(R.string.about_version, "V5.2.5", 96), text(about, R.id.about_version));
        about.findViewById(R.id.about_copyright_button).performClick();
        // Read from the about activity's shadow, not the application's, because the button starts
        // the dialog from that activity.
        assertEquals(CopyrightDialogActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void copyrightShowsTheNoticeAndOkClosesIt() {
        CopyrightDialogActivity copyright = open("KEY_COPYRIGHT", CopyrightDialogActivity.class).get();
        assertEquals(app.getString(R.string.copyright_text), text(copyright, R.id.title_text));
        copyright.findViewById(R.id.positive_button).performClick();
        assertTrue(copyright.isFinishing());
    }

    /** What the upload page does is tested through its other key (UploadManagerPageTest). */
    @Test
    public void customTransmissionOpensTheUploadPage() {
        open("KEY_CUSTOM_TRANSMISSION", CustomTransmissionActivity.class);
    }

    /** Storing a rows choice is tested on the launcher settings page. */
    @Test
    public void layoutManagerShowsTheStoredRowsOfApps() {
        // Written before open so the page reads it when it is created; value 2 must be shown as
        // the rows2 text.
        SettingsManager.getInstance(app).setRowsItem(new SettingItemView.Item("", 2));
        LayoutManagerActivity page = open("KEY_LAYOUT_MANAGER", LayoutManagerActivity.class).get();
        assertEquals(app.getString(R.string.rows2), text(page, R.id.settingValue));
    }

    @Test
    public void remoteControlTurnsTheKeyClickSoundOff() {
        // Value 1 is shown as enabledLabel, and one DPAD_RIGHT on the sound row must store 0.
        SettingsManager.getInstance(app).setRemoteControllerSound(new SettingItemView.Item("", 1));
        RemoteControlActivity page = open("KEY_REMOTE_CONTROL", RemoteControlActivity.class).get();
        assertEquals(app.getString(R.string.enabledLabel), text(page, R.id.settingValue));
        press(page, R.id.remote_click_sound, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(0, SettingsManager.getInstance(app).getRemoteControllerSound());
    }

    @Test
    public void screenSaverShowsTheAlbumPhotoAndAKeyEndsIt() throws Exception {
        // A real 64 by 36 PNG in the cache directory, so the screen saver has a file it can decode
        // at the only listed path.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoRotator rotator = PhotoRotator.getInstance(app);
        rotator.start();
        rotator.stop();
        rotator.setPhotos(Collections.singletonList(photo.getPath()));
        // The album home screen's callback, which the screen saver hands back when it leaves.
        PhotoRotator.Callback home = new PhotoRotator.Callback() {
            @Override
            public void onPhotosEmpty() {
            }

            @Override
            public void onPhotoChanged(String photoPath) {
            }
        };
        rotator.setCallback(home);

        ActivityController<ScreenSaverActivity> controller = open("KEY_SCREEN_SAVER", ScreenSaverActivity.class);
        ImageView image = controller.get().findViewById(R.id.screen_saver_image);
        // Up to 100 rounds of running posted main-looper work and sleeping 20 ms give work outside
        // the main looper about 2 s to set the drawable; the loop stops at the first drawable.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(image.getDrawable());
        // A full down and up pair is sent, and the activity must be finishing after it.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(controller.get().isFinishing());
        // Pausing comes before the check because the rotator's callback must be back to home once
        // the screen saver is paused; assertSame demands that exact object.
        controller.pause();
        assertSame(home, rotator.getCallback());
    }

    @Test
    public void topButtonManagerHidesTheBluetoothButton() {
        TopButtonManagerActivity page = open("KEY_TOP_BUTTON_MANAGER", TopButtonManagerActivity.class).get();
        assertEquals(app.getString(R.string.top_button_shown), text(page, R.id.settingValue));
        // Only the Bluetooth button may be hidden by this press; the network check shows that the
        // other buttons keep their shown state.
        press(page, R.id.top_button_bluetooth_row, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertFalse(BaseTopButtonManagerActivity.isButtonShown(app, BaseTopButtonManagerActivity.BUTTON_BLUETOOTH));
        assertTrue(BaseTopButtonManagerActivity.isButtonShown(app, BaseTopButtonManagerActivity.BUTTON_NETWORK));
    }
}
