package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.function.TVLock.BaseTVLockActivity;

/**
 * 电视锁界面
 */
public class TVLockActivity extends BaseTVLockActivity {
}
