/*
 * Holds no state: construction wires it to the view, and start() does nothing.
 */
package com.github.draralor.function.child.childModeSettings;

import android.content.Context;

/**
 * The settings page reads and stores its options through ChildModeManager itself, so this
 * presenter only hands itself to the view.
 */
public class ChildModeSettingsPresenterImpl implements ChildModeSettingsPresenter {
    public ChildModeSettingsPresenterImpl(ChildModeSettingsView view, Context context) {
        // Registering in the constructor means the view has its presenter as soon as this object
        // exists.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }
}
