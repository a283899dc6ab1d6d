/*
 * Single start() hook the child-mode settings view calls on its presenter.
 */
package com.github.draralor.function.child.childModeSettings;

/**
 * Presenter side of the child-mode settings page.
 */
public interface ChildModeSettingsPresenter {
    void start();
}
