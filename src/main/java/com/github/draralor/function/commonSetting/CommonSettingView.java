/*
 * Marker contract for the general settings screen that adds nothing to BaseView.
 */
package com.github.draralor.function.commonSetting;

import com.github.common.base.BaseView;

public interface CommonSettingView extends BaseView {

}
