package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.child.childMode.BaseChildModeActivity;

/**
 * 儿童模式界面
 */
public class ChildModeActivity extends BaseChildModeActivity {
}
