package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.classicLauncherSetting.BaseClassicLauncherSettingActivity;

/**
 * 经典启动器设置界面
 */
public class ClassicLauncherSettingActivity extends BaseClassicLauncherSettingActivity {
}
