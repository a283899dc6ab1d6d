package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.wallPagerManager.BaseWallPagerManagerActivity;

/**
 * 壁纸管理界面
 */
public class WallPagerManagerActivity extends BaseWallPagerManagerActivity {
}
