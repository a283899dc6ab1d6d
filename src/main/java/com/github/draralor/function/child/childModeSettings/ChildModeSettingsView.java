/*
 * Marker view contract binding this screen to ChildModeSettingsPresenter, adding no methods.
 */
package com.github.draralor.function.child.childModeSettings;

import com.github.common.base.BaseView;

public interface ChildModeSettingsView extends BaseView<ChildModeSettingsPresenter> {
}
