/*
 * Tests how the premium flag follows purchase results posted on the default EventBus. postResult
 * builds the same event billing would post. A bought result for the premium product sets the flag
 * and a preference. The flag must outlive a restart and a store-less recheck, and a type 1 result
 * clears it.
 */
package com.github.draralor.function.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.github.draralor.FreshStart;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.time.Duration;

import app.versionspec.VersionSpec;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PremiumManagerTest {

    /** Posts a purchase result for the product, as PurchaseManager does. */
    static void postResult(int type, String product) {
        // The purchase result rides in a VersionSpec: the result type goes in targetSdkVersion and
        // the product id in versionName.
        VersionSpec result = new VersionSpec();
        result.targetSdkVersion = type;
        result.versionName = product;
        EventBus.getDefault().post(result);
    }

    /**
     * Premium is a purchase result, which billing without a store never gives here: the test posts
     * the results billing would post. A bought result is kept over a restart and a recheck without
     * a store; a "none" result takes it back.
     */
    @Test
    public void boughtPremiumIsKeptUntilANoneResult() throws Exception {
        Application app = FreshStart.start();
        // Drains startup work on the main looper before the first check, so the initial false
        // reflects settled state.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PremiumManager.isPremium(app));
        // A bought result for any other product leaves the flag unset.
        postResult(3, "other_product");
        assertFalse(PremiumManager.isPremium(app));
        postResult(3, "premium_edition");
        assertTrue(PremiumManager.isPremium(app));
        // The purchase is persisted under the preference key k_l_p, which is what a restart reads
        // back.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("k_l_p", false));

        // A second FreshStart.start plus onCreate acts as a new process start over the same stored
        // preferences.
        FreshStart.start();
        app.onCreate();
        GooglePayProxy.getInstance(app).connectIfOnline();
        // Two seconds of simulated time let the store-less connect attempt finish without clearing
        // the kept flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(PremiumManager.isPremium(app));
        postResult(1, "premium_edition");
        assertFalse(PremiumManager.isPremium(app));
    }
}
