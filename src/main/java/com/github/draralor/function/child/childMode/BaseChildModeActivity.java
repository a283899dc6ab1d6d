/*
 * Child-mode home screen: it shows a grid of allowed packages, a wallpaper background (image or
 * looping video), a countdown progress bar, and buttons for settings, exit, lock and upgrade, each
 * gated by the lock state held in ChildModeManager. onCreate runs init, then initView, then
 * initContract. init builds the binding and registers on the EventBus, initView wires the views,
 * and initContract starts a presenter that feeds packages back through updatePackages,
 * showAddPackagesUI and hideAddPackagesUI. After that, EventBus events for lock, countdown, volume
 * and exit redraw or close the screen, and onResume reloads the wallpaper.
 */
package com.github.draralor.function.child.childMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.function.child.ChildModeManager;
import com.github.draralor.function.child.ChildModePermission;
import com.github.draralor.function.child.ChildModeSettings;
import com.github.draralor.function.child.childModePassword.BaseChildModePasswordActivity;
import com.github.draralor.function.main.BaseMainActivity;
import com.github.draralor.function.upgrade.GooglePayProxy;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.manager.SettingsManager;
import com.github.draralor.manager.WallpaperManager;
import com.github.draralor.widget.ImageViewButton;
import com.github.jallalia.dialog.Standard2ButtonDialog;

import java.util.List;

import app.ids.StringIds;

import app.databinding.HomeLayoutBinding;

import event.CountDownProgressEvent;
import event.CountDownStateEvent;
import event.ExitChildModeEvent;
import event.LockStateEvent;

import app.util.MediaTypeUtils;

import router.Router;

import app.logging.ActivityStarter;
import app.logging.FileUtils;
import app.util.PackageUtils;
import util.DensityUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

import app.ids.ViewIds;
import app.model.ListenerMarker;

/**
 * Implements ChildModeView so the presenter can push package lists and empty-list states into this
 * screen; the presenter itself arrives through setPresenter.
 */
public class BaseChildModeActivity extends BaseAudioActivity implements ChildModeView {

    /**
     * Created in init; every view access below assumes init ran first.
     */
    private HomeLayoutBinding mBinding;
    private PackageListAdapter mChildModeAdapter;
    private ChildModePresenterContract mPresenter;
    private WallpaperManager mBackGroundManager;
    private ChildModeManager mChildModeManager;
    private ChildModeSettings mChildModeCountDownManager;
    /**
     * Limits the permission dialog to one showing per activity instance, so a second lock press
     * falls through to the lock confirmation.
     */
    private boolean mIsShowedPermissionDialog = false;

