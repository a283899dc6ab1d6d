package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.topButtonManager.BaseTopButtonManagerActivity;

/**
 * 顶部按钮管理界面
 */
public class TopButtonManagerActivity extends BaseTopButtonManagerActivity {
}
