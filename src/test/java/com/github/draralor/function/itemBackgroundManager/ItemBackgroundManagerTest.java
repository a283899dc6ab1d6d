/*
 * Checks the home-tile background picker: adding a background and the limits on how many may be
 * chosen. Home stands in for the home screen as an EventBus subscriber that records each position
 * the page posts. The first test registers Home before opening the page and unregisters it after
 * destroying the page, then reloads WallpaperManager from storage. The second test counts the
 * chosen list across clicks and reads the toast shown at each limit.
 */
package com.github.draralor.function.itemBackgroundManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.leanback.widget.HorizontalGridView;

import com.github.draralor.function.PickerPages;
import com.github.draralor.manager.WallpaperManager;
import com.github.zalrinex.appmainwallpaper.ItemBackgroundManagerActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.model.PositionHolder;
import res.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
@LazyApplication(LazyLoad.ON)
public class ItemBackgroundManagerTest {

    public static class Home {
        final List<Integer> refreshes = new ArrayList<>();

        @Subscribe
        public void onMessageEvent(PositionHolder holder) {
            // Records every posted position in order, so the test can look for one among any
            // others.
            refreshes.add(holder.position);
        }
    }

    private static HorizontalGridView grid(ActivityController<?> page) {
        return page.get().findViewById(R.id.gridId);
    }

    @Test
    public void backgroundAddedOnThePageJoinsTheHomeTileCycle() throws Exception {
        Application app = PickerPages.freshStart(false);
        Home home = new Home();
        EventBus.getDefault().register(home);
        ActivityController<ItemBackgroundManagerActivity> page =
                PickerPages.open(R.id.setting_item_1, ItemBackgroundManagerActivity.class);

        PickerPages.item(grid(page), 5).performClick();
        // The page is taken through pause, stop and destroy before unregistering, so any event it
        // posts on the way out is still recorded.
        page.pause().stop().destroy();
        EventBus.getDefault().unregister(home);

        // A refresh for position 3 is expected among the recorded events after the add.
        assertTrue(home.refreshes.contains(3));
        PickerPages.forget(WallpaperManager.class);
        WallpaperManager manager = WallpaperManager.getInstance(app);
        manager.reload();
        // Five default backgrounds, then the added one: the sixth home tile wears it.
        assertEquals(R.drawable.item_bg_0, manager.getItemBackgroundResId(5));
    }

    @Test
    public void choiceStaysBetweenOneAndSevenBackgrounds() throws Exception {
        Application app = PickerPages.freshStart(true);
        HorizontalGridView grid = grid(PickerPages.open(R.id.setting_item_1, ItemBackgroundManagerActivity.class));
        // The list is read once and checked after the clicks, so the manager is expected to change
        // this same list in place.
        List<?> chosen = WallpaperManager.getInstance(app).getItemBackgrounds();

        // Starting from five chosen backgrounds, clicks at 5 and 6 bring the count to seven. The
        // click at 7 is refused at that cap and shows the max-items toast.
        for (int position = 5; position <= 7; position++) {
            PickerPages.item(grid, position).performClick();
        }
        assertEquals(7, chosen.size());
        assertEquals(app.getString(R.string.maxItemsMessage), ShadowToast.getTextOfLatestToast());

        // Clicks at 0 through 6 deselect the seven chosen backgrounds one by one until one
        // remains. The final click, at 6, is refused with the at-least-one toast.
        for (int position = 0; position <= 6; position++) {
            PickerPages.item(grid, position).performClick();
        }
        assertEquals(1, chosen.size());
        assertEquals(app.getString(R.string.atLeastOneItemMessage), ShadowToast.getTextOfLatestToast());
    }
}
