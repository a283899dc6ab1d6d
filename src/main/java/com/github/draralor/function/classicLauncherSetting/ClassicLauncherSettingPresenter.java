/*
 * Single start() hook the launcher settings view calls on its presenter.
 */
package com.github.draralor.function.classicLauncherSetting;

public interface ClassicLauncherSettingPresenter {
    void start();
}
