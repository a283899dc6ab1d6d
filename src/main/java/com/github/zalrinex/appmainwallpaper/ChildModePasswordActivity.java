package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.child.childModePassword.BaseChildModePasswordActivity;

/**
 * 儿童模式验证密码界面
 */
public class ChildModePasswordActivity extends BaseChildModePasswordActivity {

}
