/*
 * Builds the remote-control settings page from three SettingItemView rows. The sound row and the
 * mouse row are each seeded with SettingsManager's current item and option list, and they write
 * every change straight back to it. The audio row carries no values and only acts as a link to the
 * page registered under KEY_AUDIO_MANAGER. The activity caches nothing, so the rows show the
 * stored settings as they were when the page was created.
 */
package com.github.draralor.function.remoteControl;

import android.os.Bundle;

import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.manager.SettingsManager;
import com.github.jallalia.widget.SettingItemView;

import res.R;
import router.Router;

/**
 * Remote-control page: the settings the app keeps for the remote's keys, that is the key click
 * sound on or off, the choice of click sound (opens the audio page) and mouse mode.
 */
public class BaseRemoteControlActivity extends BaseAudioActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.remote_control_page);
        final SettingsManager settingsManager = SettingsManager.getInstance(getApplicationContext());

        SettingItemView soundItem = findViewById(R.id.remote_click_sound);
        soundItem.setValues(settingsManager.getRemoteControllerSoundItem(this), settingsManager.getSoundList(this));
        soundItem.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                settingsManager.setRemoteControllerSound(item);
            }
        });
        // The sound row takes the initial focus, so remote D-pad navigation has a starting point.
        soundItem.requestFocus();

        SettingItemView audioItem = findViewById(R.id.remote_audio);
        audioItem.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // Any value change on this row opens the audio page, and the item passed in is
                // ignored.
                Router.open(getApplicationContext(), "KEY_AUDIO_MANAGER");
            }
        });

        SettingItemView mouseItem = findViewById(R.id.remote_mouse_mode);
        mouseItem.setValues(settingsManager.getMouseModeItem(this), settingsManager.getMouseModeList(this));
        mouseItem.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                settingsManager.setMouseMode(item);
            }
        });
    }
}
