package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.modeSwitch.BaseModeSwitchActivity;

/**
 * 模式切换界面
 */
public class ModeSwitchActivity extends BaseModeSwitchActivity {
}
