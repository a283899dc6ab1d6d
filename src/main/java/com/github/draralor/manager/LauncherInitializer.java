/*
 * Runs launcher start-up setup. init does a one-time setup guarded by the settings' init-style
 * flag: it picks a switch mode from the running package name, then seeds a default wallpaper.
 * After that, on every call, it checks the package against a fixed list of launcher package names
 * and, when it is not listed, posts a restart to the main thread after a random delay. The
 * SettingsManager and WallpaperManager singletons hold the state that carries across calls.
 */
package com.github.draralor.manager;

import android.content.Context;

import com.github.draralor.entity.ResEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.threading.MainThread;

import app.theme.ResourceIdMaps;

import app.logging.AppRestarter;
import app.logging.Logger;

import app.whitelist.PackageWhitelist;

public abstract class LauncherInitializer {

    /**
     * Replaces the wallpaper only when none is set or the current one is named bg_main_1, so any
     * other choice is kept. The new entity pairs the id that ResourceIdMaps gives for bg_main_003
     * with that same name.
     */
    private static void initDefaultWallpaper(Context context) {
        WallpaperManager wpManager = WallpaperManager.getInstance(context);
        ResEntity currentWallpaper = wpManager.getWallpaper();
        if (currentWallpaper == null || "bg_main_1".equals(currentWallpaper.resName)) {
            ResEntity defaultWallpaper = new ResEntity(ResourceIdMaps.getBgMainId("bg_main_003"), "bg_main_003");
            wpManager.setWallpaper(defaultWallpaper);
        }
    }

    // Picks the launcher style from the installed flavour's package name
    private static void initLauncherMode(Context context) {
        SettingsManager sm = SettingsManager.getInstance(context);
        String packageName = context.getPackageName();
        if (packageName.equals("com.github.supertvlauncher") ||
            packageName.equals("com.github.payed.classic.tvlauncher")) {
            sm.setSwitchMode(1);
            Logger.log("OneTimeInit", "init style MODE_CLASSIC");
        } else if (packageName.equals("com.github.zalrinex.appmainwallpaper") ||
            packageName.equals("com.github.zalrinex.payed.appmainwallpaper")) {
            sm.setSwitchMode(2);
            Logger.log("OneTimeInit", "init style MODE_MAIN_WALLPAPER");
        } else if (packageName.equals("com.github.albumtvlauncher") ||
            packageName.equals("com.github.albumtvlauncherpro")) {
            sm.setSwitchMode(4);
            Logger.log("OneTimeInit", "init style MODE_FAMILY_ALBUM");
        } else if (packageName.equals("com.github.zalrinex.appchildlock") ||
            packageName.equals("com.github.zalrinex.appchildlockpro")) {
            sm.setSwitchMode(3);
            Logger.log("OneTimeInit", "init style MODE_CHILD");
        } else {
            sm.setSwitchMode(1);
            Logger.log("OneTimeInit", "init style MODE_CLASSIC");
        }
    }

    public static void init(final Context context) {
        SettingsManager settings = SettingsManager.getInstance(context);
        // The flag is stored before the mode and wallpaper steps, so later calls skip this block.
        if (!settings.isInitStyle()) {
            settings.setInitStyle(true);
            initLauncherMode(context);
            initDefaultWallpaper(context);
        }
        // Unlike the block above, this check runs on every call to init.
        scheduleDelayedLauncherCheck(context);
    }

    // If the app is not one of the known launcher packages, runs the restarter after a random delay
    private static void scheduleDelayedLauncherCheck(final Context context) {
        List<String> launcherPackages = new ArrayList<>();
        launcherPackages.add("com.github.supertvlauncher");
        launcherPackages.add("com.github.payed.classic.tvlauncher");
        launcherPackages.add("com.github.zalrinex.appmainwallpaper");
        launcherPackages.add("com.github.zalrinex.payed.appmainwallpaper");
        launcherPackages.add("com.github.albumtvlauncher");
        launcherPackages.add("com.github.albumtvlauncherpro");
        launcherPackages.add("com.github.zalrinex.appchildlock");
        launcherPackages.add("com.github.zalrinex.appchildlockpro");
        // The list matches the eight package names in initLauncherMode, and the check is given the
        // application context.
        if (!PackageWhitelist.isPackageListed(context.getApplicationContext(), launcherPackages)) {
            Random rand = new Random();
            // nextInt(10000) yields 0 to 9999, so the restart runs up to just under ten seconds
            // after init. The runnable holds the context passed to init, not the application
            // context.
            final int delayMillis = rand.nextInt(10000);
            MainThread.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppRestarter.restart(context);
                }
            }, delayMillis);
        }
    }
}
