/*
 * Screen side of the mode contract; the presenter sends it stored modes.
 */
package com.github.draralor.function.modeSwitch;

import com.github.common.base.BaseView;

public interface ModeSwitchView extends BaseView<ModeSwitchPresenterContract> {
    void updateMode(int mode);
}
