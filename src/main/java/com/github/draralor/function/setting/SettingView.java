/*
 * View side of the settings contract; setUpgrade refreshes the upgrade tile's flag.
 */
package com.github.draralor.function.setting;

import com.github.common.base.BaseView;

public interface SettingView extends BaseView<SettingPresenter> {
    void setUpgrade(boolean upgrade);
}
