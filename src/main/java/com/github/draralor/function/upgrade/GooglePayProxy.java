/*
 * Process-wide wrapper around PurchaseManager for the "premium_edition" product. It queries
 * product details, launches the purchase flow, opens the upgrade screen, and re-queries past
 * purchases several times in a row when the network is up. init must be called for it to receive
 * PurchaseEvent bus messages and for the product to be registered.
 */
package com.github.draralor.function.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

import app.threading.MainThread;

import network.NetworkUtils;
import router.Router;

import events.PurchaseEvent;

import app.logging.ActivityStarter;

import billing.PurchaseManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GooglePayProxy {
    private static GooglePayProxy instance;

    private Context appContext;
    private PurchaseManager billing;

    /**
     * Set once the purchase query burst has been scheduled; nothing in this class clears it, so
     * every later connectIfOnline call returns at once.
     */
    private boolean connecting = false;

    private GooglePayProxy(Context context) {
        appContext = context.getApplicationContext();
        billing = PurchaseManager.getInstance(appContext);
    }

    public static GooglePayProxy getInstance(Context context) {
        if (instance == null) {
            synchronized (GooglePayProxy.class) {
                if (instance == null) {
                    instance = new GooglePayProxy(context);
                }
            }
        }
        return instance;
    }

    private void connectBilling() {
        billing.queryPurchases(new PurchaseManager.PurchaseCallback() {
            @Override
            public void onSuccess(List purchases) {}
            @Override
            public void onFailure() {}
        });
    }

    /**
     * An offline call returns without setting the flag, so a later call can still start the burst.
     * The burst queries purchases at once and again after 500 ms and 1250 ms on the main-thread
     * handler.
     */
    public void connectIfOnline() {
        if (connecting) {
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(appContext)) {
            return;
        }

        connecting = true;

        connectBilling();
        MainThread.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                connectBilling();
            }
        }, 500);
        MainThread.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                connectBilling();
            }
        }, 1250);
    }

    public void init() {
        EventBus.getDefault().register(this);
        billing.initProduct("premium_edition");
    }

    public void queryProducts(PurchaseManager.QueryCallback callback) {
        billing.queryProductDetails("premium_edition", callback);
    }

    public void launchPurchase(Activity activity, ProductDetails inAppProductDetail) {
        billing.launchBillingFlow(activity, inAppProductDetail);
    }

    public void openUpgradePage(Context context) {
        Router router = Router.getInstance(context.getApplicationContext());
        Intent intent = new Intent();
        intent.setClass(context, router.getActivityClass("KEY_UPGRADE"));
        // The new-task flag lets callers pass a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        ActivityStarter.start(context, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent event) {
        int type = event.type;

        // Type 1 retries the purchase query burst, subject to the same guard.
        if (type == 1) {
            connectIfOnline();
        }
    }
}
