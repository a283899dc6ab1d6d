/*
 * Checks that a fresh start reports the XML default versionCode of 96 with no update badge. The
 * test then stores a newer value, fetches, and runs the main looper. Finally it expects the
 * newer-version flag to be set and a ConfigEvent of type 3 to have arrived on the default
 * EventBus.
 */
package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.github.draralor.FreshStart;
import com.github.draralor.manager.SettingsManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import app.events.ConfigEvent;

/**
 * Remote config answers its XML defaults; a newer versionCode makes the update badge show.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RemoteConfigManagerTest {

    /**
     * Filled by onConfig with the type of every ConfigEvent delivered while this test is
     * registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onConfig(ConfigEvent event) {
        events.add(event.type);
    }

    @Test
    public void newerVersionCodeShowsUpdateBadge() throws Exception {
        // Drops earlier tests' singletons and bus, then creates the Application.
        Application app = FreshStart.start();
        RemoteConfigManager config = RemoteConfigManager.getInstance(app);
        assertEquals(96, config.getLong("versionCode"));
        assertFalse(SettingsManager.isVersionCodeNewer(app));

        // commit() writes synchronously, so the new value is stored before fetch runs.
        app.getSharedPreferences(FirebaseRemoteConfig.LOCAL_VALUES, Context.MODE_PRIVATE)
                .edit().putString("versionCode", "97").commit();
        // Registers only after FreshStart.start, because start replaces the default bus and a
        // registration made before it would be lost.
        EventBus.getDefault().register(this);
        config.fetch();
        // Runs the work that fetch posted to the main looper, so the flag and the event exist
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SettingsManager.isVersionCodeNewer(app));
        assertTrue(events.contains(3));
    }
}
