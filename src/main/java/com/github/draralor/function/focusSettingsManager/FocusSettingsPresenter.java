/*
 * Loads the focus-frame choices and reports the user's pick as a name and style.
 */
package com.github.draralor.function.focusSettingsManager;

/**
 * Presenter side of the focus-frame settings screen.
 */
public interface FocusSettingsPresenter {
    void loadFocusSettings();

    void onFocusSelected(String resName, String style);
}
