package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.layoutManager.BaseLayoutManagerActivity;

/**
 * 布局管理界面
 */
public class LayoutManagerActivity extends BaseLayoutManagerActivity {
}
