/*
 * Holds no state: construction wires it to the view, and start() does nothing.
 */
package com.github.draralor.function.classicLauncherSetting;

import android.app.Activity;

/**
 * The rows of the launcher settings screen store their values themselves; the presenter only
 * registers with its view.
 */
public class ClassicLauncherSettingPresenterImpl implements ClassicLauncherSettingPresenter {
    ClassicLauncherSettingPresenterImpl(Activity activity, ClassicLauncherSettingView view) {
        // Registering in the constructor means the view has its presenter as soon as this object
        // exists.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }
}
