package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.child.childModeSettings.BaseChildModeSettingsActivity;

/**
 * 儿童模式设置界面
 */
public class ChildModeSettingsActivity extends BaseChildModeSettingsActivity {
}
