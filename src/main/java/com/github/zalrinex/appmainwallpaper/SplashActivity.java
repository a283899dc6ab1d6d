/*
 * Splash screen registered under KEY_SPLASH; its onCreate only hands the saved state to the base
 * activity.
 */
package com.github.zalrinex.appmainwallpaper;

import android.os.Bundle;

import com.github.draralor.function.splash.BaseSplashActivity;

/**
 * 开机动画界面
 */
public class SplashActivity extends BaseSplashActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
