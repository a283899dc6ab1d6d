/*
 * Two setting rows over SettingsManager, wired up in initView(), which onCreate calls once. The
 * rows item shows the stored value and writes each change straight back. The mode item only opens
 * another page through the router.
 */
package com.github.draralor.function.layoutManager;

import android.os.Bundle;

import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.manager.SettingsManager;
import com.github.jallalia.widget.SettingItemView;

import res.R;
import router.Router;

/**
 * Home layout page: the number of app rows the home grid shows (the rows setting SettingsManager
 * keeps, which the home screen follows at once) and the launcher mode, which picks the home layout
 * (opens the mode switch page).
 */
public class BaseLayoutManagerActivity extends BaseAudioActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.layout_manager_page);
        // final so the anonymous listener can use it; the application context is passed to the
        // singleton.
        final SettingsManager settingsManager = SettingsManager.getInstance(getApplicationContext());

        SettingItemView rowsItem = findViewById(R.id.layout_rows);
        // The row shows the stored item as its current value and the stored list as its options.
        rowsItem.setValues(settingsManager.getRowsItem(this), settingsManager.getRowsList(this));
        rowsItem.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // Every change is stored at once; this page has no save button.
                settingsManager.setRowsItem(item);
            }
        });
        // Focus starts on the rows setting.
        rowsItem.requestFocus();

        SettingItemView modeItem = findViewById(R.id.layout_mode);
        // No values are set on this item here. Any value change only opens the mode switch page
        // and stores nothing itself.
        modeItem.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                Router.open(getApplicationContext(), "KEY_MODE_SWITCH");
            }
        });
    }
}
