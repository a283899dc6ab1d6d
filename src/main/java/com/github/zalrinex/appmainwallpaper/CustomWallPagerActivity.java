package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.customWallpaper.BaseCustomWallPagerV2Activity;

/**
 * 自定义壁纸界面
 */
public class CustomWallPagerActivity extends BaseCustomWallPagerV2Activity {
}
