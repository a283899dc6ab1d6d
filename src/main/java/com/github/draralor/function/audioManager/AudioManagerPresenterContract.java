/*
 * Single-method contract the click-sound screen's view uses to ask its presenter for the audio
 * list.
 */
package com.github.draralor.function.audioManager;

/**
 * Presenter side of the click-sound screen.
 */
public interface AudioManagerPresenterContract {
    void loadAudioList();
}
