package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.commonSetting.BaseCommonSettingActivity;

/**
 * 通用设置界面
 */
public class CommonSettingActivity extends BaseCommonSettingActivity {
}
