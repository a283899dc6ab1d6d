package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.customTransmission.BaseCustomTransmissionActivity;

/**
 * 自定义传输界面
 */
public class CustomTransmissionActivity extends BaseCustomTransmissionActivity {
}
