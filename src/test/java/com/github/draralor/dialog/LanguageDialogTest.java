/*
 * Checks that a language picked in the general settings page's dialog is applied through
 * AppCompatDelegate and is applied again after a simulated restart. The first half opens the
 * dialog from its row, finds the row for the code in R.array.language_codes and clicks it. The
 * second half destroys the page, starts the app afresh, clears the shadow locale state and reruns
 * Application.onCreate, so the locale can come back only from the stored setting.
 */
package com.github.draralor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.leanback.widget.VerticalGridView;

import com.github.draralor.FreshStart;
import com.github.draralor.manager.SettingsManager;
import com.github.zalrinex.appmainwallpaper.CommonSettingActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocaleManager;

import res.R;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LanguageDialogTest {

    /**
     * Picks Indonesian, listed under its legacy code "in", in the dialog of the general settings
     * page; then starts the app again with the process's locale state gone, as after a reboot. The
     * code is stored as listed; the locale applied is "id" both times.
     */
    @Test
    public void chosenLanguageIsInForceAfterTheDialogAndAfterARestart() throws Exception {
        Application app = FreshStart.start();
        ActivityController<CommonSettingActivity> page = Robolectric.buildActivity(CommonSettingActivity.class).setup();
        // The row's click target is its rootClick child, not the row view itself.
        page.get().findViewById(R.id.aboutSettingItem4).findViewById(R.id.rootClick).performClick();
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        VerticalGridView list = dialog.findViewById(R.id.language_grid);
        // The index is looked up in the same code array the dialog lists, so reordering the array
        // does not break the test; if "in" were absent, indexOf gives -1 and the click below fails
        // on a null view.
        int row = Arrays.asList(app.getResources().getStringArray(R.array.language_codes)).indexOf("in");
        // A VerticalGridView lays out only rows near its scroll position, so the row is scrolled
        // in and the main looper idled before findViewByPosition can return it.
        list.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        list.getLayoutManager().findViewByPosition(row).performClick();
        // Picking a language also closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals("id", AppCompatDelegate.getApplicationLocales().toLanguageTags());

        page.pause().stop().destroy();
        FreshStart.start();
        // Cleared after FreshStart.start so that the check below can pass only through what
        // app.onCreate restores from settings.
        ShadowLocaleManager.reset();
        app.onCreate();
        Robolectric.buildActivity(CommonSettingActivity.class).setup();
        assertEquals("id", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertEquals("in", SettingsManager.getInstance(app).getLanguage());
    }
}
