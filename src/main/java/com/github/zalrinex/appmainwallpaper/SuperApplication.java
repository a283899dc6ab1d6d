/*
 * Application entry point that, once base setup finishes, fills the router with one
 * key-to-activity entry per screen class in this package. Screens are then looked up by key rather
 * than by class, so each shared base screen resolves to this app's subclass. Android creates the
 * application before any activity, so every key is in place before the first screen starts.
 */
package com.github.zalrinex.appmainwallpaper;

import com.github.draralor.BaseApplication;

import router.Router;

public class SuperApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Base setup runs before any key is registered.
        super.onCreate();
        registerActivities();
    }

    // Maps each page key to the activity class that implements it in this app
    private void registerActivities() {
        Router router = Router.getInstance(this);
        router.register("KEY_SPLASH", SplashActivity.class);
        router.register("KEY_MAIN", MainActivity.class);
        router.register("KEY_EDIT", EditActivity.class);
        router.register("KEY_MORE", MoreActivity.class);
        router.register("KEY_RECOMMEND", RecommendActivity.class);
        router.register("KEY_ITEM_BACKGROUND_MANAGER", ItemBackgroundManagerActivity.class);
        router.register("KEY_LAYOUT_MANAGER", LayoutManagerActivity.class);
        // Some keys are named by role rather than by class: the main background key opens the
        // wallpaper manager, and the selection background key opens focus settings.
        router.register("KEY_MAIN_BACKGROUND_MANAGER", WallPagerManagerActivity.class);
        router.register("KEY_SELECT_BACKGROUND_MANAGER", FocusSettingsManagerActivity.class);
        router.register("KEY_LAUNCHER_SETTING", ClassicLauncherSettingActivity.class);
        router.register("KEY_COMMON_SETTING", CommonSettingActivity.class);
        router.register("KEY_ABOUT", AboutActivity.class);
        router.register("KEY_SETTING", SettingActivity.class);
        router.register("KEY_TOP_BUTTON_MANAGER", TopButtonManagerActivity.class);
        // The custom transmission key and the uploaded-files manager key point to two classes that
        // share the same upload manager base.
        router.register("KEY_CUSTOM_TRANSMISSION", CustomTransmissionActivity.class);
        router.register("KEY_SCREEN_SAVER", ScreenSaverActivity.class);
        router.register("KEY_REMOTE_CONTROL", RemoteControlActivity.class);
        router.register("KEY_TV_LOCK", TVLockActivity.class);
        router.register("KEY_UPLOADED_FILES_MANAGER", UploadManagerActivity.class);
        router.register("KEY_CUSTOM_WALL_PAGER_MANAGER", CustomWallPagerActivity.class);
        router.register("KEY_AUDIO_MANAGER", AudioManagerActivity.class);
        router.register("KEY_UPGRADE", UpgradeActivity.class);
        router.register("KEY_MODE_SWITCH", ModeSwitchActivity.class);
        router.register("KEY_PHOTO_MANAGER", PhotoManagerActivity.class);
        router.register("KEY_CHILD_MODE", ChildModeActivity.class);
        router.register("KEY_CHILD_MODE_EDITER", ChildModeEditerActivity.class);
        router.register("KEY_CHILD_MODE_PASSWORD", ChildModePasswordActivity.class);
        router.register("KEY_CHILD_MODE_SETTINGS", ChildModeSettingsActivity.class);
        router.register("KEY_COPYRIGHT", CopyrightDialogActivity.class);
    }

}
