/*
 * Checks switching into child mode and back to simple mode through the mode-switch page. clickMode
 * opens the page the way the router does and confirms that the tile at the given position carries
 * the expected label before clicking it. The test then reads the stored mode number and the
 * activity each click started.
 */
package com.github.draralor.function.modeSwitch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.FreshStart;
import com.github.draralor.manager.SettingsManager;
import com.github.zalrinex.appmainwallpaper.ChildModeActivity;
import com.github.zalrinex.appmainwallpaper.MainActivity;
import com.github.zalrinex.appmainwallpaper.ModeSwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import res.R;
import router.Router;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseModeSwitchActivityTest {

    /** Opens the mode-switch page through its key and clicks the tile at the position. */
    private static void clickMode(Application app, int position, int label) {
        // The router starts the page, and the intent it started is used to build the activity, so
        // anything the route puts in it reaches the page.
        Router.open(app, "KEY_MODE_SWITCH");
        ModeSwitchActivity page = Robolectric.buildActivity(ModeSwitchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tile is looked up by adapter position, not child index. It must already be laid out,
        // which the idle above ensures.
        View tile = ((HorizontalGridView) page.findViewById(R.id.item_grid)).getLayoutManager().findViewByPosition(position);
        // A wrong position fails on this label check instead of silently switching to another
        // mode.
        assertEquals(app.getString(label), ((TextView) tile.findViewById(R.id.label)).getText().toString());
        tile.performClick();
    }

    /** Entering child mode opens it; leaving it brings the home screen back on its main page. */
    @Test
    public void childModeIsEnteredAndLeftFromItsTiles() throws Exception {
        Application app = FreshStart.start();
        clickMode(app, 1, R.string.mode_child);
        // Child mode is stored as 3, and the click starts ChildModeActivity.
        assertEquals(3, SettingsManager.getInstance(app).getSwitchMode());
        assertEquals(ChildModeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        clickMode(app, 0, R.string.mode_simple);
        // Simple mode is stored as 1, and the click starts MainActivity with 1 in its
        // KEY_PAGER_MODE extra.
        assertEquals(1, SettingsManager.getInstance(app).getSwitchMode());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("KEY_PAGER_MODE", 0));
    }
}
