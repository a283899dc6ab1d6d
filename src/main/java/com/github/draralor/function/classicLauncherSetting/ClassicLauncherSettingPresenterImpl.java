package com.github.draralor.function.classicLauncherSetting;

import android.app.Activity;

/**
 * The rows of the launcher settings screen store their values themselves; the presenter only
 * registers with its view.
 */
public class ClassicLauncherSettingPresenterImpl implements ClassicLauncherSettingPresenter {
    private Activity activity;
    private ClassicLauncherSettingView view;

    ClassicLauncherSettingPresenterImpl(Activity activity, ClassicLauncherSettingView view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }
}
