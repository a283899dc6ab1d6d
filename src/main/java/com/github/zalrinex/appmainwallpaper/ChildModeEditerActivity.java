package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.child.childModeEditer.BaseChildModeEditerActivity;

/**
 * 儿童模式编辑界面
 */
public class ChildModeEditerActivity extends BaseChildModeEditerActivity {

}