    /**
     * This method to exit child mode
     */
    public static void exitChildMode(Context context) {
        // Restores the stored exit mode as the switch mode, then opens the main activity on its
        // main pager. FLAG_ACTIVITY_NEW_TASK is required because the intent may be started from
        // the application context rather than an activity. The lock flag is cleared last; this
        // method does not finish the calling activity.
        SettingsManager.getInstance(context.getApplicationContext()).setSwitchMode(SettingsManager
                .getInstance(context.getApplicationContext()).getExitMode());
        Router router = Router.getInstance(context.getApplicationContext());
        Intent intent = new Intent();
        intent.setClass(context.getApplicationContext(), router.getActivityClass("KEY_MAIN"));
        intent.putExtra(BaseMainActivity.KEY_PAGER_MODE, BaseMainActivity.PAGER_MODE_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.start(context, intent);
        ChildModeManager.getInstance(context).setLocked(false);
    }

    /**
     * Back is swallowed without calling super, so child mode can only be left through the exit
     * button or an ExitChildModeEvent.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void init() {
        // Builds the managers and the binding that initView needs, so onCreate must call this
        // before initView.
        super.init();
        mChildModeAdapter = new PackageListAdapter(this);
        mBackGroundManager = WallpaperManager.getInstance(getApplicationContext());
        mChildModeManager = ChildModeManager.getInstance(getApplicationContext());
        mChildModeCountDownManager = ChildModeSettings.getInstance(getApplicationContext());
        mBinding = HomeLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Registration is paired with the unregister in onDestroy; without it the @Subscribe
        // handlers below never fire.
        EventBus.getDefault().register(this);
        mChildModeAdapter.setClickListener(new PackageListAdapter.PackageClickListener() {
            @Override
            public void onPackageClick(PackageEntity entity) {
                // Once the countdown has reached STATE_TIME_UP, tapping a package shows the
                // lock-screen reminder instead of launching it.
                if (ChildModeSettings.getInstance(getApplicationContext()).getCountDownState() == ChildModeSettings.STATE_TIME_UP) {
                    ChildModeManager.showReminder(getApplicationContext(), BaseChildModePasswordActivity.TYPE_LOCK_SCREEN);
                } else {
                    boolean result = PackageUtils.launchPackage(BaseChildModeActivity.this, entity.packageName);
                    // launchPackage reports failure by returning false, which is surfaced as a
                    // short toast.
                    if (!result) {
                        Toast.makeText(BaseChildModeActivity.this, getString(StringIds.launch_app_failed), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The countdown is started each time this screen is created; updateLockTextView later
        // reads its progress and state.
        mChildModeCountDownManager.startCountDown();
        mChildModeCountDownManager.notifyCountDown(0);
    }

    public void initContract() {
        // The presenter instance is not kept here; mPresenter is only assigned in setPresenter,
        // and onDestroy relies on that having happened.
        new ChildModePresenter(this, this).refresh();
    }

    @Override
    public void initView() {
        super.initView();
        // Two rows of auto-height cells with equal 14 dp spacing, converted to pixels for the
        // current density.
        mBinding.gridView.setRowHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        mBinding.gridView.setNumRows(2);
        mBinding.gridView.setAdapter(mChildModeAdapter);
        int space = (int) DensityUtils.dpToPx(getApplicationContext(), 14);
        mBinding.gridView.setVerticalSpacing(space);
        mBinding.gridView.setHorizontalSpacing(space);
        // Settings button: when locked, it routes to the password screen with TYPE_UNLOCK_SETTING;
        // otherwise it opens settings directly.
        mBinding.fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChildModeManager.isLocked()) {
                    Router router = Router.getInstance(getApplicationContext());
                    Intent intent = new Intent();
                    intent.putExtra(BaseChildModePasswordActivity.EXTRA_TYPE, BaseChildModePasswordActivity.TYPE_UNLOCK_SETTING);
                    intent.setClass(getApplicationContext(), router.getActivityClass("KEY_CHILD_MODE_PASSWORD"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityStarter.start(getApplicationContext(), intent);
                } else {
                    Router.open(getApplicationContext(), "KEY_CHILD_MODE_SETTINGS");
                }
            }
        });
        // Exit button: when locked, the password screen is opened with TYPE_EXIT_CHILD_STYLE
        // instead of exiting.
        mBinding.firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChildModeManager.isLocked()) {
                    Router router = Router.getInstance(getApplicationContext());
                    Intent intent = new Intent();
                    intent.putExtra(BaseChildModePasswordActivity.EXTRA_TYPE, BaseChildModePasswordActivity.TYPE_EXIT_CHILD_STYLE);
                    intent.setClass(getApplicationContext(), router.getActivityClass("KEY_CHILD_MODE_PASSWORD"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityStarter.start(getApplicationContext(), intent);
                } else {
                    // exitChildMode only starts the main screen, so this screen must be finished
                    // here.
                    exitChildMode(getApplicationContext());
                    finish();
                }
            }
        });
        mBinding.secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lock button decision chain: if already locked, show the unlock reminder. If
                // shouldRemind is true, start password setup step 1. If do-not-remind is set and
                // the permission dialog has not been shown yet, show it once. Otherwise ask for
                // lock confirmation. For example, with do-not-remind set, the first press shows
                // the permission dialog and the second shows the lock dialog.
                if (mChildModeManager.isLocked()) {
                    ChildModeManager.showReminder(getApplicationContext(), BaseChildModePasswordActivity.TYPE_UNLOCK);
                } else {
                    if (ChildModeManager.getInstance(getApplicationContext()).shouldRemind()) {
                        ChildModeManager.showReminder(getApplicationContext(), BaseChildModePasswordActivity.TYPE_SET_PASSWORD_STEP_1);
                    } else {
                        if (SettingsManager.getInstance(getApplicationContext()).isDoNotRemindMe() && !mIsShowedPermissionDialog) {
                            mIsShowedPermissionDialog = true;
                            ChildModePermission.showPermissionDialog(BaseChildModeActivity.this);
                        } else {
                            lock();
                        }
                    }
                }
            }
        });
        mBinding.thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upgrade button: premium users only get a toast; others are sent to the upgrade
                // page.
                if (PremiumManager.isPremium(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), getString(StringIds.already_premium), Toast.LENGTH_LONG).show();
                } else {
                    GooglePayProxy.getInstance(getApplicationContext()).openUpgradePage(getApplicationContext());
                }
            }
        });
        // Only the exit button starts hidden; the focus listener controls both it and the lock
        // button after the first focus change.
        mBinding.firstButton.setVisibility(View.GONE);
        // firstImage is the add-packages entry shown by showAddPackagesUI and opens the package
        // editor.
        mBinding.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(getApplicationContext(), "KEY_CHILD_MODE_EDITER");
            }
        });
        // Premium state is checked once here; it is not re-evaluated on resume.
        if (PremiumManager.isPremium(getApplicationContext())) {
            mBinding.thirdButton.setVisibility(View.GONE);
        } else {
            mBinding.thirdButton.setVisibility(View.VISIBLE);
        }
        // Removed again in onDestroy to avoid leaking this activity through the view tree.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
        updateLockTextView();
    }

    /**
     * The exit and lock buttons are visible only while focus sits on an ImageViewButton; moving
     * focus into the grid or anywhere else hides both.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener mOnGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
        @Override
        public void onGlobalFocusChanged(View oldFocus, View newFocus) {
            if (newFocus instanceof ImageViewButton) {
                mBinding.firstButton.setVisibility(View.VISIBLE);
                mBinding.secondButton.setVisibility(View.VISIBLE);
            } else {
                mBinding.firstButton.setVisibility(View.GONE);
                mBinding.secondButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Confirmation dialog with focus preset on confirm; only the positive choice sets the lock
     * flag. The button label is not changed here but by updateLockTextView when a LockStateEvent
     * arrives.
     */
    private void lock() {
        Standard2ButtonDialog dialog = new Standard2ButtonDialog(BaseChildModeActivity.this);
        dialog.setTitle(getString(StringIds.lock_dialog_title));
        dialog.setPositiveText(getString(StringIds.confirm));
        dialog.setNegativeText(getString(StringIds.cancel));
        dialog.setPositiveDefaultFocus();
        dialog.setOnClickListener(new Standard2ButtonDialog.OnButtonClickListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                mChildModeManager.setLocked(true);
                Toast.makeText(getApplicationContext(), getString(StringIds.locked_toast), Toast
                        .LENGTH_LONG).show();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: init creates mBinding, which initView uses, and initContract comes last
        // so the views exist before packages are delivered.
        super.onCreate(savedInstanceState);
        init();
        initView();
        initContract();
    }

    @Override
    protected void onDestroy() {
        // Releases the status views, the focus listener, the EventBus registration and the
        // presenter subscription set up during creation.
        super.onDestroy();
        mBinding.dateText.destroy();
        mBinding.networkState.destroy();
        mBinding.bluetoothState.destroy();
        mBinding.getRoot().getViewTreeObserver().removeOnGlobalFocusChangeListener(mOnGlobalFocusChangeListener);
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up wallpaper changes made in other screens.
        updateBackground();
    }

    /**
     * resFrom values 1 and 2 load into the image view and hide the video. Value 3 loads an image
     * for media type 1 and otherwise defers to updateBackgroundVideo. Any other value leaves the
     * background as it was.
     */
    private void updateBackground() {
        ResEntity entity = mBackGroundManager.getWallpaper();

        // 2: image url, 1: image resource, 3: local file (image or video)
        if (entity.resFrom == 2) {
            Glide.with(getApplicationContext()).load(entity.resUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mBinding.secondImage);
            mBinding.backgroundVideo.setVisibility(View.GONE);

        } else if (entity.resFrom == 1) {
            Glide.with(getApplicationContext()).load(entity.resId)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mBinding.secondImage);
            mBinding.backgroundVideo.setVisibility(View.GONE);

        } else if (entity.resFrom == 3) {
            if (MediaTypeUtils.getMediaType(entity.path) == 1) {
                Glide.with(getApplicationContext()).load(entity.path)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mBinding.secondImage);
                mBinding.backgroundVideo.setVisibility(View.GONE);
            } else {
                updateBackgroundVideo();
            }

        }
    }

