/*
 * More screen registered under KEY_MORE; its onCreate only hands the saved state to the base
 * activity.
 */
package com.github.zalrinex.appmainwallpaper;

import android.os.Bundle;

import com.github.draralor.function.more.BaseMoreActivity;

/**
 * 更多界面
 */
public class MoreActivity extends BaseMoreActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
