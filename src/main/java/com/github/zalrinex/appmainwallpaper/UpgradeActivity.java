package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.upgrade.BaseUpgradeActivity;

/**
 * 升级界面
 */
public class UpgradeActivity extends BaseUpgradeActivity {
}
