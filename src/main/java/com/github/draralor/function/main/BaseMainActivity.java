/*
 * Drives a home screen: it builds the app grid, top buttons and status icons from a view binding,
 * lays the grid out for the chosen switch mode, and shows dialogs such as a long-press menu,
 * rating prompt, new-version notice and input-mode tip. A MainPresenter created in initContract
 * feeds it through the MainView callbacks setType and updatePackageEntities, and menu choices go
 * back to the presenter held in mPresenter. A main-looper Handler delays the rating prompt and the
 * sliding of the bottom panel, and EventBus subscriptions refresh clock format, video volume, top
 * buttons and premium state. onCreate must run initView before everything else because nearly
 * every method reads mBinding.
 */
package com.github.draralor.function.main;

import android.animation.ValueAnimator;
import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.dialog.LanguageDialog;
import com.github.draralor.dialog.NewVersionDialog;
import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.function.photomanager.PhotoRotator;
import com.github.draralor.function.topButtonManager.BaseTopButtonManagerActivity;
import com.github.draralor.function.upgrade.GooglePayProxy;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.manager.NoticeManager;
import com.github.draralor.manager.SettingsManager;
import com.github.draralor.manager.WallpaperManager;
import com.github.draralor.widget.AppViewRelativeLayout;
import com.github.draralor.widget.ImageViewButton;
import com.github.draralor.widget.PhotoImageView;
import com.github.jallalia.dialog.RatingDialog;
import com.github.jallalia.dialog.Standard1ButtonDialog;
import com.github.jallalia.dialog.Standard2ButtonDialog;
import com.github.jallalia.widget.GridSpacingItemDecoration;
import com.github.jallalia.widget.StandardLongPressDialog;

import java.util.ArrayList;
import java.util.List;

import res.R;

import app.databinding.HomeLayoutBinding2;

import app.model.EventMarker;
import app.model.ListenerMarker;
import app.model.PositionHolder;
import app.model.StateMarker;

import app.util.MediaTypeUtils;
import app.util.PackageUtils;

import router.Router;

import app.logging.ActivityStarter;
import util.DensityUtils;
import app.logging.FileUtils;
import app.logging.StatsStub;
import util.StoreLauncher;

import startup.InitGuard;

import menu.FunctionItem;

import billing.PurchaseManager;

import app.versionspec.VersionSpec;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity that implements MainView; the presenter only reaches it through the MainView methods
 * and setPresenter.
 */
public class BaseMainActivity extends BaseAudioActivity implements MainView {

