package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.setting.BaseSettingActivity;

/**
 * 设置界面
 */
public class SettingActivity extends BaseSettingActivity {
}
