/*
 * Upgrade screen that shows the premium product's price next to a struck-through higher price, a
 * list of premium features, and two buttons. One button starts an in-app purchase and the other
 * opens the store listing of a separate paid package. onCreate builds the views, then registers
 * for bus events, then fetches product details through GooglePayProxy. The query callback fills
 * the price labels and caches the details that the purchase button needs. A VersionSpec event with
 * value 2 or 3 closes the screen.
 */
package com.github.draralor.function.upgrade;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.android.billingclient.api.ProductDetails;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.manager.SettingsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.ids.StringIds;

import app.databinding.MenuPanelBinding;

import app.logging.StatsStub;
import util.StoreLauncher;

import app.versionspec.VersionSpec;

import billing.PurchaseManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseUpgradeActivity extends BaseAudioActivity {
    private static final String TAG = "Upgrade_";

    /**
     * Created in initView; the query callback writes price labels into it, so it must exist before
     * query runs.
     */
    private MenuPanelBinding mBinding;
    private PremiumAdapter mPremiumAdapter;
    private GooglePayProxy mGooglePayProxy;
    /**
     * Null until the first successful product query; while it is null the purchase button queries
     * again instead of buying.
     */
    private ProductDetails mInAppProductDetails;

    /**
     * Maps the running package name to the package of its paid edition and opens that listing in
     * the store app. The free and paid names of each pair map to the same target, and any unknown
     * package falls back to the same target as the first pair. Each branch also logs a stats
     * event.
     */
    private void check() {
        String packageName = getPackageName();

        if (packageName.equals("com.github.supertvlauncher") || packageName.equals("com.github.payed.classic.tvlauncher")) {
            StoreLauncher.openStore(getApplicationContext(), "com.github.payed.classic.tvlauncher", "com.android.vending");
            StatsStub.log(TAG, "upgrade to APP_CLASSIC_PRO");

        } else if (packageName.equals("com.github.zalrinex.appmainwallpaper") || packageName.equals("com.github.zalrinex.payed.appmainwallpaper")) {
            StoreLauncher.openStore(getApplicationContext(), "com.github.zalrinex.payed.appmainwallpaper", "com.android.vending");
            StatsStub.log(TAG, "upgrade to APP_MAIN_WALLPAPER_PRO");

        } else if (packageName.equals("com.github.albumtvlauncher") || packageName.equals("com.github.albumtvlauncherpro")) {
            StoreLauncher.openStore(getApplicationContext(), "com.github.albumtvlauncherpro", "com.android.vending");
            StatsStub.log(TAG, "upgrade to APP_PHOTO_ALBUM_PRO_PACKAGE_NAME");

        } else if (packageName.equals("com.github.zalrinex.appchildlock") || packageName.equals("com.github.zalrinex.appchildlockpro")) {
            StoreLauncher.openStore(getApplicationContext(), "com.github.zalrinex.appchildlockpro", "com.android.vending");
            StatsStub.log(TAG, "upgrade to APP_PHOTO_ALBUM_PRO_PACKAGE_NAME");

        } else {
            StoreLauncher.openStore(getApplicationContext(), "com.github.payed.classic.tvlauncher", "com.android.vending");
            StatsStub.log(TAG, "upgrade to APP_CLASSIC_PRO");
        }
    }

    private List<PremiumAdapter.PremiumItem> getPremiumEntities() {
        // True unless switch mode is 3; it enables every feature row, so in that mode tapping a
        // row opens nothing.
        boolean state = !((SettingsManager.getInstance(getApplicationContext()).getSwitchMode() == 3)) ? true : false;

        // Twelve rows: a title header, ten feature rows and a footer. Header and footer have a
        // null key and are always disabled, so the adapter ignores clicks on them. Three feature
        // rows share the "KEY_CHILD_MODE_SETTINGS" route.
        List<PremiumAdapter.PremiumItem> mEntities = new ArrayList<>();
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_title), null, false));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_child_mode_settings), "KEY_CHILD_MODE_SETTINGS", state));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_select_background), "KEY_SELECT_BACKGROUND_MANAGER", state));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_item_background), "KEY_ITEM_BACKGROUND_MANAGER", state));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_custom_wallpaper), "KEY_CUSTOM_WALL_PAGER_MANAGER", state));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_main_background), "KEY_MAIN_BACKGROUND_MANAGER", state));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_audio), "KEY_AUDIO_MANAGER", state));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_photo), "KEY_PHOTO_MANAGER", state));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_child_mode_editor), "KEY_CHILD_MODE_EDITER", state));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_child_mode_options), "KEY_CHILD_MODE_SETTINGS", state));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_child_mode_controls), "KEY_CHILD_MODE_SETTINGS", state));
        mEntities.add(new PremiumAdapter.PremiumItem(getString(StringIds.premium_footer), null, false));
        return mEntities;
    }

    /**
     * Must run after initView, because the product query writes into the bound labels and the
     * click handler uses the proxy.
     */
    private void initPay() {
        mGooglePayProxy = GooglePayProxy.getInstance(getApplicationContext());

        query();
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        mBinding = MenuPanelBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // These two labels receive the quadrupled reference price in query and are drawn struck
        // through.
        mBinding.label4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mBinding.label3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mBinding.sectionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before product details arrive only restarts the query; the user must tap
                // again after it has succeeded.
                if (mInAppProductDetails == null) {
                    query();
                    return;
                }

                mGooglePayProxy.launchPurchase(BaseUpgradeActivity.this, mInAppProductDetails);
            }
        });
        // Focus grows the button to 110% over 300 ms with a decelerating curve and shrinks it back
        // on focus loss; the second button uses the same effect.
        mBinding.sectionOne.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.animate().setInterpolator(new DecelerateInterpolator()).scaleX(1.1f).scaleY(1.1f).setDuration(300);
                } else {
                    v.animate().setInterpolator(new DecelerateInterpolator()).scaleX(1f).scaleY(1f).setDuration(300);
                }
            }
        });

        mBinding.sectionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
        mBinding.sectionTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.animate().setInterpolator(new DecelerateInterpolator()).scaleX(1.1f).scaleY(1.1f).setDuration(300);
                } else {
                    v.animate().setInterpolator(new DecelerateInterpolator()).scaleX(1f).scaleY(1f).setDuration(300);
                }
            }
        });

        // Items are set before the adapter is attached, so the first layout sees them without a
        // change notification.
        mPremiumAdapter = new PremiumAdapter(this);
        mPremiumAdapter.setItems(getPremiumEntities());

        mBinding.listView.setHasFixedSize(true);
        mBinding.listView.setNumColumns(1);
        mBinding.listView.setAdapter(mPremiumAdapter);

        // Initial focus lands on the purchase button, so key navigation starts there.
        mBinding.sectionOne.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: views first, then bus registration, then the product query whose callback
        // touches the views.
        initView();
        init();
        initPay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in init and stops bus events from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VersionSpec versionSpec) {
        int targetSdkVersion = versionSpec.targetSdkVersion;

        // Values 2 and 3 are the ones PremiumManager treats as premium grants, but this screen
        // closes on them without checking the product.
        if (targetSdkVersion == 2) {
            finish();

        } else if (targetSdkVersion == 3) {
            finish();
        }
    }

    public void query() {
        // Only the first returned product is used; a null or empty list leaves the labels and the
        // cached details untouched.
        mGooglePayProxy.queryProducts(new PurchaseManager.QueryCallback() {
            @Override
            public void onSuccess(List inAppProductDetailsList) {
                if (inAppProductDetailsList == null || inAppProductDetailsList.size() == 0) {
                    return;
                }

                mInAppProductDetails = (ProductDetails) inAppProductDetailsList.get(0);

                String price = mInAppProductDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                // Reference price shown struck through; this text stays if the formatting call
                // throws.
                String price2 = "$9.99";

                // struck-through price shown is four times the real one
                long priceAmountMicros = mInAppProductDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros() * 4;

                try {
                    // Dividing by 1,000,000 turns micros into the amount without a currency
                    // symbol, grouped by the default locale. Example: 2,490,000 micros times 4 is
                    // 9,960,000, which formats as "9.96".
                    price2 = new DecimalFormat("###,###,###,###,###,###.########").format(priceAmountMicros / 1000000.d);

                } catch (Exception e) {
                    price = "$9.99";
                }

                // label1 and label2 show the real formatted price; label4 and label3 show the
                // struck-through one.
                mBinding.label1.setText(price);
                mBinding.label4.setText(price2);
                mBinding.label2.setText(price);
                mBinding.label3.setText(price2);
            }

            @Override
            public void onFailure() {
            }
        });
    }
}
