/*
 * Holds whether the user has premium, as an in-memory flag set during this run plus a copy stored
 * in default shared preferences. The singleton subscribes to VersionSpec bus events in its
 * constructor and updates both values from them. hasPremium reports true if either is set.
 */
package com.github.draralor.function.upgrade;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.ids.StringIds;

import app.versionspec.VersionSpec;

import billing.PurchaseManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PremiumManager {
    private static PremiumManager instance;

    private Context appContext;
    private SharedPreferences preferences;

    private boolean premiumFlag = false;
    private boolean premiumPersisted = false;
    private int premiumState = 1;

    private PremiumManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        // Restores the stored flag so premium survives restarts before any purchase event arrives.
        this.premiumPersisted = preferences.getBoolean("k_l_p", false);

        EventBus.getDefault().register(this);
    }

    public static PremiumManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PremiumManager.class) {
                if (instance == null) {
                    instance = new PremiumManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static boolean isPremium(Context context) {
        return getInstance(context).hasPremium();
    }

    /**
     * Sets both flags together and writes the stored one asynchronously with apply.
     */
    private void savePremiumState(boolean state) {
        premiumFlag = state;
        premiumPersisted = state;

        preferences.edit().putBoolean("k_l_p", premiumPersisted).apply();
    }

    public boolean hasPremium() {
        if (premiumState == 2) {
            return true;
        }

        return premiumFlag || premiumPersisted;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VersionSpec versionSpec) {
        int targetSdkVersion = versionSpec.targetSdkVersion;

        if (targetSdkVersion == 2) {
            // Events 2 and 3 grant premium only when PurchaseManager recognises versionName as the
            // premium product; 3 also shows a success toast.
            if (!PurchaseManager.getInstance(appContext).isPremiumProduct(versionSpec.versionName)) {
                return;
            }

            savePremiumState(true);

        } else if (targetSdkVersion == 3) {
            if (!PurchaseManager.getInstance(appContext).isPremiumProduct(versionSpec.versionName)) {
                return;
            }

            savePremiumState(true);

            Toast.makeText(appContext, appContext.getString(StringIds.purchase_success), Toast.LENGTH_LONG).show();

        } else if (targetSdkVersion == 1) {
            // Event 1 revokes premium, including the stored copy, unless the in-memory flag was
            // set during this run. Example: the stored value is true from an earlier run, no grant
            // has come yet, and event 1 arrives, so both flags and the preference become false.
            if (premiumState != 2 && !premiumFlag) {
                savePremiumState(false);
            }
        }
    }
}
