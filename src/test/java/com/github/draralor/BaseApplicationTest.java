/*
 * Starts the manifest's Application from clean statics and checks what its startup left behind. It
 * checks that the icon cache fills in the background and that the router knows the main page. It
 * also checks this flavour's default mode and wallpaper, that the app is unpaid, and that the Room
 * "map" database can save and read back an entry.
 */
package com.github.draralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.github.draralor.database.entity.MapEntity;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.manager.PackageIconManager;
import com.github.draralor.manager.SettingsManager;
import com.github.draralor.manager.WallpaperManager;
import com.github.zalrinex.appmainwallpaper.MainActivity;
import com.github.zalrinex.appmainwallpaper.SuperApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

import app.map.MapManager;

import io.reactivex.schedulers.Schedulers;

import router.Router;

/**
 * The manifest's Application starts every manager and registers every page; the Room "map"
 * database works through MapManager.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseApplicationTest {

    @Test
    public void startStartsManagersAndMapStoreWorks() throws Exception {
        // Must come first, so the managers checked below are the ones this start created, not
        // leftovers from an earlier test.
        Application app = FreshStart.start();
        // With the icon cache still empty, the installed apps' icons are cached off the main thread.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                new BitmapDrawable(app.getResources(), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // Runs after the app icon is given above, so there is something to cache.
        PackageIconManager.getInstance(app).preloadIcons();
        File icons = new File(app.getCacheDir(), "iconCache");
        // Polls up to 100 × 20 ms = 2 s, because the icons are written off the main thread.
        for (int i = 0; i < 100 && icons.list().length == 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(icons.list().length > 0);
        // Runs what startup posted to the main looper before the settings are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SuperApplication.class, app.getClass());
        // Shows that startup registered the page keys with the Router.
        assertEquals(MainActivity.class, Router.getInstance(app).getActivityClass("KEY_MAIN"));
        // This flavour's first start picks the main-wallpaper mode and the default wallpaper.
        assertEquals(2, SettingsManager.getInstance(app).getSwitchMode());
        assertEquals("bg_main_003", WallpaperManager.getInstance(app).getWallpaper().resName);
        // Billing has no store here: unpaid.
        assertFalse(PremiumManager.isPremium(app));

        // The version check passed (the build keeps the manifest's compile SDK 35 / "15"), so the
        // start opened the "map" database.
        MapManager store = MapManager.getInstance(app);
        MapEntity entity = new MapEntity();
        entity.key = "KEY_TEST";
        entity.value = "stored";
        // Runs on an io thread and blocks until done, since Room rejects queries on the main
        // thread by default.
        store.saveEntity(entity).subscribeOn(Schedulers.io()).blockingAwait();
        // Reads back the entry saved just above by its key.
        assertEquals("stored", ((MapEntity) store.findByKey("KEY_TEST").subscribeOn(Schedulers.io()).blockingGet()).value);
    }
}
