/*
 * Builds the child mode settings screen from rows bound to SettingItemView items. onCreate wires
 * each row's listener, starts the presenter, selects the stored values for four rows from
 * ChildModeManager, then starts a one-second loop that rebuilds the status rows. The time-limit
 * and warning rows save a choice only when PremiumManager reports premium; otherwise the row's
 * selection is put back to a first item. The battery and usage access rows show the current system
 * state and open the matching system screens when tapped. onDestroy clears the handler's queue so
 * the loop stops with the activity.
 */
package com.github.draralor.function.child.childModeSettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.child.ChildModeNavigator;
import com.github.draralor.function.child.childModePassword.BaseChildModePasswordActivity;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.function.upgrade.UpgradeDialogs;
import com.github.draralor.manager.SettingsManager;
import com.github.jallalia.widget.SettingItemView;

import java.util.ArrayList;
import java.util.List;

import app.ids.AttrIds;
import app.ids.StringIds;

import app.databinding.SettingsMainBinding;

import app.util.BatteryOptimizationUtils;

import router.Router;

import app.logging.ActivityStarter;

public class BaseChildModeSettingsActivity extends BaseAudioActivity implements ChildModeSettingsView {
    private ChildModeSettingsPresenter mPresenter;
    private ChildModeManager mChildModeManager;
    private SettingsMainBinding mBinding;
    /**
     * Shared by the row 7 and row 9 handlers and never reset, so once either row takes the overlay
     * branch, neither row takes it again for this activity instance.
     */
    private boolean mIsShowedPermissionDialog = false;

