/*
 * Single start() hook the general settings view calls on its presenter.
 */
package com.github.draralor.function.commonSetting;

public interface CommonSettingPresenter {
    void start();
}
