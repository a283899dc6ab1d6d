/*
 * Checks where settings tiles lead. The tile grid stays empty under this runtime, so the test
 * takes the adapter's click listener and calls it with hand-built SettingItems: one naming an
 * activity class, one flagged for the store, and one for rating. Each case is checked by the
 * intent or dialog it leaves behind.
 */
package com.github.draralor.function.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.leanback.widget.HorizontalGridView;

import com.github.jallalia.dialog.RatingDialog;
import com.github.zalrinex.appmainwallpaper.CommonSettingActivity;
import com.github.zalrinex.appmainwallpaper.SettingActivity;

import com.github.draralor.FreshStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import res.R;
import router.Router;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseSettingActivityTest {
    /**
     * The grid's tiles sit behind the native-library check, which fails here (no librsjni.so), so
     * the grid stays empty; the tries begin behind it, at the click handler the tiles call.
     */
    @Test
    public void tilesOpenTheirPagesAndDialogs() throws Exception {
        Application app = FreshStart.start();
        Router.open(app, "KEY_SETTING");
        SettingActivity page = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The adapter is taken from the grid so that the listener used below is the one the page
        // installed.
        SettingAdapter adapter = (SettingAdapter) ((HorizontalGridView) page.findViewById(R.id.simpleGridId)).getAdapter();
        assertEquals(0, adapter.getItemCount());

        // Static accessor for the listener the tiles would call. The test feeds it items directly.
        SettingAdapter.ItemClickListener tiles = SettingAdapter.getItemListener(adapter);
        // An item that carries a class name starts that activity.
        tiles.onItemClick(new SettingItem(7, CommonSettingActivity.class.getName(), "", 0));
        assertEquals(CommonSettingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With no class and the extra true flag, the click opens the store listing of this very
        // package through a market URI.
        tiles.onItemClick(new SettingItem(3, null, "", 0, true));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());

        tiles.onItemClick(new SettingItem(5, null, "", 0));
        // Item 5 shows a RatingDialog rather than starting an activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatingDialog);
    }
}
