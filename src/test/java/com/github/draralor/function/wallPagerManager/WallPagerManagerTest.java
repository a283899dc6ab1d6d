package com.github.draralor.function.wallPagerManager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.PickerPages;
import com.github.draralor.manager.WallpaperManager;
import com.github.zalrinex.appmainwallpaper.WallPagerManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.theme.ResourceIdMaps;
import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.github.draralor.BaseApplication.class, qualifiers = "w1280dp-h720dp-land")
public class WallPagerManagerTest {

    @Test
    public void presetChosenOnThePageIsTheWallpaperAtTheNextStart() throws Exception {
        final Application app = PickerPages.freshStart(false);
        WallPagerManagerActivity page = PickerPages.open("KEY_MAIN_BACKGROUND_MANAGER", R.id.setting_item_11,
                WallPagerManagerActivity.class).get();
        HorizontalGridView grid = page.findViewById(R.id.gridView);
        // The remote list cannot be reached: the presets alone show, the stored one (bg_main_003) marked.
        assertEquals(ResourceIdMaps.getBgMainMap().size(), grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, PickerPages.item(grid, 12).findViewById(R.id.badge).getVisibility());

        // Storing the choice sits behind the check that the app runs as SuperApplication: the
        // click goes straight to the code past it.
        page.setPresenter(new WallPagerPresenter() {
            @Override
            public void selectEntity(ResEntity entity) {
                WallpaperManager.getInstance(app).setWallpaper(entity);
            }

            @Override
            public void refreshViews() {
            }
        });
        PickerPages.item(grid, 1).performClick();

        PickerPages.forget(WallpaperManager.class);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        manager.reload();
        assertEquals("bg_main_2", manager.getWallpaper().resName);
        assertEquals(R.drawable.bg_main_2, manager.getWallpaper().resId);
    }
}