    /**
     * Re-reads the wallpaper and returns silently if the path is not a file. Only media type 2 is
     * played. The image is cleared first so a previous still does not remain, and the volume is
     * applied before playback starts or the player is paused.
     */
    private void updateBackgroundVideo() {
        ResEntity entity = mBackGroundManager.getWallpaper();
        if (entity.resFrom == 3) {
            if (!FileUtils.isFile(entity.path)) {
                return;
            }
            if (MediaTypeUtils.getMediaType(entity.path) == 2) {
                mBinding.secondImage.setImageBitmap(null);
                mBinding.backgroundVideo.init();
                mBinding.backgroundVideo.setVisibility(View.VISIBLE);

                updateVideoVolume();

                if (isResume()) {
                    mBinding.backgroundVideo.setDataSource(entity.path);
                    mBinding.backgroundVideo.start();
                } else {
                    mBinding.backgroundVideo.pause();
                }
            }
        }
    }

    /**
     * Redraws the lock label and icon, the progress bar and the time icon from current state. The
     * drawable follows the progress: 30 gives high, 25 gives medium, 10 gives low. Countdown
     * states other than idle, running or time-up leave the top icon unchanged.
     */
    private void updateLockTextView() {
        if (mChildModeManager.isLocked()) {
            mBinding.secondButton.getTextView().setText(getString(StringIds.lock_button_locked));
            mBinding.bottomImage.setImageResource(ViewIds.ic_locked);
        } else {
            mBinding.secondButton.getTextView().setText(getString(StringIds.lock_button_unlocked));
            mBinding.bottomImage.setImageResource(ViewIds.ic_unlocked);
        }
        int progress = mChildModeCountDownManager.getProgress();
        if (progress > 25) {
            mBinding.progressBar.setProgressDrawable(getResources().getDrawable(ViewIds.progress_high));
        } else if (progress > 10) {
            mBinding.progressBar.setProgressDrawable(getResources().getDrawable(ViewIds.progress_medium));
        } else {
            mBinding.progressBar.setProgressDrawable(getResources().getDrawable(ViewIds.progress_low));
        }
        mBinding.progressBar.setProgress(progress);

        int countDownState = mChildModeCountDownManager.getCountDownState();
        if (countDownState == ChildModeSettings.STATE_IDLE ||
                countDownState == ChildModeSettings.STATE_RUNNING) {
            mBinding.topImage.setImageResource(ViewIds.ic_time_left);
        } else if (countDownState == ChildModeSettings.STATE_TIME_UP) {
            mBinding.topImage.setImageResource(ViewIds.ic_time_up);
        }
    }

