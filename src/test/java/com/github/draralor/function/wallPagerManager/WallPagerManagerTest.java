/*
 * Checks how the wallpaper choice survives a restart. A preset picked on the page must be the
 * wallpaper that a newly built WallpaperManager loads. A stored entry in an older format must give
 * bg_main_003 on every start. PickerPages.forget drops the cached singleton, so getInstance then
 * reload act like a new process reading storage. The landscape 1280 by 720 qualifier gives the
 * grid a TV-sized screen.
 */
package com.github.draralor.function.wallPagerManager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.FreshStart;
import com.github.draralor.function.PickerPages;
import com.github.draralor.manager.WallpaperManager;
import com.github.zalrinex.appmainwallpaper.WallPagerManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import app.logging.PreferenceStore;
import app.theme.ResourceIdMaps;
import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@LazyApplication(LazyLoad.ON)
public class WallPagerManagerTest {

    @Test
    public void presetChosenOnThePageIsTheWallpaperAtTheNextStart() throws Exception {
        Application app = PickerPages.freshStart(false);
        WallPagerManagerActivity page = PickerPages.open(R.id.setting_item_11, WallPagerManagerActivity.class).get();
        HorizontalGridView grid = page.findViewById(R.id.gridView);
        // The remote list cannot be reached: the presets alone show, the stored one (bg_main_003) marked.
        assertEquals(ResourceIdMaps.getBgMainMap().size(), grid.getAdapter().getItemCount());
        // Item 12 carries the visible badge.
        assertEquals(View.VISIBLE, PickerPages.item(grid, 12).findViewById(R.id.badge).getVisibility());
        // Clicking item 1 stores bg_main_2, as the asserts after the restart show.
        PickerPages.item(grid, 1).performClick();

        // Without dropping the singleton, the in-memory choice would pass the check even if
        // nothing had been saved.
        PickerPages.forget(WallpaperManager.class);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        manager.reload();
        assertEquals("bg_main_2", manager.getWallpaper().resName);
        // Both the resource name and the drawable id must come back, so the restored entry is
        // usable as well as named.
        assertEquals(R.drawable.bg_main_2, manager.getWallpaper().resId);
    }

    @Test
    public void aStoredWallpaperOfUnknownSourceGivesTheDefaultAtEachStart() throws Exception {
        Application app = FreshStart.start();
        // An old-format entry with no source field.
        new PreferenceStore(app, "BackgroundConfig").putString("KEY_WALLPAGER", "{\"b\":\"bg_main_2\",\"e\":1}");
        // Two starts: the default must still come back after the first start has already run
        // reload over the old entry.
        for (int start = 0; start < 2; start++) {
            PickerPages.forget(WallpaperManager.class);
            WallpaperManager manager = WallpaperManager.getInstance(app);
            manager.reload();
            assertEquals("bg_main_003", manager.getWallpaper().resName);
        }
    }
}
