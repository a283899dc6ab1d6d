/*
 * Reads the current focus icon, its style and the preset icons from WallpaperManager for the view,
 * and writes a pick back. The view is not told again after a pick, so the view must update itself.
 */
package com.github.draralor.function.focusSettingsManager;

import android.content.Context;

import com.github.draralor.manager.WallpaperManager;

/**
 * Lists the focus icons with their stored style and stores the one the user picks in
 * WallpaperManager, where the home tiles read it.
 */
public class FocusSettingsPresenterImpl implements FocusSettingsPresenter {

    private FocusSettingsView view;
    private WallpaperManager manager;

    public FocusSettingsPresenterImpl(FocusSettingsView view, Context context) {
        this.view = view;
        this.manager = WallpaperManager.getInstance(context.getApplicationContext());
        view.setPresenter(this);
    }

    @Override
    public void loadFocusSettings() {
        // Current name and style go first, so the view can mark them when the preset list arrives.
        view.initDefaultFocus(manager.getFocusBackgroundName(), manager.getFocusSelectBackground());
        view.updateFocus(manager.getPresetFocusBackgrounds());
    }

    @Override
    public void onFocusSelected(String resName, String style) {
        // Name and style are two separate writes, so both always change together on a pick.
        manager.setFocusBackground(resName);
        manager.setFocusSelectBackground(style);
    }
}
