/*
 * Main screen registered under KEY_MAIN; onCreate only passes the saved state on to the base.
 */
package com.github.zalrinex.appmainwallpaper;

import android.os.Bundle;

import com.github.draralor.function.main.BaseMainActivity;

public class MainActivity extends BaseMainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
