/*
 * Called by the settings screen so the presenter pushes state into its view.
 */
package com.github.draralor.function.setting;

public interface SettingPresenter {
    void start();
}
