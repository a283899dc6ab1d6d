/*
 * Lets the focus-settings presenter give the screen its list of resource cards and the style to
 * mark as chosen.
 */
package com.github.draralor.function.focusSettingsManager;

import com.github.draralor.entity.ResEntity;
import com.github.common.base.BaseView;

import java.util.List;

interface FocusSettingsView extends BaseView<FocusSettingsPresenter> {
    void updateFocus(List<ResEntity> items);
    void initDefaultFocus(String resName, String style);
}
