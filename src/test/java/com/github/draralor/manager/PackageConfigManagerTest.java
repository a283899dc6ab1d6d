/*
 * Checks how package install and removal broadcasts update the app lists in memory and in storage.
 * Without the signing check passing, the lists never load and a broadcast changes nothing. The
 * test then sets the private ready flag and the placeholder entries that the load would give. An
 * install adds the app ahead of the visible placeholder, and a removal takes it out again. Storage
 * is checked by polling, since saves run on another thread.
 */
package com.github.draralor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.github.draralor.FreshStart;
import com.github.draralor.database.entity.MapEntity;
import com.github.draralor.database.entity.PackageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.Predicate;

import app.map.MapManager;

import io.reactivex.schedulers.Schedulers;

/**
 * Package broadcasts change the stored app lists.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PackageConfigManagerTest {

    @Test
    public void installAndRemovalChangeStoredLists() throws Exception {
        Application app = FreshStart.start();
        PackageConfigManager manager = PackageConfigManager.getInstance(app);
        // Not signed with the maker's key: the lists are never loaded.
        assertTrue(manager.getVisiblePackages().isEmpty());
        // isReady stays false because the load never ran.
        assertFalse(manager.isReady());
        // ...and an install then leaves them as they are.
        installTvApp(app, "com.example.tv");
        // The package: URI carries the package name, as real package broadcasts do.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tv")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.getVisiblePackages().isEmpty());

        // Begin behind the check: the placeholders it would add and the flag its load sets.
        manager.getVisiblePackages().add(new PackageEntity(2, ""));
        // The hidden placeholder is added too, matching the state a finished load would leave.
        manager.getHiddenPackages().add(new PackageEntity(4, ""));
        // The private ready field is set by reflection because it is what lets broadcasts change
        // the lists, as the before and after of this test show.
        Field ready = PackageConfigManager.class.getDeclaredField("ready");
        ready.setAccessible(true);
        ready.setBoolean(manager, true);

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.tv")));
        shadowOf(Looper.getMainLooper()).idle();
        // The new app is placed before the placeholder. The comparison uses PackageEntity equality
        // on the listed fields.
        assertEquals(Arrays.asList(new PackageEntity(1, "com.example.tv"), new PackageEntity(2, "")),
                manager.getVisiblePackages());
        // The save is asynchronous, so storedVisibleList waits for the stored text to include the
        // package name.
        assertTrue(storedVisibleList(app, v -> v.contains("com.example.tv")));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.tv")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(new PackageEntity(2, "")), manager.getVisiblePackages());
        // After removal the stored list is "[]": the placeholder is kept in memory but never
        // stored.
        assertTrue(storedVisibleList(app, v -> v.equals("[]")));
    }

    /**
     * Registers a package and a MAIN plus LEANBACK_LAUNCHER resolve for it, so the package manager
     * reports it as a TV-launchable app.
     */
    private static void installTvApp(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER).setPackage(packageName), launcher);
    }

    /** Waits (bounded) for the visible list stored in Room to satisfy the rule; saves run on their own thread. */
    private static boolean storedVisibleList(Application app, Predicate<String> rule) throws InterruptedException {
        // Polls at most 100 times at 20 ms, about 2 s. Each read is a blocking query run on the io
        // scheduler.
        for (int i = 0; i < 100; i++) {
            MapEntity entity = (MapEntity) MapManager.getInstance(app).findByKey("KEY_SHOW_PACKAGE")
                    .subscribeOn(Schedulers.io()).onErrorReturnItem(new MapEntity()).blockingGet();
            if (entity.value != null && rule.test(entity.value)) {
                return true;
            }
            Thread.sleep(20);
        }
        // The rule never held within the time allowed.
        return false;
    }
}
