/*
 * Links the audio list view to ClickSoundManager. The constructor registers the presenter with the
 * view, and loadAudioList sends the manager's paths and names to updateUI as keys and labels.
 */
package com.github.draralor.function.audioManager;

import android.content.Context;

import com.github.draralor.manager.ClickSoundManager;

public class AudioManagerPresenter implements AudioManagerPresenterContract {

    private AudioManagerView view;
    private Context context;
    private ClickSoundManager playerManager;

    AudioManagerPresenter(Context context, AudioManagerView view) {
        this.context = context;
        this.view = view;
        this.playerManager = ClickSoundManager.getInstance(context);

        view.setPresenter(this);
    }

    public void loadAudioList() {
        view.updateUI(playerManager.getAudioPaths(), playerManager.getAudioNames());
    }
}
