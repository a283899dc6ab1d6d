/*
 * Sends the selected tile backgrounds and all presets to the view, and writes each toggle back to
 * WallpaperManager one entity at a time. No list is sent again after a toggle, so the view keeps
 * its own checked state.
 */
package com.github.draralor.function.itemBackgroundManager;

import android.content.Context;

import com.github.draralor.entity.ResEntity;
import com.github.draralor.manager.WallpaperManager;

/**
 * Shows every preset tile background, marks the ones the home tiles cycle through, and stores each
 * toggle in WallpaperManager.
 */
public class ItemBackgroundManagerPresenter implements ItemBackgroundManagerPresenterContract {

    private ItemBackgroundManagerView view;
    private WallpaperManager manager;

    public ItemBackgroundManagerPresenter(ItemBackgroundManagerView view, Context context) {
        this.view = view;
        this.manager = WallpaperManager.getInstance(context.getApplicationContext());
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The selected set goes first, so the view can check those entries as the full list
        // arrives.
        view.updateAvailableItems(manager.getItemBackgrounds());
        view.updateAllItems(manager.getPresetBackgrounds());
    }

    @Override
    public void onToggle(ResEntity entity, boolean selected) {
        // Each toggle is written at once; there is no batch save step.
        manager.updateItemBackground(entity, selected);
    }
}
