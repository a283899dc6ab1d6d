/*
 * Contract the mode-switch screen calls when the user picks one of its tiles.
 */
package com.github.draralor.function.modeSwitch;

public interface ModeSwitchPresenterContract {
    /**
     * Stores the chosen mode.
     */
    void selectMode(ModeItem modeItem);
}
