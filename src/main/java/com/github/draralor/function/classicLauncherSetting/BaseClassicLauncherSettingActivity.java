/*
 * Builds the classic launcher settings screen. It inflates the settings layout, then wires each
 * row in one of two ways: option rows read their current choice from SettingsManager or
 * PhotoRotator and write a new pick back at once, while action rows pass a fixed screen key to
 * Router.open. onCreate must run initView before init, because init reads mBinding. A presenter is
 * created and started last.
 */
package com.github.draralor.function.classicLauncherSetting;

import android.os.Bundle;

import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.function.photomanager.PhotoRotator;
import com.github.draralor.manager.SettingsManager;
import com.github.jallalia.widget.SettingItemView;

import java.util.ArrayList;
import java.util.List;

import app.databinding.SettingsBinding;

import router.Router;

public class BaseClassicLauncherSettingActivity extends BaseAudioActivity implements ClassicLauncherSettingView {
    private ClassicLauncherSettingPresenter mPresenter;
    /**
     * Created in initView. init and its listeners dereference it, so it must exist before init
     * runs.
     */
    private SettingsBinding mBinding;

    /**
     * Filled in init from the shared instances and null until then. The row listeners in init use
     * them after that point.
     */
    private SettingsManager mConfigManager;
    private PhotoRotator mPhotoRotator;

    /**
     * Left empty, so this screen does no immersion setup of its own.
     */
    @Override
    public void initImmersion() { }

    /**
     * Routes the untyped contract call to the typed overload. Any argument that is not a
     * ClassicLauncherSettingPresenter throws ClassCastException.
     */
    @Override
    public void setPresenter(Object presenter) {
        setPresenter((ClassicLauncherSettingPresenter) presenter);
    }

    public void setPresenter(ClassicLauncherSettingPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. initView creates mBinding, and the first line of row wiring in init
        // dereferences it, so swapping these calls would throw NullPointerException.
        initView();
        init();
        initContract();
    }

    @Override
    public void init() {
        super.init();

        mConfigManager = SettingsManager.getInstance(getApplicationContext());
        mPhotoRotator = PhotoRotator.getInstance(getApplicationContext());

        // Each option row is seeded with its current item plus the full list of choices. Its
        // listener stores the new pick immediately, so there is no separate save step.
        mBinding.settingItem4.setValues(mConfigManager.getRowsItem(this), mConfigManager.getRowsList(this));
        mBinding.settingItem4.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                mConfigManager.setRowsItem(item);
            }
        });

        // Both sound rows share the same choice list from getSoundList and differ only in which
        // setting they read and write.
        mBinding.settingItem12.setValues(mConfigManager.getVideoWallpaperSoundItem(this), mConfigManager.getSoundList(this));
        mBinding.settingItem12.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                mConfigManager.setVideoWallpaperSound(item);
            }
        });

        mBinding.settingItem9.setValues(mConfigManager.getRemoteControllerSoundItem(this), mConfigManager.getSoundList(this));
        mBinding.settingItem9.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                mConfigManager.setRemoteControllerSound(item);
            }
        });

        // This row gets no values. Any value change just opens the photo manager screen, and the
        // item is ignored.
        mBinding.settingItem6.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                Router.open(getApplicationContext(), "KEY_PHOTO_MANAGER");
            }
        });

        // Duration and polling mode are kept by PhotoRotator rather than SettingsManager. The
        // item's value is cast to Integer, so a value of any other type throws ClassCastException.
        mBinding.settingItem7.setValues(mPhotoRotator.getSelectedDurationItem(), mPhotoRotator.getDurationItems());
        mBinding.settingItem7.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                mPhotoRotator.setDuration((Integer) item.value);
            }
        });

        mBinding.settingItem8.setValues(mPhotoRotator.getSelectedPollingModeItem(this), mPhotoRotator.getPollingModeItems(this));
        mBinding.settingItem8.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                mPhotoRotator.setPollingMode((Integer) item.value);
            }
        });

        updateHomeName();
    }

    private void updateHomeName() {
        List<SettingItemView.Item> items = new ArrayList<>();
        String name = SettingsManager.getInstance(getApplicationContext()).getHomeName();
        SettingItemView.Item item = new SettingItemView.Item(name, name);
        items.add(item);

    }

    /**
     * Builds the presenter with this activity passed for both arguments and starts it. No
     * reference is kept here, so mPresenter is only set if setPresenter is called.
     */
    public void initContract() {
        new ClassicLauncherSettingPresenterImpl(this, this).start();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // Gives the rows option the initial focus when the screen opens.
        mBinding.settingItem4.requestFocus();

        // None of the rows wired below carry values. Each one forwards any value change to
        // Router.open with a fixed screen key and ignores the item.
        mBinding.settingItem11.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                Router.open(getApplicationContext(), "KEY_MAIN_BACKGROUND_MANAGER");
            }
        });

        mBinding.settingItem2.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                Router.open(getApplicationContext(), "KEY_CUSTOM_WALL_PAGER_MANAGER");
            }
        });

        mBinding.settingItem5.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                Router.open(getApplicationContext(), "KEY_UPLOADED_FILES_MANAGER");
            }
        });

        mBinding.settingItem3.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                Router.open(getApplicationContext(), "KEY_SELECT_BACKGROUND_MANAGER");
            }
        });

        mBinding.settingItem1.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                Router.open(getApplicationContext(), "KEY_ITEM_BACKGROUND_MANAGER");
            }
        });

        mBinding.settingItem10.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                Router.open(getApplicationContext(), "KEY_AUDIO_MANAGER");
            }
        });
    }
}