    /**
     * Pager modes read from the launching intent under KEY_PAGER_MODE; MAIN is the default when
     * the extra is absent.
     */
    public static final int PAGER_MODE_MAIN = 1;
    public static final int PAGER_MODE_MORE = 2;
    public static final String KEY_PAGER_MODE = "KEY_PAGER_MODE";
    private static final String TAG = "BaseMainActivity";
    /**
     * What codes for mH: delayed rating check, slide bottom panel left, slide it back right.
     */
    private static final int MSG_DELAY_RATE = 0x01;
    private static final int MSG_DELAY_OFFSET_LEFT = 0x02;
    private static final int MSG_DELAY_OFFSET_RIGHT = 0x03;
    /**
     * Rating delay in milliseconds: 1 * 20 * 60 * 1000 = 1,200,000 ms, i.e. 20 minutes.
     */
    private static final int MIN_20 = 1 * 20 * 60 * 1000;
    /**
     * Grid spacing in dp for 2, 3 and 4 rows; setType uses the same values (14, 9, 5) when it
     * picks spacing by gridSize.
     */
    public static final int SPACING_HORIZONTAL_2 = 14;
    public static final int SPACING_HORIZONTAL_3 = 9;
    public static final int SPACING_HORIZONTAL_4 = 5;
    private MainPresenterContract mPresenter;
    private HomeLayoutBinding2 mBinding;
    private WallpaperManager mBackGroundManager;
    private GridSpacingItemDecoration mGridSpacingItemDecoration;
    /**
     * The layout manager the grid had when the view was inflated; resetGridLayoutManager restores
     * it when the grid is not in its horizontal-span layout.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    private PackageAdapter mPackageAdapter;
    private StandardLongPressDialog mStandardLongPressDialog;
    /**
     * Start time for the rating delay; set at field creation and set again in preInit when
     * InitGuard allows initialisation.
     */
    private long mOnCreateTime = System.currentTimeMillis();
    private PhotoImageView mPhotoImageView;
    private ValueAnimator mValueAnimator;
    /**
     * True while the bottom panel sits at margin 0; toLeft only runs when it is true and toRight
     * only when it is false, so repeated focus events do not replay the same slide.
     */
    private boolean mIsMoveToLefted = true;
    private RelativeLayout mLeftFamilyAlbumRelativeLayout;
    private PhotoRotator mPhotoRotator;
    private int mPagerMode;
    /**
     * Runs delayed work on the main thread so the view changes in toLeft, toRight and rateNotice
     * happen on the UI thread; onDestroy clears all its pending messages.
     */
    private Handler mH = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELAY_RATE:
                    rateNotice();
                    break;
                case MSG_DELAY_OFFSET_LEFT:
                    toLeft();
                    break;
                case MSG_DELAY_OFFSET_RIGHT:
                    toRight();
                    break;
            }
        }
    };
    private GridLayoutManager mGridLayoutManager;

    /**
     * Inflates the layout, wires every top-button click and the global focus listener, then
     * focuses the grid and applies the premium look and the clock format.
     */
    @Override
    public void initView() {
        super.initView();
        mBinding = HomeLayoutBinding2.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        hideActionBar();

        // Kept before any setType call replaces the grid's layout manager, so the inflated one can
        // be restored later.
        mLayoutManager = mBinding.contentGrid.getLayoutManager();
        mBinding.exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(getApplicationContext(), "KEY_SETTING");
            }
        });
        mBinding.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches the package named here through PackageUtils rather than opening a
                // settings screen.
                PackageUtils.launchPackage(getApplicationContext(), "com.android.vending");
            }
        });
        mBinding.mediaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Premium users only get a toast; everyone else is sent to the upgrade page.
                if (PremiumManager.isPremium(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), getString(R.string._paied_upgrade_button), Toast.LENGTH_LONG).show();
                } else {
                    GooglePayProxy.getInstance(getApplicationContext()).openUpgradePage(getApplicationContext());
                }
            }
        });
        mBinding.appsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(getApplicationContext(), "KEY_MODE_SWITCH");
            }
        });
        mBinding.bluetoothState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tries the dedicated Bluetooth settings screen first; the intent is started from
                // the application context, which is why it carries FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                if (PackageUtils.canHandleIntent(getApplicationContext(), intent)) {
                    ActivityStarter.start(getApplicationContext(), intent);
                } else {
                    // Fall back to the TV settings app, then to the regular settings app
                    if (PackageUtils.isInstalled(getApplicationContext(), "com.android.tv.settings")) {
                        if (!PackageUtils.launchPackage(getApplicationContext(), "com.android.tv.settings")) {
                            intent = new Intent(Settings.ACTION_SETTINGS);
                            ActivityStarter.start(getApplicationContext(), intent);
                        }
                    } else {
                        if (!PackageUtils.launchPackage(getApplicationContext(), "com.android.settings")) {
                            intent = new Intent(Settings.ACTION_SETTINGS);
                            ActivityStarter.start(getApplicationContext(), intent);
                        }
                    }
                }
            }
        });
        mBinding.networkState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same fallback chain as the Bluetooth button, but starting from the Wi-Fi
                // settings screen.
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (PackageUtils.canHandleIntent(getApplicationContext(), intent)) {
                    ActivityStarter.start(getApplicationContext(), intent);
                } else {
                    // Fall back to the TV settings app, then to the regular settings app
                    if (PackageUtils.isInstalled(getApplicationContext(), "com.android.tv.settings")) {
                        if (!PackageUtils.launchPackage(getApplicationContext(), "com.android.tv.settings")) {
                            intent = new Intent(Settings.ACTION_SETTINGS);
                            ActivityStarter.start(getApplicationContext(), intent);
                        }
                    } else {
                        if (!PackageUtils.launchPackage(getApplicationContext(), "com.android.settings")) {
                            intent = new Intent(Settings.ACTION_SETTINGS);
                            ActivityStarter.start(getApplicationContext(), intent);
                        }
                    }
                }
            }
        });
        mBinding.contentGrid.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.contentGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
        // Focus on an ImageViewButton shows the top buttons at full opacity. Any other focus hides
        // the apps and settings buttons and dims the rest to 0.65 alpha.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus instanceof ImageViewButton) {
                    if (mBinding.appsButton.getVisibility() != View.VISIBLE) {
                        mBinding.appsButton.setVisibility(View.VISIBLE);
                        mBinding.settingsButton.setVisibility(View.VISIBLE);
                        if (PremiumManager.isPremium(getApplicationContext())) {
                            mBinding.mediaButton.setVisibility(View.GONE);
                        }
                        mBinding.mediaButton.setAlpha(1f);
                        mBinding.exitButton.setAlpha(1f);
                    }
                    return;
                }
                // Focus moving into the app grid slides the panel left and focus on the photo
                // slides it back; each schedules its slide 100 ms later after removing both
                // pending slide messages, so with quick focus moves only the last one runs.
                if (newFocus instanceof AppViewRelativeLayout) {
                    mH.removeMessages(MSG_DELAY_OFFSET_LEFT);
                    mH.removeMessages(MSG_DELAY_OFFSET_RIGHT);
                    mH.sendEmptyMessageDelayed(MSG_DELAY_OFFSET_LEFT, 100);
                } else if (newFocus instanceof PhotoImageView) {
                    mH.removeMessages(MSG_DELAY_OFFSET_LEFT);
                    mH.removeMessages(MSG_DELAY_OFFSET_RIGHT);
                    mH.sendEmptyMessageDelayed(MSG_DELAY_OFFSET_RIGHT, 100);
                }
                if (mBinding.appsButton.getVisibility() != View.GONE) {
                    mBinding.appsButton.setVisibility(View.GONE);
                    mBinding.settingsButton.setVisibility(View.GONE);
                    if (PremiumManager.isPremium(getApplicationContext())) {
                        mBinding.mediaButton.setVisibility(View.GONE);
                    }
                    mBinding.mediaButton.setAlpha(0.65f);
                    mBinding.exitButton.setAlpha(0.65f);
                }
            }
        });
        // Grid focus is requested after the focus listener is attached, so the first focus change
        // already goes through it.
        mBinding.contentGrid.requestFocus();
        initPremium(true);
        update24HourTime();

    }

    /**
     * Slides the bottom panel left over 250 ms by animating its start margin from 0 to minus 430
     * dp; e.g. at 2 px per dp the offset is -860 px and halfway through the margin is -430 px.
     */
    private void toLeft() {
        // Nothing moves unless the photo album has been inflated and is visible.
        if (mLeftFamilyAlbumRelativeLayout == null || mLeftFamilyAlbumRelativeLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (!mIsMoveToLefted) {
            return;
        }
        // Cancelling the running animator keeps two update listeners from writing the same layout
        // params at once.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(250);
        final int offset = -(int) DensityUtils.dpToPx(getApplicationContext(), 430);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.bottomPanel.getLayoutParams();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                params.setMarginStart((int) (offset * value));
                mBinding.bottomPanel.setLayoutParams(params);
            }
        });
        mValueAnimator.start();
        // The flag flips when the animation starts, not when it ends, so an immediate toRight can
        // take over mid-slide.
        mIsMoveToLefted = false;
    }

    /**
     * Reverse of toLeft: animates the value from 1 to 0, so the start margin goes from minus 430
     * dp back to 0 over 250 ms.
     */
    private void toRight() {
        if (mLeftFamilyAlbumRelativeLayout == null || mLeftFamilyAlbumRelativeLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        if (mIsMoveToLefted) {
            return;
        }
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(1, 0);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(250);
        final int offset = -(int) DensityUtils.dpToPx(getApplicationContext(), 430);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.bottomPanel.getLayoutParams();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                params.setMarginStart((int) (offset * value));
                mBinding.bottomPanel.setLayoutParams(params);
            }
        });
        mValueAnimator.start();
        mIsMoveToLefted = true;
    }

    /**
     * Inflates the photo album stub once and hooks the rotator to it; later calls return at once
     * because the layout field is already set.
     */
    private void initLeftAlbum() {
        if (mLeftFamilyAlbumRelativeLayout != null) {
            return;
        }
        mBinding.stubView.inflate();
        mLeftFamilyAlbumRelativeLayout = findViewById(R.id.layout_photo_view);
        mPhotoImageView = findViewById(R.id.photo_image_view);
        mPhotoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open(getApplicationContext(), "KEY_PHOTO_MANAGER");
            }
        });

        // Photos load at high priority in ARGB_8888, skip the disk cache, and keep the current
        // drawable as placeholder until the new image is ready.
        RequestOptions options = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888).priority(Priority.HIGH)
                .placeholder(mPhotoImageView.getDrawable()).diskCacheStrategy(DiskCacheStrategy.NONE);
        mPhotoRotator = PhotoRotator.getInstance(getApplicationContext());
        // An empty album shows the default image centred inside a default background; a photo
        // clears the background and fits the image centre. The scale-type checks skip resetting
        // these when they already match.
        mPhotoRotator.setCallback(new PhotoRotator.Callback() {
            @Override
            public void onPhotosEmpty() {
                if (mPhotoImageView.getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
                    mPhotoImageView.setBackgroundResource(R.drawable.shape_default_left_wallpaper);
                    mPhotoImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                Glide.with(getApplicationContext()).load(R.drawable.alias_media_default).into(mPhotoImageView);
            }

            @Override
            public void onPhotoChanged(String path) {
                Glide.with(getApplicationContext()).load(path).apply(options).into(mPhotoImageView);
                if (mPhotoImageView.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
                    mPhotoImageView.setBackgroundDrawable(null);
                    mPhotoImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
            }
        });
        // Shows the default image straight away when there are no photos, before the rotator has
        // reported anything.
        if (mPhotoRotator.getPhotoCount() == 0) {
            Glide.with(getApplicationContext()).load(R.drawable.alias_media_default).into(mPhotoImageView);
        }
        startPhoto();
    }

    /**
     * On create a premium user's media button is hidden; on later calls it is only recoloured, so
     * its visibility is left to the focus listener. Non-premium users always get the button made
     * visible with the unpaid text colour.
     */
    private void initPremium(boolean isCreate) {
        if (PremiumManager.isPremium(getApplicationContext())) {
            if (isCreate) {
                mBinding.mediaButton.setVisibility(View.GONE);
            }
            mBinding.mediaButton.getImageView().setImageResource(R.drawable.alias_upgrade_ok);
            mBinding.mediaButton.getTextView().setTextColor(getResources().getColor(R.color.func_text_color_paied));
        } else {
            if (mBinding.mediaButton.getVisibility() != View.VISIBLE) {
                mBinding.mediaButton.setVisibility(View.VISIBLE);
            }
            mBinding.mediaButton.getImageView().setImageResource(R.drawable.alias_upgrade_ok);
            mBinding.mediaButton.getTextView().setTextColor(getResources().getColor(R.color.func_text_color_unpaied));
        }
    }

    /**
     * Builds and shows the long-press menu for a grid item, places it above or below the item, and
     * dims the screen with a shadow that leaves the item cut out.
     */
    private void onMenuClick(final PackageEntity packageEntity, View view) {
        mStandardLongPressDialog = new StandardLongPressDialog(BaseMainActivity.this);
        mStandardLongPressDialog.setSOnClickListener(new StandardLongPressDialog.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(FunctionItem functionItem) {
                handleMenuClick(packageEntity, functionItem.id);
                mStandardLongPressDialog.dismiss();
            }
        });
        mStandardLongPressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBinding.shadowView.setVisibility(View.GONE);
            }
        });
        hideActionBar(mStandardLongPressDialog.getWindow());
        // Menu item ids are the codes handleMenuClick dispatches on: 1 operate, 2 uninstall, 3
        // launcher setting, 4 apply mode, 5 app settings, 6 edit.
        List<FunctionItem> items = new ArrayList<>();

        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Items in the lower half of the screen get the menu above them, the others below
        if (location[1] + view.getHeight() / 2 > mBinding.getRoot().getHeight() / 2) {
            items.add(new FunctionItem(1, R.drawable.alias_rel_photo_edit, R.string.key_edit));
            items.add(new FunctionItem(6, R.drawable.alias_rel_photo_open, R.string.key_photo_operate));
            // Uninstall is offered only for entities of type 1 whose package is not a system app.
            if (packageEntity.type == 1 && !PackageUtils.isSystemApp(getApplicationContext(), packageEntity.packageName)) {
                items.add(new FunctionItem(2, R.drawable.alias_rel_photo_uninstall, R.string.main_menu_uninstall));
            }
            items.add(new FunctionItem(5, R.drawable.alias_rel_photo_setting, R.string.key_app_settings));
            items.add(new FunctionItem(3, R.drawable.alias_rel_photo_scene, R.string.launcher_setting));
            items.add(new FunctionItem(4, R.drawable.alias_rel_photo_detect, R.string.apply_mode));
            // Above the item: x is a third of the item width in from its left edge minus 18 dp, y
            // is the item top minus 140 dp.
            mStandardLongPressDialog.setDialogPosition((int) (location[0] + view.getWidth() / 3 - DensityUtils.dpToPx(getApplicationContext(), 18)), (int) (location[1] - DensityUtils.dpToPx(getApplicationContext(), 140)));
            mStandardLongPressDialog.setFunctions(items);
        } else {
            items.add(new FunctionItem(1, R.drawable.alias_rel_photo_edit, R.string.key_edit));
            items.add(new FunctionItem(6, R.drawable.alias_rel_photo_open, R.string.key_photo_operate));
            if (packageEntity.type == 1 && !PackageUtils.isSystemApp(getApplicationContext(), packageEntity.packageName)) {
                items.add(new FunctionItem(2, R.drawable.alias_rel_photo_uninstall, R.string.main_menu_uninstall));
            }
            items.add(new FunctionItem(5, R.drawable.alias_rel_photo_setting, R.string.key_app_settings));
            items.add(new FunctionItem(3, R.drawable.alias_rel_photo_scene, R.string.launcher_setting));
            items.add(new FunctionItem(4, R.drawable.alias_rel_photo_detect, R.string.apply_mode));
            // Below the item: same x, y is the item bottom plus 15 dp.
            mStandardLongPressDialog.setDialogPosition((int) (location[0] + view.getWidth() / 3 - DensityUtils.dpToPx(getApplicationContext(), 18)), (int) (location[1] + view.getHeight() + DensityUtils.dpToPx(getApplicationContext(), 15)));
            mStandardLongPressDialog.setFunctions(items);
        }
        mStandardLongPressDialog.show();
        // The shadow shown here is hidden again by the dismiss listener set above.
        mBinding.shadowView.setVisibility(View.VISIBLE);
        int[] decorLocation = new int[2];
        view.getLocationInWindow(decorLocation);
        int padding = 0;
        int gap = 0;
        // A focused item gets a larger cut-out: 1 dp out on the left and top, and a right/bottom
        // gap by column count, e.g. 2 columns give 13 dp right and 13 + 2 = 15 dp bottom.
        // Unfocused items, or column counts other than 1 to 4, get padding and gap 0, leaving only
        // the extra 2 dp at the bottom.
        if (view.hasFocus()) {
            int columnCount = mPackageAdapter.getColumnCount();
            switch (columnCount) {
                case 2:
                    gap = 13;
                    padding = 1;
                    break;
                case 3:
                case 1:
                    gap = 10;
                    padding = 1;
                    break;
                case 4:
                    gap = 8;
                    padding = 1;
                    break;
            }
        }
        Rect decorRect = new Rect((int) (decorLocation[0] - DensityUtils.dpToPx(getApplicationContext(), padding)),
                (int) (decorLocation[1] - DensityUtils.dpToPx(getApplicationContext(), padding)),
                (int) (decorLocation[0] + view.getWidth() + DensityUtils.dpToPx(getApplicationContext(), gap)),
                (int) (decorLocation[1] + view.getHeight() + DensityUtils.dpToPx(getApplicationContext(), gap) + DensityUtils.dpToPx(getApplicationContext(), 2)));
        mBinding.shadowView.setShadowRect(decorRect);
    }

    /**
     * Sets the fullscreen system UI flag on this window and hides the action bar if there is one;
     * onResume and onWindowFocusChanged call it again.
     */
    private void hideActionBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Applies the fullscreen flag to another window, here the long-press dialog's, so the dialog
     * does not bring the system bars back.
     */
    private void hideActionBar(Window window) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Maps a menu item id to its action; ids other than 1 to 6 do nothing.
     */
    private void handleMenuClick(PackageEntity packageEntity, int id) {
        if (id == 2) {
            mPresenter.uninstallPackage(packageEntity);
        } else if (id == 1) {
            mPresenter.operatePackage(packageEntity);
        } else if (id == 3) {
            Router.open(getApplicationContext(), "KEY_LAUNCHER_SETTING");
        } else if (id == 4) {
            mPresenter.applyMode();
        } else if (id == 5) {
            PackageUtils.openAppSettings(getApplicationContext(), packageEntity.packageName);
        } else if (id == 6) {
            // Opens the activity that Router registers under KEY_EDIT.
            Router router = Router.getInstance(getApplicationContext());
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), router.getActivityClass("KEY_EDIT"));
            ActivityStarter.start(getApplicationContext(), intent);
        }
    }

    @Override
    public void setPresenter(MainPresenterContract presenter) {
        mPresenter = presenter;
    }

    /**
     * Shows the red point on the apps button until the new-style notice has been marked shown in
     * settings.
     */
    private void initTopButton() {
        if (SettingsManager.getInstance(getApplicationContext()).isNewStyleNoticeShown()) {
            mBinding.appsButton.setRedPointVisibility(View.GONE);
        } else {
            mBinding.appsButton.setRedPointVisibility(View.VISIBLE);
        }
        // The Bluetooth and network buttons show as the top-button page sets them.
        mBinding.bluetoothState.setVisibility(BaseTopButtonManagerActivity.isButtonShown(getApplicationContext(),
                BaseTopButtonManagerActivity.BUTTON_BLUETOOTH) ? View.VISIBLE : View.GONE);
        mBinding.networkState.setVisibility(BaseTopButtonManagerActivity.isButtonShown(getApplicationContext(),
                BaseTopButtonManagerActivity.BUTTON_NETWORK) ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes the clock format whenever an EventMarker is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMarker eventMarker) {
        update24HourTime();
    }

    /**
     * Reuses the video-background routine so that, when isResume() is false, it takes the branch
     * that pauses the video.
     */
    @Override
    protected void onPause() {
        super.onPause();
        updateBackgroundVideo();
    }

    /**
     * Re-applies the fullscreen flag, background and premium look each time the activity comes
     * back, reconnects billing when online, and rechecks the rating prompt and photo rotation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideActionBar();
        updateBackground();
        GooglePayProxy.getInstance(getApplicationContext()).connectIfOnline();
        initPremium(false);
        rateNotice();
        startPhoto();
    }

    @Override
    protected void onStart() {
        super.onStart();
        StatsStub.log(TAG, "onStart");
    }

    /**
     * Photo rotation is paired with startPhoto in onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopPhoto();
        StatsStub.log(TAG, "onStop");
    }

    /**
     * Starts photo rotation only when the stored switch mode is 4 and the album has been built;
     * before initLeftAlbum there is no rotator.
     */
    private void startPhoto() {
        int mode = SettingsManager.getInstance(getApplicationContext()).getSwitchMode();
        if (mode != 4) {
            return;
        }
        if (mPhotoRotator != null) {
            mPhotoRotator.start();
        }
    }

    /**
     * Mirror of startPhoto; it reads the stored mode, not the mode setType used, so it only stops
     * rotation when the setting is 4.
     */
    private void stopPhoto() {
        int mode = SettingsManager.getInstance(getApplicationContext()).getSwitchMode();
        if (mode != 4) {
            return;
        }
        if (mPhotoRotator != null) {
            mPhotoRotator.stop();
        }
    }

    /**
     * Releases the bound widgets and the presenter's registration, then unregisters from EventBus
     * and drops every pending Handler message so no delayed slide or rating runs after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.unregister();
        mBinding.dateText.destroy();
        mBinding.networkState.destroy();
        mBinding.backgroundVideo.destroy();
        mBinding.bluetoothState.destroy();
        if (mPhotoRotator != null) {
            // The callback is cleared before stop so the rotator no longer calls into this
            // activity's views.
            mPhotoRotator.setCallback(null);
            mPhotoRotator.stop();
        }
        EventBus.getDefault().unregister(this);
        mH.removeCallbacksAndMessages(null);
    }

    private void destroyLeftAlbum() {
    }

    /**
     * In main mode back scrolls the grid to its first item and never leaves the screen; in more
     * mode it behaves as usual; any other mode ignores back.
     */
    @Override
    public void onBackPressed() {
        if (mPagerMode == PAGER_MODE_MAIN) {
            mBinding.contentGrid.getLayoutManager().scrollToPosition(0);
        } else if (mPagerMode == PAGER_MODE_MORE) {
            super.onBackPressed();
        }
    }

    /**
     * Replaces the adapter's list and signals a change over positions 0 to size - 1, e.g. 12
     * entries give 0 to 11. It reads mPackageAdapter, which only setType creates, so setType must
     * have run first.
     */
    @Override
    public void updatePackageEntities(List<PackageEntity> entityList) {
        mPackageAdapter.setPackages(entityList);
        mPackageAdapter.notifyItemRangeChanged(0, entityList.size());
    }

    @Override
    public void setUpgrade(boolean upgrade) {
        // Shows the red point on the exit button when an upgrade is available.
        mBinding.exitButton.setRedPointVisibility(upgrade ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initImmersion() {
    }

    @Override
    public void setHomeName(String name) {
        mBinding.clockText.setText(name);
    }

    /**
     * Order matters: initView creates mBinding, init sets up the wallpaper manager that onResume
     * needs, and initContract reads mPagerMode set by initIntent before starting the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit();
        initIntent();
        initView();
        init();
        initContract();

        checkMouseMode();
        checkLanguage();
        initTopButton();
        checkNewVersionNotice();

        test();
    }

    /**
     * When InitGuard refuses, this returns before the start time is reset and before EventBus
     * registration.
     */
    private void preInit() {
        if (!InitGuard.canInit(this)) {
            return;
        }
        mOnCreateTime = System.currentTimeMillis();
        getWindow().setBackgroundDrawable(null);
        EventBus.getDefault().register(this);
    }

    /**
     * A missing extra keeps the default PAGER_MODE_MAIN; a null intent leaves mPagerMode at 0,
     * which matches neither mode.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mPagerMode = intent.getIntExtra(KEY_PAGER_MODE, PAGER_MODE_MAIN);
    }

    @Override
    public void init() {
        super.init();
        mBackGroundManager = WallpaperManager.getInstance(getApplicationContext());
        showYourHomeName();
    }

    /**
     * Creates the presenter, passes the pager mode before start, and lets it start loading.
     */
    public void initContract() {
        MainPresenter mainPresenter = new MainPresenter(this, this);
        mainPresenter.setMode(mPagerMode);
        mainPresenter.start();
    }

    private void test() {

    }

    private void showYourHomeName() {
    }

    /**
     * Time format 1 means 24-hour clock; any other value gives 12-hour. The clock is redrawn at
     * once.
     */
    private void update24HourTime() {
        SettingsManager settingsManager = SettingsManager.getInstance(getApplicationContext());
        mBinding.dateText.setIs24HourTime(settingsManager.getTimeFormat() == 1);
        mBinding.dateText.updateTimeNow();
    }

    /**
     * Picks the background by source: 2 loads a URL, 1 a resource id, 3 a local path whose media
     * type 1 loads as an image and anything else goes to the video path; other sources change
     * nothing.
     */
    private void updateBackground() {
        ResEntity resEntity = mBackGroundManager.getWallpaper();
        if (resEntity.resFrom == 2) {
            Glide.with(getApplicationContext()).load(resEntity.resUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mBinding.logoImage);
            mBinding.backgroundVideo.setVisibility(View.GONE);
        } else if (resEntity.resFrom == 1) {
            Glide.with(getApplicationContext()).load(resEntity.resId).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mBinding.logoImage);
            mBinding.backgroundVideo.setVisibility(View.GONE);
        } else if (resEntity.resFrom == 3) {
            int type = MediaTypeUtils.getMediaType(resEntity.path);
            if (type == 1) {
                Glide.with(getApplicationContext()).load(resEntity.path).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(mBinding.logoImage);
                mBinding.backgroundVideo.setVisibility(View.GONE);
            } else {
                updateBackgroundVideo();
            }
        }
    }

    /**
     * Plays a video background only for source 3 when the path is an existing file of media type
     * 2; the static image is cleared first so it does not show over the video.
     */
    private void updateBackgroundVideo() {
        ResEntity resEntity = mBackGroundManager.getWallpaper();
        if (resEntity.resFrom == 3) {
            if (!FileUtils.isFile(resEntity.path)) {
                return;
            }
            int type = MediaTypeUtils.getMediaType(resEntity.path);
            if (type == 2) {
                mBinding.logoImage.setImageBitmap(null);
                mBinding.backgroundVideo.init();
                mBinding.backgroundVideo.setVisibility(View.VISIBLE);
                updateVideoVolume();
                // The data source is set and playback started only while resumed; otherwise the
                // player is just paused.
                if (isResume()) {
                    mBinding.backgroundVideo.setDataSource(resEntity.path);
                    mBinding.backgroundVideo.start();
                } else {
                    mBinding.backgroundVideo.pause();
                }
            }
        }
    }

    /**
     * Sound setting 1 uses the stored video alpha value as volume, 0 mutes, and any other value
     * leaves the volume unchanged.
     */
    private void updateVideoVolume() {
        SettingsManager settingsManager = SettingsManager.getInstance(this);
        int sound = settingsManager.getVideoWallpaperSound();
        if (sound == 1) {
            mBinding.backgroundVideo.setVolume(settingsManager.getVideoAlpha());
        } else if (sound == 0) {
            mBinding.backgroundVideo.setVolume(0);
        }
    }

    /**
     * Lays out the grid for the current switch mode and rebuilds the adapter. Layout changes
     * happen only when columnCount is 2; any other count just gets a fresh adapter with the given
     * sizes.
     */
    @Override
    public void setType(int gridSize, int columnCount, boolean isVertical) {
        if (columnCount == 2) {
            int spacing = (int) DensityUtils.dpToPx(getApplicationContext(), 14);
            int switchMode = SettingsManager.getInstance(getApplicationContext()).getSwitchMode();
            // The more pager always uses mode 1, whatever the stored setting.
            if (mPagerMode == PAGER_MODE_MORE) {
                switchMode = 1;
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.contentGrid.getLayoutParams();
            if (switchMode == 1) {
                // Spacing by row count: 2 rows 14 dp, 3 rows 9 dp, 4 rows 5 dp; other counts keep
                // the 14 dp default.
                if (gridSize == 2) {
                    spacing = (int) DensityUtils.dpToPx(getApplicationContext(), 14);
                } else if (gridSize == 3) {
                    spacing = (int) DensityUtils.dpToPx(getApplicationContext(), 9);
                } else if (gridSize == 4) {
                    spacing = (int) DensityUtils.dpToPx(getApplicationContext(), 5);
                }
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = 0;
                // toRight must run while the album is still visible, since it returns early
                // otherwise; this puts the panel margin back to 0 before the album is hidden.
                if (mLeftFamilyAlbumRelativeLayout != null) {
                    toRight();
                    mLeftFamilyAlbumRelativeLayout.setVisibility(View.GONE);
                    stopPhoto();
                }
            } else if (switchMode == 2) {
                // Mode 2 forces a single row in a 150 dp strip pinned to the bottom with a 2 dp
                // margin and 9 dp spacing.
                spacing = (int) DensityUtils.dpToPx(getApplicationContext(), SPACING_HORIZONTAL_3);
                gridSize = 1;
                layoutParams.height = (int) DensityUtils.dpToPx(getApplicationContext(), 150);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = (int) DensityUtils.dpToPx(getApplicationContext(), 2);
                if (mLeftFamilyAlbumRelativeLayout != null) {
                    toRight();
                    mLeftFamilyAlbumRelativeLayout.setVisibility(View.GONE);
                    stopPhoto();
                }
            } else if (switchMode == 4) {
                if (gridSize == 2) {
                    spacing = (int) DensityUtils.dpToPx(getApplicationContext(), 14);
                } else if (gridSize == 3) {
                    spacing = (int) DensityUtils.dpToPx(getApplicationContext(), 9);
                } else if (gridSize == 4) {
                    spacing = (int) DensityUtils.dpToPx(getApplicationContext(), 5);
                }
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParams.bottomMargin = 0;

                // Mode 4 builds the album on first use and shows it; any other mode, such as 3,
                // keeps the 14 dp default and the current layout params.
                initLeftAlbum();
                mLeftFamilyAlbumRelativeLayout.setVisibility(View.VISIBLE);
            }
            mBinding.contentGrid.setLayoutParams(layoutParams);
            // resetGridLayoutManager may overwrite the height just set, so its value is the one
            // that takes effect.
            resetGridLayoutManager(gridSize, spacing, isVertical, switchMode);
            mBinding.contentGrid.setVerticalSpacing(spacing);
            mBinding.contentGrid.setHorizontalSpacing(spacing);
            mBinding.contentGrid.setNumRows(gridSize);
        }
        // A new adapter is built on every call, so the long-press listener has to be attached
        // again each time.
        mPackageAdapter = new PackageAdapter(this, PremiumManager.isPremium(getApplicationContext()));
        mBinding.contentGrid.setAdapter(mPackageAdapter);
        mPackageAdapter.setItemListener(new PackageAdapter.OnPackageActionListener() {
            @Override
            public void onItemAction(PackageEntity packageEntity, View decor) {
                onMenuClick(packageEntity, decor);
            }
        });
        mPackageAdapter.setGridSize(gridSize, columnCount);
    }

    /**
     * With isVertical, installs a fresh GridLayoutManager spanning gridSize rows that scrolls
     * horizontally and swaps in a new spacing decoration; otherwise restores the inflated layout
     * manager and drops the decoration.
     */
    private void resetGridLayoutManager(int gridSize, int verticalSpacing, boolean isVertical, int switchMode) {
        if (isVertical) {
            mGridLayoutManager = new GridLayoutManager(this, gridSize);
            mGridLayoutManager.setSpanCount(gridSize);
            mGridLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            // The old decoration is removed first so spacing is not added twice.
            if (mGridSpacingItemDecoration != null) {
                mBinding.contentGrid.removeItemDecoration(mGridSpacingItemDecoration);
            }
            mGridSpacingItemDecoration = new GridSpacingItemDecoration(gridSize, verticalSpacing);
            ViewGroup.LayoutParams params = mBinding.contentGrid.getLayoutParams();
            // Modes 1, 3 and 4 wrap the grid height here; mode 2 keeps the 150 dp strip set in
            // setType.
            if (switchMode == 4 || switchMode == 1 || switchMode == 3) {
                params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            }
            mBinding.contentGrid.setLayoutParams(params);
            mBinding.contentGrid.addItemDecoration(mGridSpacingItemDecoration);
            mBinding.contentGrid.setLayoutManager(mGridLayoutManager);
            mBinding.contentGrid.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            if (mGridSpacingItemDecoration != null) {
                mBinding.contentGrid.removeItemDecoration(mGridSpacingItemDecoration);
            }
            ViewGroup.LayoutParams params = mBinding.contentGrid.getLayoutParams();
            // In this branch modes 1, 3 and 4 fill the parent height instead.
            if (switchMode == 4 || switchMode == 1 || switchMode == 3) {
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            }
            mBinding.contentGrid.setLayoutParams(params);
            mBinding.contentGrid.setLayoutManager(mLayoutManager);
        }
    }

    /**
     * Shows the new-version dialog on the main pager only, when NoticeManager says it is due.
     */
    private void checkNewVersionNotice() {
        if (mPagerMode != PAGER_MODE_MAIN) {
            return;
        }
        final NoticeManager noticeManager = new NoticeManager(getApplicationContext());
        if (noticeManager.shouldShowNotice()) {
            final NewVersionDialog dialog = new NewVersionDialog(this);
            dialog.setNewVersionImageRes(R.drawable.alias_new_version);
            dialog.setTitle(getString(R.string.new_version));
            dialog.setContentText(getString(R.string.new_version_content));
            dialog.setNegativeText(getString(R.string.close));
            dialog.setPositiveText(getString(R.string.look_at_now));
            dialog.setPositiveDefaultFocus();
            dialog.setOnClickListener(new NewVersionDialog.ButtonClickListener() {
                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }

                @Override
                public void onPositiveClick() {
                    Router.open(getApplicationContext(), "KEY_MODE_SWITCH");
                    dialog.dismiss();
                }
            });
            dialog.show();
            // The notice version is saved right after show, independent of which button is later
            // pressed.
            noticeManager.saveNoticeVersion();
        }
    }

    /**
     * The language flag is stored before the dialog opens, so the dialog appears only on the first
     * launch whatever the user picks.
     */
    private void checkLanguage() {
        SettingsManager settingsManager = SettingsManager.getInstance(getApplicationContext());
        boolean isInit = settingsManager.isInitLanguage();
        if (!isInit) {
            settingsManager.setInitLanguage(true);
            LanguageDialog.showLanguageDialog(this);
        }
    }

    /**
     * Main pager only: the dialog is built first and shown only when the stored mouse-mode item
     * disagrees with the current input mode.
     */
    private void checkMouseMode() {
        if (mPagerMode != PAGER_MODE_MAIN) {
            return;
        }
        SettingsManager settingsManager = SettingsManager.getInstance(getApplicationContext());
        final Standard2ButtonDialog dialog = new Standard2ButtonDialog(this);
        dialog.setPositiveText(getString(R.string.key_setting_title));
        dialog.setNegativeText(getString(R.string.close));
        dialog.setPositiveDefaultFocus();
        dialog.setOnClickListener(new Standard2ButtonDialog.OnButtonClickListener() {
            @Override
            public void onNegativeClick() {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                Router.open(getApplicationContext(), "KEY_COMMON_SETTING");
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        // Suggest changing the setting when it does not match the current input mode
        if (mBinding.getRoot().isInTouchMode()) {
            // Touch mode with mouse mode off shows the tips title; not in touch mode with mouse
            // mode on shows the touch-mode title.
            if (!(boolean) settingsManager.getMouseModeItem(this).value) {
                dialog.setTitle(getString(R.string.tips));
                dialog.show();
            }
        } else {
            if ((boolean) settingsManager.getMouseModeItem(this).value) {
                dialog.setTitle(getString(R.string.is_in_touch_mode));
                dialog.show();
            }
        }
    }

    /**
     * A rating of 0 or less shows a toast and keeps the dialog open; 4 and up opens this app's
     * store page, 1 to 3 shows the feedback dialog, and both then dismiss.
     */
    private void showRateNoticeDialog() {
        final RatingDialog ratingDialog = new RatingDialog(BaseMainActivity.this);
        ratingDialog.setTitle(getString(R.string.please_rate_this_app));
        ratingDialog.setOnClickListener(new RatingDialog.OnRatingListener() {
            @Override
            public void onRating(int rating, int max) {
                if (rating <= 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.exit_tips), Toast.LENGTH_LONG).show();
                    return;
                }
                if (rating >= 4) {
                    StoreLauncher.openStore(getApplicationContext(), getPackageName(), "com.android.vending");
                } else {
                    feedback();
                }
                ratingDialog.dismiss();
            }
        });
        ratingDialog.show();
    }

    /**
     * Shows the rating prompt once: after it appears the flag is saved and later calls return at
     * once.
     */
    private void rateNotice() {
        SettingsManager settingsManager = SettingsManager.getInstance(getApplicationContext());
        if (settingsManager.isRateNotice()) {
            return;
        }
        // If 20 minutes have not yet passed since the start time, the check runs again 1,205,000
        // ms later; any earlier pending check is removed first, so onResume never stacks them.
        if (System.currentTimeMillis() - mOnCreateTime >= MIN_20) {
            showRateNoticeDialog();
            settingsManager.setRateNotice(true);
        } else {
            mH.removeMessages(MSG_DELAY_RATE);
            mH.sendEmptyMessageDelayed(MSG_DELAY_RATE, MIN_20 + 5000L);
        }
    }

    private void feedback() {
        Standard1ButtonDialog dialog = new Standard1ButtonDialog(this);
        dialog.setTitle(getString(R.string.sorry_for_experience));
        dialog.setOnClickListener(new Standard1ButtonDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Regaining window focus, e.g. after a dialog closes, re-applies fullscreen.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideActionBar();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListenerMarker listenerMarker) {
        updateVideoVolume();
    }

    /**
     * Only position 5 changes the video volume; other positions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PositionHolder positionHolder) {
        if (positionHolder.position == 5) {
            updateVideoVolume();
        }
    }

    /**
     * Re-reads the top-button settings when a StateMarker arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StateMarker stateMarker) {
        initTopButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VersionSpec versionSpec) {
        // Only targetSdkVersion 2 or 3 with a versionName that PurchaseManager counts as premium
        // is handled; everything else is ignored.
        if (versionSpec.targetSdkVersion != 2 && versionSpec.targetSdkVersion != 3) {
            return;
        }
        PurchaseManager manager = PurchaseManager.getInstance(getApplication());
        if (!manager.isPremiumProduct(versionSpec.versionName)) {
            return;
        }
        // The presenter reloads only when an adapter exists and is not limited; the button is
        // recoloured to the paid look either way.
        if (mPackageAdapter != null && !mPackageAdapter.isLimited()) {
            mPresenter.reload();
        }
        mBinding.mediaButton.getImageView().setImageResource(R.drawable.alias_upgrade_ok);
        mBinding.mediaButton.getTextView().setTextColor(getResources().getColor(R.color.func_text_color_paied));
    }

}
