/*
 * Builds the general settings screen from the about layout. The language and launcher rows open
 * dialogs, the mouse mode and time rows store picks through SettingsManager, and a clear-data row
 * asks for confirmation before wiping app data. Unlike the classic screen, onCreate runs init
 * before initView, because initView reads mConfigManager when seeding rows. A presenter is created
 * and started last.
 */
package com.github.draralor.function.commonSetting;

import android.os.Bundle;

import com.github.draralor.dialog.LanguageDialog;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.manager.SettingsManager;
import com.github.jallalia.dialog.Standard1ButtonDialog;
import com.github.jallalia.dialog.Standard2ButtonDialog;
import com.github.jallalia.widget.SettingItemView;

import app.ids.StringIds;

import app.databinding.SettingsAboutBinding;

import app.util.PackageUtils;

public class BaseCommonSettingActivity extends BaseAudioActivity implements CommonSettingView {
    private CommonSettingPresenter mPresenter;
    private SettingsAboutBinding mActivityCommonSettingBinding;

    private SettingsManager mConfigManager;

    @Override
    public void setPresenter(Object presenter) {
        setPresenter((CommonSettingPresenter) presenter);
    }

    public void setPresenter(CommonSettingPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must come first. It assigns mConfigManager, which initView dereferences when
        // seeding the mouse mode and time rows.
        init();
        initView();
        initContract();
    }

    @Override
    public void init() {
        super.init();

        mConfigManager = SettingsManager.getInstance(getApplicationContext());
    }

    /**
     * The presenter is started but not stored here, so mPresenter is only set through
     * setPresenter.
     */
    public void initContract() {
        new CommonSettingPresenterImpl(this, this).start();
    }

    @Override
    public void initView() {
        super.initView();
        mActivityCommonSettingBinding = SettingsAboutBinding.inflate(getLayoutInflater());
        setContentView(mActivityCommonSettingBinding.getRoot());

        // Focus starts on the language row. Any value change there opens the language dialog
        // instead of storing the item.
        mActivityCommonSettingBinding.settingItem4.requestFocus();
        mActivityCommonSettingBinding.settingItem4.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                LanguageDialog.showLanguageDialog(BaseCommonSettingActivity.this);
            }
        });

        mActivityCommonSettingBinding.settingItem2.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                selectLauncher();
            }
        });

        // The mouse mode pick is written straight to SettingsManager when it changes.
        mActivityCommonSettingBinding.settingItem5.setValues(mConfigManager.getMouseModeItem(this), mConfigManager.getMouseModeList(this));
        mActivityCommonSettingBinding.settingItem5.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                mConfigManager.setMouseMode(item);
            }
        });

        mActivityCommonSettingBinding.settingItem3.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // A new confirmation dialog is built on every change. The listener captures it so
                // each button can dismiss that same instance.
                Standard2ButtonDialog dialog = new Standard2ButtonDialog(BaseCommonSettingActivity.this);
                dialog.setTitle(getString(StringIds.clearDataTitle));
                dialog.setNegativeText(getString(StringIds.cancel));
                dialog.setPositiveText(getString(StringIds.confirm));
                // Focus starts on cancel, so pressing the confirm key without moving focus only
                // closes the dialog.
                dialog.setNegativeDefaultFocus();
                dialog.setOnClickListener(new Standard2ButtonDialog.OnButtonClickListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        // App data is cleared only on the positive button, and the dialog is
                        // dismissed after the clear call returns.
                        PackageUtils.clearAppData(getApplicationContext());
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        mActivityCommonSettingBinding.settingItem1.setValues(mConfigManager.getTimeFormatItem(this), mConfigManager.getSoundList(this));
        mActivityCommonSettingBinding.settingItem1.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // The item's value is cast to Integer before it is passed to set24HourTime. A
                // value of any other type throws ClassCastException.
                mConfigManager.set24HourTime((Integer) item.value);
            }
        });
    }

    /**
     * Shows an information-only dialog with a title and a single OK button. Both the button and a
     * touch outside just close it, and no setting changes.
     */
    private void selectLauncher() {
        Standard1ButtonDialog dialog = new Standard1ButtonDialog(this);
        dialog.setTitle(getString(StringIds.selectLauncherTitle));
        dialog.setOKText(getString(StringIds.okText));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnClickListener(new Standard1ButtonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
