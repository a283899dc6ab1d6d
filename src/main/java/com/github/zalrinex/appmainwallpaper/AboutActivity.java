package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.baseAbout.BaseAboutActivity;

/**
 * 关于界面
 */
public class AboutActivity extends BaseAboutActivity {
}
