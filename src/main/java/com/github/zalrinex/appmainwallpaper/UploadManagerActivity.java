package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.uploadManager.BaseUploadManagerActivity;

/**
 * 上传管理界面
 */
public class UploadManagerActivity extends BaseUploadManagerActivity {
}
