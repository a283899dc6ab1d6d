package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.uploadManager.BaseUploadManagerActivity;

/**
 * 自定义传输界面
 */
public class CustomTransmissionActivity extends BaseUploadManagerActivity {
}
