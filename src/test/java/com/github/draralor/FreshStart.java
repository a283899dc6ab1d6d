package com.github.draralor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Test support: the app's singletons and the default EventBus outlive one Robolectric test (they
 * are plain statics), while Android starts each process fresh. Tests marked
 * {@code @LazyApplication(LazyLoad.ON)} call start() to drop them and then create the Application
 * (BaseApplication.onCreate runs), as a new process would.
 */
public final class FreshStart {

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
            "com.google.firebase.remoteconfig.FirebaseRemoteConfig",
            "com.google.firebase.FirebaseApp",
    };

    private FreshStart() {
    }

    public static Application start() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName(name);
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && field.getType() == c) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Debian's aapt stamps its own framework's compile SDK (29, "10.0.0") over the manifest's
     * 35 / "15"; this puts back the values the manifest declares, which the version check reads.
     */
    public static void asBuiltForSdk35(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.applicationInfo.compileSdkVersion = 35;
        info.applicationInfo.compileSdkVersionCodename = "15";
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
