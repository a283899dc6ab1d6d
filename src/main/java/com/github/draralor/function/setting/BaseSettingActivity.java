/*
 * Shows a two-row grid of setting tiles and acts on their clicks: tiles open activities resolved
 * through Router, the system settings app, this app's store page, a rating dialog or a feedback
 * dialog. onCreate runs initView, which inflates the layout into mBinding, then init, which builds
 * the SettingAdapter from getSettingItems and attaches it to the grid, then initContract, which
 * starts a SettingPresenterImpl. The tile list is rebuilt through setUpgrade, the SettingView
 * callback, to change the upgrade tile's flag. Ratings of four stars or more lead to the store,
 * and lower ratings lead to the feedback dialog.
 */
package com.github.draralor.function.setting;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.databinding.SimpleGridBinding;
import app.ids.StringIds;
import app.ids.ViewIds;
import app.logging.ActivityStarter;
import util.StoreLauncher;
import app.util.PackageUtils;

import com.github.draralor.BaseApplication;
import com.github.draralor.function.BaseAudioActivity;
import com.github.jallalia.dialog.RatingDialog;
import com.github.jallalia.dialog.Standard1ButtonDialog;
import com.github.jallalia.dialog.Standard2ButtonDialog;

import java.util.ArrayList;
import java.util.List;

import router.Router;

public class BaseSettingActivity extends BaseAudioActivity implements SettingView {

    private SettingPresenter mPresenter;

    private SimpleGridBinding mBinding;
    private SettingAdapter mSettingAdapter;

    /**
     * Static entry points into the private dialogs; the grid's click listener and the rating
     * callback reach them through these.
     */
    static void startFeedback(BaseSettingActivity baseSettingActivity) {
        baseSettingActivity.feedback();
    }
    static void startRating(BaseSettingActivity baseSettingActivity) {
        baseSettingActivity.showStarDialog();
    }

