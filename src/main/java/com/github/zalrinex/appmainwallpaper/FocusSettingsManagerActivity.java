package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.focusSettingsManager.BaseFocusSettingsManagerActivity;

/**
 * 焦点设置管理界面
 */
public class FocusSettingsManagerActivity extends BaseFocusSettingsManagerActivity {
}