    @Override
    public void updatePackages(List<PackageEntity> packages) {
        // Replaces the adapter's list and redraws the whole grid.
        mChildModeAdapter.setPackages(packages);
        mChildModeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAddPackagesUI() {
        // Used when there are no packages: the grid is hidden and focus goes to the add entry so a
        // remote can reach it.
        mBinding.gridView.setVisibility(View.GONE);
        mBinding.firstImage.setVisibility(View.VISIBLE);
        mBinding.firstImage.requestFocus();
    }

    @Override
    public void hideAddPackagesUI() {
        mBinding.gridView.setVisibility(View.VISIBLE);
        mBinding.firstImage.setVisibility(View.GONE);
        mBinding.gridView.requestFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ExitChildModeEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListenerMarker event) {
        // Re-applies wallpaper video volume when sound settings change.
        updateVideoVolume();
    }

    /**
     * Sound mode 1 uses the stored video alpha as volume and 0 mutes. Other values leave the
     * current volume untouched.
     */
    private void updateVideoVolume() {
        SettingsManager settingsManager = SettingsManager.getInstance(BaseChildModeActivity.this);
        int soundMode = settingsManager.getVideoWallpaperSound();
        // 1: reduced volume, 0: muted
        if (soundMode == 1) {
            float volume = settingsManager.getVideoAlpha();
            mBinding.backgroundVideo.setVolume(volume);
        } else if (soundMode == 0) {
            mBinding.backgroundVideo.setVolume(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LockStateEvent event) {
        updateLockTextView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountDownProgressEvent ev) {
        updateLockTextView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountDownStateEvent event) {
        updateLockTextView();
    }

    @Override
    public void setPresenter(ChildModePresenterContract presenter) {
        mPresenter = presenter;
    }
}
