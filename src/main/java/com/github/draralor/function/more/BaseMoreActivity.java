/*
 * Shows a grid of hidden packages over a wallpaper cover image. The user can act on a package
 * through a floating long-press dialog, and two buttons open a settings screen and the store app.
 * onCreate builds the views, then the wallpaper manager, then a MorePresenter, whose constructor
 * hands itself back through setPresenter. The presenter's start then pushes the row count through
 * setType and the package list through updatePackageEntities. Because setType rebuilds the adapter
 * on every call, a list must be pushed after it. An item action opens the dialog in onMenuClick,
 * and the chosen menu id reaches the presenter through handleMenuClick.
 */
package com.github.draralor.function.more;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.github.draralor.database.entity.PackageEntity;
import com.github.draralor.entity.ResEntity;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.function.main.PackageAdapter;
import com.github.draralor.function.upgrade.PremiumManager;
import com.github.draralor.manager.WallpaperManager;
import com.github.jallalia.widget.GridSpacingItemDecoration;
import com.github.jallalia.widget.StandardLongPressDialog;

import java.util.ArrayList;
import java.util.List;

import app.ids.StringIds;
import app.ids.ViewIds;

import app.databinding.PlayerOverlayBinding;

import app.util.PackageUtils;

import router.Router;

import util.DensityUtils;

