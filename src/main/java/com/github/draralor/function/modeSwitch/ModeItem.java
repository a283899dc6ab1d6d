/*
 * Plain data holder for one mode tile: the constructor fills the public fields once, and
 * selectMode receives the tile whole.
 */
package com.github.draralor.function.modeSwitch;

/**
 * One tile of the mode grid: its label, mode code (1 simple, 2 iq, 3 child, 4 professional) and
 * icon.
 */
public class ModeItem {
    public String name;
    public int mode;
    public int iconRes;

    public ModeItem(String name, int mode, int iconRes, boolean checked) {
        this.name = name;
        this.mode = mode;
        this.iconRes = iconRes;
    }
}
