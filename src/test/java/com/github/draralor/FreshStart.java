/*
 * Clears the static self-instance field of each listed class so its next getInstance builds a new
 * object. Before dropping the upload server it stops it to free its port. It also clears
 * EventBus's default instance and tears down Glide, then returns the Application, which is created
 * at that point. Tests must call start() before touching any of these singletons.
 */
package com.github.draralor;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import app.server.LocalWebServer;

/**
 * Test support: the app's singletons and the default EventBus outlive one Robolectric test (they
 * are plain statics), while Android starts each process fresh. Tests marked
 * {@code @LazyApplication(LazyLoad.ON)} call start() to drop them and then create the Application
 * (BaseApplication.onCreate runs), as a new process would.
 */
public final class FreshStart {

    /**
     * Each name must load, or start() throws ClassNotFoundException; a class with no matching
     * field is simply left alone.
     */
    private static final String[] SINGLETONS = {
            "com.github.draralor.manager.SettingsManager",
            "com.github.draralor.manager.WallpaperManager",
            "com.github.draralor.manager.PackageConfigManager",
            "com.github.draralor.manager.PackageIconManager",
            "com.github.draralor.manager.SystemEventManager",
            "com.github.draralor.manager.ClickSoundManager",
            "com.github.draralor.function.upgrade.PremiumManager",
            "com.github.draralor.function.upgrade.GooglePayProxy",
            "billing.PurchaseManager",
            "app.map.MapManager",
            "app.remoteconfig.RemoteConfigManager",
            "router.Router",
            "com.github.draralor.function.photomanager.PhotoRotator",
            "com.github.draralor.function.uploadManager.UploadStore",
            "com.github.draralor.function.child.ChildModeManager",
            "com.github.draralor.function.child.ChildModeSettings",
            "app.server.LocalWebServer",
            "executor.TaskExecutor",
            "com.google.firebase.remoteconfig.FirebaseRemoteConfig",
            "com.google.firebase.FirebaseApp",
    };

    private FreshStart() {
    }

    public static Application start() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field field : c.getDeclaredFields()) {
                // Only static, non-final fields whose declared type is the class itself count,
                // such as Router.sInstance or TaskExecutor.instance; static fields of other types
                // are left as they are.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && field.getType() == c) {
                    // Needed because these fields are private.
                    field.setAccessible(true);
                    // Stopping before clearing matters: once the reference is gone, nothing could
                    // close the old server, and the next start would find port 9998 taken.
                    if (field.get(null) instanceof LocalWebServer) {
                        // The upload server holds port 9998: a new process finds it closed.
                        ((LocalWebServer) field.get(null)).stop();
                    }
                    field.set(null, null);
                }
            }
        }
        // Clearing the default bus drops every earlier subscriber; EventBus.getDefault() then
        // builds a new empty bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Glide's static keeps the last test's memory and disk caches (a new process has none).
        com.bumptech.glide.Glide.tearDown();
        // Must come after all the resets, so that BaseApplication.onCreate, run when the
        // Application is created, finds the singletons cleared and builds new ones.
        return RuntimeEnvironment.getApplication();
    }
}
