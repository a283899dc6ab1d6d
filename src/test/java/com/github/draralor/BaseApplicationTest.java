package com.github.draralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.github.draralor.database.entity.MapEntity;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.manager.SettingsManager;
import com.github.draralor.manager.WallpaperManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import app.map.MapManager;

import io.reactivex.schedulers.Schedulers;

/**
 * Job 1: the Application starts every manager; the Room "map" database works through MapManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BaseApplicationTest {

    @Test
    public void startStartsManagersAndMapStoreWorks() throws Exception {
        Application app = FreshStart.start();
        shadowOf(Looper.getMainLooper()).idle();

        // This flavour's first start picks the main-wallpaper mode and the default wallpaper.
        assertEquals(2, SettingsManager.getInstance(app).getSwitchMode());
        assertEquals("bg_main_003", WallpaperManager.getInstance(app).getWallpaper().resName);
        // Billing has no store here: unpaid.
        assertFalse(PremiumManager.isPremium(app));

        MapManager store = MapManager.getInstance(app);
        FreshStart.asBuiltForSdk35(app);
        store.initDatabase();
        store.saveEntity(new MapEntity("KEY_TEST", "stored")).subscribeOn(Schedulers.io()).blockingAwait();
        assertEquals("stored", ((MapEntity) store.findByKey("KEY_TEST").subscribeOn(Schedulers.io()).blockingGet()).value);
    }
}