    /**
     * One-button dialog titled with the feedback text; its only button dismisses it.
     */
    private void feedback() {
        final Standard1ButtonDialog dialog = new Standard1ButtonDialog(this);
        dialog.setTitle(getString(StringIds.feedbackDialogTitle));
        dialog.setOnClickListener(new Standard1ButtonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Builds the tiles, whose type picks the click action in init. Types 1, 7 and 9 carry an
     * activity class name looked up in Router by key and are launched by that name. Types 2, 3, 5
     * and 8 carry a null name because init handles them by type. upgrade reaches only the type 3
     * tile, which the adapter marks with a visible arrow when true.
     */
    private List<SettingItem> getSettingItems(boolean upgrade) {
        Router router = Router.getInstance(getApplicationContext());
        List<SettingItem> listItem = new ArrayList<SettingItem>();

        // Items are only listed when the application class directly extends BaseApplication
        if (!getApplicationContext().getClass().getSuperclass().getName().equals(BaseApplication.class.getName())){
            // For example, an application class that extends a subclass of BaseApplication, or
            // BaseApplication itself, gets this empty list, so the grid shows no tiles.
            return listItem;
        }
        listItem.add(new SettingItem(1, router.getActivityClass("KEY_LAUNCHER_SETTING").getName(), getString(StringIds.launcherSettingTitle), ViewIds.launcherSettingIcon));
        listItem.add(new SettingItem(7, router.getActivityClass("KEY_COMMON_SETTING").getName(), getString(StringIds.commonSettingTitle), ViewIds.commonSettingIcon));
        listItem.add(new SettingItem(9,router.getActivityClass("KEY_MODE_SWITCH").getName(), getString(StringIds.modeSwitchTitle),ViewIds.modeSwitchIcon));
        listItem.add(new SettingItem(2, null,getString(StringIds.settingsTitle),ViewIds.settingsIcon));
        listItem.add(new SettingItem(3, null, getString(StringIds.upgradeTitle),ViewIds.upgradeIcon, upgrade));
        listItem.add(new SettingItem(5,null,getString(StringIds.ratingTitle),ViewIds.ratingIcon));
        listItem.add(new SettingItem(8,null,getString(StringIds.feedbackTitle),ViewIds.feedbackIcon));
        return listItem;
    }
    /**
     * numStars comes from the dialog's callback. For example, 5 opens this app's store page and
     * dismisses the dialog, while 2 dismisses it and opens the feedback dialog instead.
     */
    private void showStarDialog() {
        final RatingDialog dialog = new RatingDialog(this);
        dialog.setOnClickListener(new RatingDialog.OnRatingListener() {
            @Override
            public void onRating(int numStars, int checkedId) {
                if (numStars <= 0) {
                    // No rating chosen yet: keep the dialog open
                    Toast.makeText(getApplicationContext(), getString(StringIds.ratingErrorToast), Toast.LENGTH_LONG).show();
                } else {
                    if (numStars >= 4) {
                        StoreLauncher.openStore(getApplicationContext(), getPackageName(), "com.android.vending");
                    } else {
                        startFeedback(BaseSettingActivity.this);
                    }
                    dialog.dismiss();
                }
            }
        });
        dialog.setTitle(getString(StringIds.ratingTitle));
        dialog.show();
    }

    @Override
    public void init() {
        super.init();
        // The first list always has the upgrade flag false; setUpgrade replaces it later.
        mSettingAdapter = new SettingAdapter(this);
        mSettingAdapter.setItemList(getSettingItems(false));
        mSettingAdapter.setItemListener(new SettingAdapter.ItemClickListener() {
            @Override
            public void onItemClick(SettingItem item) {
                int type = item.type;
                // For system settings, the TV settings package is preferred when installed, and if
                // launching it fails the generic ACTION_SETTINGS intent is started. Without that
                // package, the phone settings package is tried, with the same fallback. An
                // installed TV package that fails to launch does not fall through to the phone
                // package.
                if (type == 2) {
                    if (PackageUtils.isInstalled(getApplicationContext(), "com.android.tv.settings")) {
                        if (!PackageUtils.launchPackage(getApplicationContext(), "com.android.tv.settings")) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            ActivityStarter.start(getApplicationContext(), intent);
                        }
                    } else if (!PackageUtils.launchPackage(getApplicationContext(), "com.android.settings")) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        ActivityStarter.start(getApplicationContext(), intent);
                    }
                } else if (type == 3) {
                    // With an upgrade known, the store opens at once. Otherwise a confirm dialog
                    // asks first, and only its positive button opens the store.
                    if (item.upgradeAvailable) {
                        StoreLauncher.openStore(getApplicationContext(), getApplicationContext().getPackageName(), "com.android.vending");
                    } else {
                        final Standard2ButtonDialog dialog = new Standard2ButtonDialog(BaseSettingActivity.this);
                        dialog.setPositiveText(getString(StringIds.positiveText));
                        dialog.setNegativeText(getString(StringIds.negativeText));
                        dialog.setTitle(getString(StringIds.upgradeDialogTitle));
                        dialog.setOnClickListener(new Standard2ButtonDialog.OnButtonClickListener() {
                            @Override
                            public void onNegativeClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onPositiveClick() {
                                StoreLauncher.openStore(getApplicationContext(), getApplicationContext().getPackageName(), "com.android.vending");
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                } else if (type == 5) {
                    BaseSettingActivity.startRating(BaseSettingActivity.this);
                } else if (type == 8) {
                    startFeedback(BaseSettingActivity.this);
                } else {
                    // Types 1, 7 and 9 land here and start the Router-resolved activity by its
                    // class name.
                    PackageUtils.launchActivityByName(getApplicationContext(), item.activityName);
                }
            }
        });
        // Needs mBinding, so init must run after initView.
        mBinding.itemGrid.setAdapter(mSettingAdapter);
    }

    @Override
    public void initImmersion() {

    }

    public void initContract() {
        new SettingPresenterImpl(BaseSettingActivity.this, BaseSettingActivity.this).start();

    }

    @Override
    public void initView() {
        super.initView();
        mBinding = SimpleGridBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Rows size to their tiles
        mBinding.itemGrid.setNumRows(2);
        mBinding.itemGrid.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // emptyText cannot take focus, so focus cannot land on it. The empty listener still makes
        // it clickable, so clicks on it are consumed with no action.
        mBinding.emptyText.setFocusable(false);
        mBinding.emptyText.setFocusableInTouchMode(false);
        mBinding.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before init, which attaches the adapter to mBinding's grid.
        // initContract comes last, so the presenter starts with the adapter in place for
        // setUpgrade.
        initView();
        init();
        initContract();
    }

    @Override
    public void setUpgrade(boolean upgrade) {
        // Rebuilds the whole list with the new flag and redraws it. If the adapter's check rejects
        // the new list, the previous items are redrawn unchanged.
        mSettingAdapter.setItemList(getSettingItems(upgrade));
        mSettingAdapter.notifyDataSetChanged();
    }

    public void setPresenter(SettingPresenter presenter) {
        mPresenter = presenter;
    }
}