import menu.FunctionItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class BaseMoreActivity extends BaseAudioActivity implements MoreView {

    /**
     * Inflated in initView, so every other method here needs initView to have run first.
     */
    private PlayerOverlayBinding mBinding;

    private PackageAdapter mPackageAdapter;

    private GridLayoutManager mGridLayoutManager;

    /**
     * Kept so that the old spacing can be removed before a new one is added; otherwise gaps would
     * stack on each layout reset.
     */
    private GridSpacingItemDecoration mGridSpacingItemDecoration;

    /**
     * Replaced by a new dialog on every long press; the click listener reads this field to dismiss
     * the current one.
     */
    private StandardLongPressDialog mStandardLongPressDialog;

    /**
     * Set by MorePresenter's constructor through setPresenter, before start runs; onDestroy relies
     * on it being non-null.
     */
    private MoreController mPresenter;

    private WallpaperManager mBackGroundManager;

    /**
     * Builds a fresh adapter each time it is called, reading the premium flag at that moment, and
     * attaches it to the grid. Any list held by the previous adapter is lost.
     */
    private void createAdapter() {
        mPackageAdapter = new PackageAdapter(
                this,
                PremiumManager.isPremium(getApplicationContext()));
        mBinding.controlGrid.setAdapter(mPackageAdapter);
        mPackageAdapter.setItemListener(new PackageAdapter.OnPackageActionListener() {
            @Override
            public void onItemAction(PackageEntity info, View view) {
                BaseMoreActivity.this.onMenuClick(info, view);
            }
        });
    }


    /**
     * Maps a dialog menu id to a presenter action: 2 uninstalls the package and 1 pins it back as
     * visible. Any other id does nothing.
     */
    private void handleMenuClick(PackageEntity packageEntity, int functionType) {
        if (functionType == 2) {
            mPresenter.uninstallPackage(packageEntity);
        } else if (functionType == 1) {
            mPresenter.ignorePackage( packageEntity);
        }
    }


    /**
     * Applies fullscreen to the given window, here the dialog's, so showing the dialog does not
     * bring back the status bar.
     */
    private void hideActionBar(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    /**
     * Builds the long-press menu for one grid item, places it above or below the item, and
     * overlays a snapshot of the item while the dialog is open. Dismissing the dialog clears and
     * hides that overlay again.
     */
    private void onMenuClick(PackageEntity entity, View view) {
        mStandardLongPressDialog = new StandardLongPressDialog(this);
        mStandardLongPressDialog.setSOnClickListener(new StandardLongPressDialog.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(FunctionItem item) {
                handleMenuClick(entity, item.id);
                mStandardLongPressDialog.dismiss();
            }
        });

        mStandardLongPressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mBinding.leftIcon.setImageBitmap(null);
                mBinding.leftIcon.setVisibility(View.GONE);
                mBinding.dividerView.setVisibility(View.GONE);
                mBinding.rightIcon.setImageBitmap(null);
                mBinding.rightIcon.setVisibility(View.GONE);
            }
        });
        List<FunctionItem> functions = new ArrayList<FunctionItem>();
        int []  location = new int[2];
        // Window coordinates of the item: x in location[0], y (its top edge) in location[1].
        view.getLocationInWindow(location);

        // Items in the lower half get the dialog above them. For example, with a root height of
        // 1080 and an item top at 700, 700 > 540, so y = 700 - 100dp. With a width of 300, x =
        // left + 100 - 20dp.
        if (location[1] > mBinding.getRoot().getHeight() / 2) {
            // Uninstall is offered only for type 1 entries that are not system apps.
            if ((entity.type == 1 &&
                            !PackageUtils.isSystemApp(getApplicationContext(), entity.packageName))) {
                functions.add(new FunctionItem(2, ViewIds.uninstall, StringIds.uninstall));
            }

            mStandardLongPressDialog.setDialogPosition((int) (location[0] + view.getWidth() / 3 - DensityUtils.dpToPx(getApplicationContext(), 20)),
                    (int) (location[1] - DensityUtils.dpToPx(getApplicationContext() ,100)));
            mStandardLongPressDialog.setFunctions(functions);
        } else {
            mStandardLongPressDialog.setDialogPosition((int) (location[0] + view.getWidth() / 3 - DensityUtils.dpToPx(getApplicationContext(), 20)),
                    (int) (location[1] + view.getHeight() + DensityUtils.dpToPx(getApplicationContext() , 20)));
            if ((entity.type == 1 &&
                            !PackageUtils.isSystemApp(getApplicationContext(), entity.packageName))) {
                functions.add(new FunctionItem(2, ViewIds.uninstall, StringIds.uninstall));
            }
            mStandardLongPressDialog.setFunctions(functions);
        }
        // With no menu entries the dialog is never shown, and no overlay is drawn.
        if (functions.size() == 0) {
            return;
        }

        hideActionBar(mStandardLongPressDialog.getWindow());
        mStandardLongPressDialog.show();

        // Rebuilding the drawing caches forces fresh snapshots rather than stale cached bitmaps.
        mBinding.getRoot().setDrawingCacheEnabled(true);
        mBinding.getRoot().destroyDrawingCache();
        mBinding.getRoot().setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mBinding.dividerView.setVisibility(View.VISIBLE);
        mBinding.leftIcon.setVisibility(View.VISIBLE);


        view.setDrawingCacheEnabled(true);
        view.destroyDrawingCache();
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) mBinding.rightIcon.getLayoutParams();
        // Offsets the snapshot 10dp right and down from the item's window position, so it sits
        // over the item.
        params.topMargin = (int) (location[1] + DensityUtils.dpToPx(getApplicationContext() , 10));
        params.setMarginStart((int) (location[0] + DensityUtils.dpToPx(getApplicationContext() , 10)));
        mBinding.rightIcon.setLayoutParams(params);

        // Must come after the cache is rebuilt on the item view, or an old bitmap could be shown.
        Bitmap focusBitmap = view.getDrawingCache();
        mBinding.rightIcon.setVisibility(View.VISIBLE);
        mBinding.rightIcon.setImageBitmap(focusBitmap);
    }

    /**
     * Makes the grid a horizontal grid with numRows spans and replaces its spacing decoration.
     * Outside touch mode it returns at once, leaving the grid's current layout manager and spacing
     * unchanged.
     */
    private void resetGridLayoutManager(int numRows, int space) {
        if (!mBinding.getRoot().isInTouchMode()) {
            return;
        }
        mGridLayoutManager = new GridLayoutManager(this, numRows);
        mGridLayoutManager.setSpanCount(numRows);
        mGridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        if (mGridSpacingItemDecoration != null) {
            mBinding.controlGrid.removeItemDecoration(mGridSpacingItemDecoration);
        }
        mGridSpacingItemDecoration = new GridSpacingItemDecoration(numRows, space);
        mBinding.controlGrid.addItemDecoration(mGridSpacingItemDecoration);
        mBinding.controlGrid.setLayoutManager(mGridLayoutManager);

        mBinding.controlGrid.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void init() {
        super.init();
        mBackGroundManager = WallpaperManager.getInstance(getApplicationContext());

    }

    /**
     * Creating the presenter wires it into this view; start then loads data and registers for
     * events.
     */
    public void initContract() {
        new MorePresenter(this, this).start();
    }

    @Override
    public void initView() {
        super.initView();
        mBinding = PlayerOverlayBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router router = Router.getInstance(getApplicationContext());
                PackageUtils.launchActivityByClass(getApplicationContext(), router.getActivityClass("KEY_SETTING"));
            }
        });

        mBinding.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageUtils.launchPackage(
                        getApplicationContext(), "com.android.vending");
            }
        });

        mBinding.controlGrid.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.controlGrid.requestFocus();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        initContract();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
        ResEntity resEntity =
                mBackGroundManager.getWallpaper();

        // A wallpaper uploaded from a phone is a local file (for a video, Glide shows a still
        // frame); otherwise an empty URL falls back to the bundled resource id.
        if (resEntity.resFrom == 3) {
            Glide.with(getApplicationContext())
                    .load(resEntity.path).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(mBinding.coverImage);
        } else if (TextUtils.isEmpty(resEntity.resUrl)) {
            Glide.with(getApplicationContext())
                    .load(resEntity.resId).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(mBinding.coverImage);
        } else {
            Glide.with(getApplicationContext())
                    .load(resEntity.resUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into( mBinding.coverImage);
        }
    }

    @Override
    public void initImmersion() {
    }

    private void hideActionBar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideActionBar();
        }
    }


    @Override
    public void setUpgrade(boolean status) {
        mBinding.nextButton.setRedPointVisibility(status ? View.VISIBLE : View.GONE);
    }

    public void setPresenter(MoreController presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void setPresenter(Object presenter) {
        this.setPresenter((MoreController) presenter);
    }

    @Override
    public void updatePackageEntities(List list) {
        mPackageAdapter.setPackages(list);
        mPackageAdapter.notifyDataSetChanged();
    }

    @Override
    public void setType(int type, int mode) {
        if (mode == 2) {
            if (type == 2) {
                float space = DensityUtils.dpToPx(getApplicationContext(), 16);
                mBinding.controlGrid.setVerticalSpacing((int) space);
                mBinding.controlGrid.setHorizontalSpacing((int) space);
                resetGridLayoutManager(type, (int) space);
            } else if (type == 3) {
                float space = DensityUtils.dpToPx(getApplicationContext(), 10);
                mBinding.controlGrid.setVerticalSpacing((int) space);
                mBinding.controlGrid.setHorizontalSpacing((int) space);
                resetGridLayoutManager(type, (int) space);
            } else if (type == 4) {
                float space = DensityUtils.dpToPx(getApplicationContext(), 6);
                mBinding.controlGrid.setVerticalSpacing((int) space);
                mBinding.controlGrid.setHorizontalSpacing((int) space);
                resetGridLayoutManager(type, (int) space);
            }

        }
        createAdapter();
        mBinding.controlGrid.setNumRows(type);
        mPackageAdapter.setGridSize(type, mode);
    }
}
