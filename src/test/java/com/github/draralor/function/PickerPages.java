/*
 * Gives the picker and upload page tests a shared way in: a fresh start with or without premium,
 * opening a page the way a user does, and reaching a laid-out grid card. Both open overloads end
 * in started, which takes the intent the app last started, checks its target class and builds that
 * activity with it. forget clears a singleton's static instance so the next getInstance reads
 * stored state again.
 */
package com.github.draralor.function;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.github.draralor.FreshStart;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.zalrinex.appmainwallpaper.ClassicLauncherSettingActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import res.R;
import router.Router;

/**
 * Test support for the picker and upload pages: a fresh app start, opening a page from its row
 * in the launcher settings, and reaching a grid item.
 */
public final class PickerPages {

    private PickerPages() {
    }

    /**
     * The app started fresh, premium as bought or not. Billing answers unpaid here, so a bought
     * premium is the state a purchase stores.
     */
    public static Application freshStart(boolean premium) throws Exception {
        Application app = FreshStart.start();
        if (premium) {
            // commit writes at once, so the PremiumManager rebuilt after forget reads the bought
            // flag.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("k_l_p", true).commit();
            forget(PremiumManager.class);
        }
        return app;
    }

    /** Drops a singleton so the next getInstance builds it again, as a restart does. */
    public static void forget(Class<?> singleton) throws Exception {
        // The singleton must keep itself in a static field named exactly "instance"; any other
        // name throws NoSuchFieldException.
        Field field = singleton.getDeclaredField("instance");
        field.setAccessible(true);
        Object old = field.get(null);
        // The dropped instance is unregistered so it stops receiving EventBus events next to the
        // one built later; a null or unregistered instance is left as it is.
        if (old != null && EventBus.getDefault().isRegistered(old)) {
            EventBus.getDefault().unregister(old);
        }
        field.set(null, null);
    }

    /**
     * Opens the page as a user does: the launcher settings page, then a click on its row, which
     * opens the page's key through the Router.
     */
    public static <T extends Activity> ActivityController<T> open(int row, Class<T> page) {
        Activity settings = Robolectric.buildActivity(ClassicLauncherSettingActivity.class).setup().get();
        // The click goes to the row's rootClick child, which is what the settings rows listen on.
        settings.findViewById(row).findViewById(R.id.rootClick).performClick();
        return started(page);
    }

    /** Opens the page of the key through the Router, as the upgrade page's rows do. */
    public static <T extends Activity> ActivityController<T> open(String key, Class<T> page) {
        Router.open(RuntimeEnvironment.getApplication(), key);
        return started(page);
    }

    private static <T extends Activity> ActivityController<T> started(Class<T> page) {
        // getNextStartedActivity removes the intent it returns, so each open consumes one started
        // activity; if nothing was started the call returns null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent so its extras reach the page as on a
        // device.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        // Idling lets work the page posted while starting run before the caller looks at it.
        idle();
        return controller;
    }

    /** The card at the adapter position, once the grid has laid it out. */
    public static View item(RecyclerView grid, int position) {
        // Scrolling then idling makes the grid bind a holder for the position; if it still is not
        // laid out, findViewHolderForAdapterPosition returns null and the call throws.
        grid.scrollToPosition(position);
        idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void idle() {
        // Advances the main looper's clock by 100 ms and runs everything due by then, including
        // tasks posted with short delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
