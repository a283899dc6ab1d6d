package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.screensaver.BaseScreenSaverActivity;

/**
 * 屏保界面
 */
public class ScreenSaverActivity extends BaseScreenSaverActivity {
}
