/*
 * Marker contract for the classic launcher settings screen that adds nothing to BaseView.
 */
package com.github.draralor.function.classicLauncherSetting;

import com.github.common.base.BaseView;

public interface ClassicLauncherSettingView extends BaseView {

}
