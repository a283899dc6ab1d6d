/*
 * Data for one settings tile. The fields are public and mutable, and the four-argument constructor
 * delegates to the full one with upgradeAvailable false.
 */
package com.github.draralor.function.setting;

/**
 * One tile of the settings grid. type decides what a click does; activityName is the routed page
 * a tile without its own handling opens.
 */
public class SettingItem {
    public int type;
    public String activityName;
    public String title;
    public int iconRes;
    /**
     * True for the tile that should show the update arrow.
     */
    public boolean upgradeAvailable;

    public SettingItem(int type, String activityName, String title, int iconRes) {
        this(type, activityName, title, iconRes, false);
    }

    public SettingItem(int type, String activityName, String title, int iconRes, boolean upgradeAvailable) {
        this.type = type;
        this.activityName = activityName;
        this.title = title;
        this.iconRes = iconRes;
        this.upgradeAvailable = upgradeAvailable;
    }
}
