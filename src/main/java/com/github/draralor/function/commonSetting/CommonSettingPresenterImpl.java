/*
 * Holds no state: construction wires it to the view, and start() does nothing.
 */
package com.github.draralor.function.commonSetting;

import android.app.Activity;

/**
 * The rows of the general settings screen store their values themselves; the presenter only
 * registers with its view.
 */
public class CommonSettingPresenterImpl implements CommonSettingPresenter {
    CommonSettingPresenterImpl(Activity activity, CommonSettingView view) {
        // The view has its presenter as soon as this object is constructed.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }
}
