/*
 * Edit screen registered under KEY_EDIT; its onCreate only hands the saved state to the base
 * activity.
 */
package com.github.zalrinex.appmainwallpaper;

import android.os.Bundle;

import com.github.draralor.function.edit.BaseEditActivity;

/**
 * 编辑界面
 */
public class EditActivity extends BaseEditActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
