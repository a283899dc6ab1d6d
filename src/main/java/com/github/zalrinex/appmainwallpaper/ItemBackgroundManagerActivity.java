package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.itemBackgroundManager.BaseItemBackgroundManagerActivity;

/**
 * 条目背景管理界面
 */
public class ItemBackgroundManagerActivity extends BaseItemBackgroundManagerActivity {
}