    // Re-checks the system settings once per second while the screen is shown
    private Handler mH = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only MSG_CHECK_SETTINGS triggers work; any other message code is ignored.
            if (msg.what == MSG_CHECK_SETTINGS) {
                loopCheckSettings();
            }
        }
    };


    /**
     * Used both to post the next tick and to remove pending ones, so the two calls must keep using
     * the same code.
     */
    private static final int MSG_CHECK_SETTINGS = 1;

    /**
     * Pairs labels and int values by index from two array resources, with the values resource
     * first. The values array sets the length, so a shorter labels array throws
     * ArrayIndexOutOfBoundsException and extra labels are dropped. For example, values {0, 5} with
     * labels {"Off", "5"} give two items.
     */
    private List<SettingItemView.Item> getArrays(int valuesName, int arrayName) {
        List<SettingItemView.Item> list = new ArrayList<>();

        String[] array = getResources().getStringArray(arrayName);
        int[] values = getResources().getIntArray(valuesName);

        for (int i = 0; i < values.length; i++) {
            list.add(new SettingItemView.Item(array[i], values[i]));
        }

        return list;
    }


    /**
     * For each of the four rows, the selected item is the one whose value equals the stored
     * setting. If several match, the last one wins; if none match, null is passed as the current
     * item. Rows 7 and 9 use the same mode arrays but read different stored settings.
     */
    private void initData() {
        SettingItemView.Item current = null;
        List<SettingItemView.Item> items = getArrays(AttrIds.modeValues, AttrIds.modeLabels);
        int stored = mChildModeManager.getWarningMinutes();
        for (SettingItemView.Item item : items) {
            if ((int) item.value == stored) {
                current = item;
            }
        }
        mBinding.settingItem7.setValues(current, items);

        // Resetting to null keeps a match from the previous row from becoming this row's selection
        // when nothing matches here.
        current = null;
        items = getArrays(AttrIds.modeValues, AttrIds.modeLabels);
        stored = mChildModeManager.getTimeLimitMinutes();
        for (SettingItemView.Item item : items) {
            if ((int) item.value == stored) {
                current = item;
            }
        }
        mBinding.settingItem9.setValues(current, items);

        current = null;
        items = getArrays(AttrIds.secondaryValues, AttrIds.secondaryLabels);
        stored = mChildModeManager.getCountDownMode();
        for (SettingItemView.Item item : items) {
            if ((int) item.value == stored) {
                current = item;
            }
        }
        mBinding.settingItem3.setValues(current, items);

        current = null;
        items = getArrays(AttrIds.tertiaryValues, AttrIds.tertiaryLabels);
        stored = mChildModeManager.getRenewMode();
        for (SettingItemView.Item item : items) {
            if ((int) item.value == stored) {
                current = item;
            }
        }
        mBinding.settingItem6.setValues(current, items);

    }

    /**
     * Removing any pending tick before posting the next one leaves at most one tick queued, even
     * though both onCreate and the handler call this method.
     */
    private void loopCheckSettings() {
        mH.removeMessages(MSG_CHECK_SETTINGS);
        mH.sendEmptyMessageDelayed(MSG_CHECK_SETTINGS, 1000);

        // battery optimization
        List<SettingItemView.Item> settings = null;
        // The list is rebuilt from whichever resource pair matches the current system state, and
        // its first entry is shown. The row therefore works as a status line, and an empty array
        // here would make get(0) throw.
        if (BatteryOptimizationUtils.isIgnoringBatteryOptimizations(getApplicationContext())) {
            settings = getArrays(AttrIds.ignoredValues, AttrIds.ignoredLabels);
        } else {
            settings = getArrays(AttrIds.optimizedValues, AttrIds.optimizedLabels);
        }
        SettingItemView.Item v = settings.get(0);

        mBinding.settingItem4.setValues(v, settings);

        // AccessGranted
        List<SettingItemView.Item> hasAccess;
        // Uses the same pattern as the battery row: the access state picks the resource pair, and
        // item 0 is shown.
        if (ChildModeNavigator.isAccessGranted(this)) {
            hasAccess = getArrays(AttrIds.hasAccessValues,
                    AttrIds.hasAccessLabels);
        } else {
            hasAccess = getArrays(AttrIds.noAccessValues, AttrIds.noAccessLabels);
        }
        v = hasAccess.get(0);

        mBinding.settingItem8.setValues(v, hasAccess);

        // Row 7 is enabled only while the time limit is above zero. The tick picks up a change
        // made on row 9 within about a second.
        if (mChildModeManager.getTimeLimitMinutes() <= 0) {
            mBinding.settingItem7.setEnable(false);
        } else {
            mBinding.settingItem7.setEnable(true);
        }
    }

    /**
     * Must run before initData and loopCheckSettings, which both read mChildModeManager.
     */
    @Override
    public void init() {
        super.init();
        mChildModeManager = ChildModeManager.getInstance(getApplicationContext());
    }

    /**
     * The presenter object is not stored here; mPresenter is set only through setPresenter.
     */
    public void initContract() {
        new ChildModeSettingsPresenterImpl(this, this).start();
    }

    @Override
    public void initView() {
        super.initView();
        // Every later use of mBinding depends on this inflation, so initView must run before
        // initData and loopCheckSettings.
        mBinding = SettingsMainBinding.inflate(getLayoutInflater());

        setContentView(mBinding.getRoot());

        mBinding.settingItem2.requestFocus();

        // Any value change opens the overlay settings; the chosen item is ignored.
        mBinding.settingItem5.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                ChildModeNavigator.openOverlaySettings(BaseChildModeSettingsActivity.this);
            }
        });

        mBinding.settingItem4.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // Asks to ignore battery optimizations when they are still active, and otherwise
                // opens the general battery settings.
                if (!BatteryOptimizationUtils.isIgnoringBatteryOptimizations(getApplicationContext())) {
                    BatteryOptimizationUtils.requestIgnoreBatteryOptimization(getApplicationContext());
                } else {
                    BatteryOptimizationUtils.openBatterySettings(getApplicationContext());
                }
            }
        });

        mBinding.settingItem8.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                ChildModeNavigator.openUsageAccessSettings(BaseChildModeSettingsActivity.this);
            }
        });

        mBinding.settingItem1.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                ChildModeNavigator.openHomeSettings(BaseChildModeSettingsActivity.this);
            }
        });

        mBinding.settingItem9.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // Runs at most once per activity instance, because the flag is never reset. It
                // opens the overlay settings and returns before the normal premium check.
                if (SettingsManager.getInstance(getApplicationContext()).isDoNotRemindMe()
                        && !mIsShowedPermissionDialog
                  ) {
                    mIsShowedPermissionDialog = true;
                    ChildModeNavigator.openOverlaySettings(BaseChildModeSettingsActivity.this);
                    if (!PremiumManager.isPremium(getApplicationContext())) {
                        mBinding.settingItem9.setDefaultItem(mBinding.settingItem7.getItem(0));
                    } else {
                        mChildModeManager.setTimeLimitMinutes((Integer) item.value);
                    }
                    return;
                }

                // On the normal path, a premium user's choice is stored. For other users, the row
                // reverts to its first item and an upgrade prompt is shown.
                if (PremiumManager.isPremium(getApplicationContext())) {
                    mChildModeManager.setTimeLimitMinutes((Integer) item.value);
                } else {
                    mBinding.settingItem9.setDefaultItem(mBinding.settingItem9.getItem(0));
                    UpgradeDialogs.showUpgradePrompt(BaseChildModeSettingsActivity.this);
                }
            }
        });

        mBinding.settingItem7.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // This is the same one-time overlay branch as on row 9, with the flag shared, so
                // whichever row fires first uses it.
                if (SettingsManager.getInstance(getApplicationContext()).isDoNotRemindMe()
                        && !mIsShowedPermissionDialog
                  ) {
                    mIsShowedPermissionDialog = true;
                    ChildModeNavigator.openOverlaySettings(BaseChildModeSettingsActivity.this);
                    if (!PremiumManager.isPremium(getApplicationContext())) {
                        mBinding.settingItem7.setDefaultItem(mBinding.settingItem7.getItem(0));
                    } else {
                        mChildModeManager.setWarningMinutes((Integer) item.value);
                    }
                    return;
                }

                if (PremiumManager.isPremium(getApplicationContext())) {
                    mChildModeManager.setWarningMinutes((Integer) item.value);
                } else {
                    mBinding.settingItem7.setDefaultItem(mBinding.settingItem7.getItem(0));
                    UpgradeDialogs.showUpgradePrompt(BaseChildModeSettingsActivity.this);
                }
            }
        });

        // The toast appears when the row reports that its value did not change; when that happens
        // is decided inside SettingItemView.
        mBinding.settingItem7.setOnItemValueNotChangeListener(new SettingItemView.OnItemValueNotChangeListener() {
            @Override
            public void onItemValueNotChange(SettingItemView.Item item) {
                Toast.makeText(getApplicationContext(), getText(StringIds.toastMessage),
                        Toast.LENGTH_LONG).show();
            }
        });

        mBinding.settingItem2.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // Opens the screen registered under this router key.
                Router.open(getApplicationContext(), "KEY_CHILD_MODE_EDITER");
            }
        });

        mBinding.settingItem10.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                Router router = Router.getInstance(getApplicationContext());
                Intent intent = new Intent();
                // Step 1 of the password-update flow is passed as an extra so the password
                // activity starts in update mode.
                intent.putExtra(BaseChildModePasswordActivity.EXTRA_TYPE, BaseChildModePasswordActivity.TYPE_UPDATE_PASSWORD_STEP_1);
                intent.setClass(getApplicationContext(),
                        router.getActivityClass("KEY_CHILD_MODE_PASSWORD"));
                // NEW_TASK is needed because the start goes through the application context rather
                // than this activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityStarter.start(getApplicationContext(), intent);
            }
        });

        mBinding.settingItem6.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // The value is saved with no premium check, and the cast assumes the row's values
                // are Integers.
                mChildModeManager.setRenewMode((Integer) item.value);
            }
        });

        mBinding.settingItem3.setOnItemValueChangeListener(new SettingItemView.OnItemValueChangeListener() {
            @Override
            public void onItemValueChange(SettingItemView.Item item) {
                // Like the renew row, this saves without a premium check.
                mChildModeManager.setCountDownMode((Integer) item.value);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: init supplies the manager, initView creates the binding, and initData
        // needs both. loopCheckSettings then updates the status rows at once and queues the first
        // one-second tick.
        super.onCreate(savedInstanceState);

        init();
        initView();
        initContract();
        initData();
        loopCheckSettings();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops all pending ticks so the handler, which holds a reference to this activity, stops
        // calling loopCheckSettings after destruction.
        mH.removeCallbacksAndMessages(null);
    }

    @Override
    public void setPresenter(ChildModeSettingsPresenter presenter) {
        // The only place mPresenter is assigned.
        this.mPresenter = presenter;
    }
}
