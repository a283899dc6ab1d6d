/*
 * Checks the focus-frame picker on a 1280x720 landscape screen. One test picks a free frame, then
 * drops the cached WallpaperManager and reloads it. This proves the choice was stored and not only
 * held in memory. The other test, without premium, picks a locked frame and expects the upgrade
 * dialog and an unchanged default.
 */
package com.github.draralor.function.focusSettingsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.function.PickerPages;
import com.github.draralor.manager.WallpaperManager;
import com.github.jallalia.dialog.Standard2ButtonDialog;
import com.github.zalrinex.appmainwallpaper.FocusSettingsManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowDialog;

import app.theme.ResourceIdMaps;
import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@LazyApplication(LazyLoad.ON)
public class FocusSettingsManagerTest {

    private HorizontalGridView openPage() {
        return PickerPages.open(R.id.setting_item_3, FocusSettingsManagerActivity.class)
                .get().findViewById(R.id.itemGridId);
    }

    @Test
    public void frameChosenOnThePageIsWhatTheHomeTilesReadAtTheNextStart() throws Exception {
        Application app = PickerPages.freshStart(false);
        HorizontalGridView grid = openPage();
        // Each focus icon comes in the white, gold and transparent frame.
        assertEquals(ResourceIdMaps.getIconFocusMap().size() * 3, grid.getAdapter().getItemCount());

        // Position 4 is expected to be the cat icon in the gold frame, as the assertions below
        // read back.
        PickerPages.item(grid, 4).performClick();

        // Forgetting the singleton forces a new instance, so the values come from storage as they
        // would at the next start.
        PickerPages.forget(WallpaperManager.class);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        manager.reload();
        assertEquals("ic_focus_cat", manager.getFocusBackgroundName());
        assertEquals("bg_selector_gold_focus", manager.getFocusSelectBackground());
    }

    @Test
    public void framesPastTheFirstSixAskForTheUpgradeAndChangeNothing() throws Exception {
        Application app = PickerPages.freshStart(false);
        // Position 6 is the first frame past the free six, so the click is refused without
        // premium.
        PickerPages.item(openPage(), 6).performClick();

        assertTrue(ShadowDialog.getLatestDialog() instanceof Standard2ButtonDialog);
        // The frame name still reads its default, which shows the refused pick saved nothing.
        assertEquals("bg_shape_transparent", WallpaperManager.getInstance(app).getFocusBackgroundName());
    }
}
