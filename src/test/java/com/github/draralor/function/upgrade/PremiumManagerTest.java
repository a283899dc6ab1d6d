package com.github.draralor.function.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.billingclient.api.Purchase;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import app.versionspec.VersionSpec;
import billing.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PremiumManagerTest {

    /** Starts premium as BaseApplication.initUpgrade does, with fresh singletons. */
    static Application startPremium() throws Exception {
        for (Class<?> c : new Class<?>[] {PremiumManager.class, GooglePayProxy.class, PurchaseManager.class}) {
            Field field = c.getDeclaredField("instance");
            field.setAccessible(true);
            Object old = field.get(null);
            if (old != null && EventBus.getDefault().isRegistered(old)) {
                EventBus.getDefault().unregister(old);
            }
            field.set(null, null);
        }
        Application app = RuntimeEnvironment.getApplication();
        PremiumManager.getInstance(app);
        GooglePayProxy.getInstance(app).init();
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /** Posts a purchase result for the premium product, as PurchaseManager does. */
    static void postResult(int type) {
        VersionSpec result = new VersionSpec();
        result.targetSdkVersion = type;
        result.versionName = "premium_edition";
        EventBus.getDefault().post(result);
    }

    @Test
    public void billingWithoutStoreAnswersUnpaid() throws Exception {
        Application app = startPremium();
        final boolean[] failed = {false};
        PurchaseManager.getInstance(app).queryPurchases(new PurchaseManager.PurchaseCallback() {
            @Override
            public void onSuccess(List<Purchase> purchases) {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed[0]);
        assertFalse(PremiumManager.isPremium(app));
    }

    @Test
    public void boughtResultMakesAppPremiumAndIsKept() throws Exception {
        Application app = startPremium();
        postResult(3);
        assertTrue(PremiumManager.isPremium(app));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("k_l_p", false));
    }

    @Test
    public void noneResultTakesStoredPremiumBack() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("k_l_p", true).commit();
        Application app = startPremium();
        assertTrue(PremiumManager.isPremium(app));
        postResult(1);
        assertFalse(PremiumManager.isPremium(app));
    }

    @Test
    public void recheckWithoutStoreKeepsStoredPremium() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("k_l_p", true).commit();
        Application app = startPremium();
        GooglePayProxy.getInstance(app).connectIfOnline();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(PremiumManager.isPremium(app));
    }

    @Test
    public void resultForAnotherProductGrantsNothing() throws Exception {
        Application app = startPremium();
        VersionSpec result = new VersionSpec();
        result.targetSdkVersion = 3;
        result.versionName = "other_product";
        EventBus.getDefault().post(result);
        assertFalse(PremiumManager.isPremium(app));
    }
}
