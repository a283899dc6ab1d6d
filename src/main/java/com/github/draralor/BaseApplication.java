/*
 * Runs the app's one-time start-up in onCreate, after the base class's own onCreate. The saved
 * language is applied first. Then package icons are preloaded, and networking, widgets, wallpaper,
 * the map database and package config are started. System events, the router, remote config,
 * purchase handling and the launcher initializer come last. The private init helpers keep no state
 * of their own; each one only calls into a singleton or an initializer.
 */
package com.github.draralor;

import android.app.LocaleManager;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import app.ids.DimenIds;
import app.language.ui.LanguageAdapter;

import com.github.draralor.function.upgrade.GooglePayProxy;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.manager.LauncherInitializer;
import com.github.draralor.manager.PackageConfigManager;
import com.github.draralor.manager.PackageIconManager;
import com.github.draralor.manager.SettingsManager;
import com.github.draralor.manager.SystemEventManager;
import com.github.draralor.manager.WallpaperManager;
import com.github.draralor.widget.WidgetInitializer;

import app.map.MapManager;
import app.remoteconfig.RemoteConfigManager;

import network.NetworkUtils;

import router.Router;

public class BaseApplication extends com.github.common.component.BaseApplication {
    private void initSystemEvents() {
        SystemEventManager.getInstance(getApplicationContext()).init();
    }

    private void initWidgets() {
        new WidgetInitializer(this).initialize();
    }

    /**
     * The instance that getInstance returns is discarded, so this call is made only for what it
     * does when it is reached.
     */
    private void initLibraries() {
        Router.getInstance(this);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so with no saved language the system locale
     * stays in effect and nothing is written back or applied.
     */
    private void initLanguage() {
        SettingsManager settings = SettingsManager.getInstance(this);
        String language = settings.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return;
        }
        settings.setLanguage(language);
        // The same tag as the language dialog applies (legacy codes such as "in" become "id").
        String tag = LanguageAdapter.normalizeLanguageCode(language);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 AppCompatDelegate hands the locales to the framework only through a
            // live AppCompatActivity, and none exists yet at start, so the framework is told here.
            getSystemService(LocaleManager.class).setApplicationLocales(LocaleList.forLanguageTags(tag));
        } else {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag));
        }
    }

    private void initUpgrade() {
        PremiumManager.getInstance(this);
        GooglePayProxy.getInstance(this).init();
    }

    private void initServices() {
        new NetworkUtils().init(this);
    }

    /**
     * The defaults resource is registered on the manager before fetch starts; init receives false
     * as its second argument.
     */
    private void initUpdater() {
        RemoteConfigManager updater = RemoteConfigManager.getInstance(this);
        updater.init(this, false);
        updater.setDefaultsResource(DimenIds.remote_config_defaults);
        updater.fetch();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The language runs first in onCreate, ahead of every manager and initializer started
        // after it.
        initLanguage();
        PackageIconManager.getInstance(this).preloadIcons();

        initServices();
        initWidgets();

        WallpaperManager.getInstance(this).reload();
        MapManager.getInstance(this).initDatabase();
        PackageConfigManager.getInstance(this).start();

        initSystemEvents();
        initLibraries();
        initUpdater();
        initUpgrade();
        LauncherInitializer.init(this);
    }
}
