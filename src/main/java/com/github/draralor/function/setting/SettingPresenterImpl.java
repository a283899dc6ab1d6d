/*
 * Presenter for the settings grid. The constructor stores the activity and view and registers
 * itself with the view. start reads the version flag and pushes it to the view.
 */
package com.github.draralor.function.setting;

import android.app.Activity;

import com.github.draralor.manager.SettingsManager;

public class SettingPresenterImpl implements SettingPresenter {
    private Activity activity;
    private SettingView view;

    SettingPresenterImpl(Activity activity, SettingView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Tells the view whether the remote configuration knows a newer version, which shows the
     * arrow on the update tile.
     */
    @Override
    public void start() {
        view.setUpgrade(SettingsManager.isVersionCodeNewer(activity));
    }
}
