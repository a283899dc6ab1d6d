/*
 * Shows one entry of an app menu grid: an icon, a name, a background, a focus frame and a focus
 * mark. It is built in two steps: a constructor, then initRows, which in landscape inflates a
 * layout chosen by row count, looks up the child views, puts a focus listener on the root child
 * and loads the focus images named by the wallpaper manager. When the root child gains focus it
 * grows to 1.12 times, the item is raised above its neighbours and the name scrolls; on losing
 * focus it shrinks back, drops down and the name is ellipsized. setBackGround relies on initRows
 * having run first.
 */
package com.github.draralor.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.draralor.manager.WallpaperManager;
import com.makeramen.roundedimageview.RoundedImageView;

import app.ids.LayoutIds;
import app.ids.StringIds;
import app.ids.ViewIds;

import app.theme.ResourceIdMaps;

/**
 * @description 应用菜单列表中的单个应用项视图
 * @summary 根据焦点状态切换焦点背景与焦点标记，并对应用项执行放大、缩小动画
 */
public class AppView extends RelativeLayout {

    private static final String TAG = "AppView";
    // 缩小、放大动画时长
    protected static final int DEFAULT_TRAN_BIG_DUR_ANIM = 300;
    protected static final int DEFAULT_TRAN_MAX_DUR_ANIM = 225;
    protected static final int DEFAULT_TRAN_SMALL_DUR_ANIM = 150;
    /**
     * Scale applied on focus: a 100-pixel item draws at 112 pixels around its pivot.
     */
    private static final float DEFAULT_SCALE = 1.12f;
    private static final float DEFAULT_MAX_SCALE = 1.21f;
    /**
     * Scale restored when focus is lost, i.e. the item's normal size.
     */
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    // 图标摆位行数
    private int mRows;
    // 屏幕方向
    private int mOrientation;

    // 应用名称
    private TextView mAppNameTextView;
    // 应用菜单项视图容器
    private RelativeLayout mRootViewRelativeLayout;
    // 应用图标视图容器
    private RoundedImageView mRoundedImageView;
    /**
     * Built in init as centre-crop, with no disk cache and no animation.
     */
    private RequestOptions mRequestOptions;

    private ImageView mBgImageView;
    private ImageView mFocusView;
    private ImageView mFocusFlagView;
    private WallpaperManager mBackgroundManager;

    /**
     * Names of the focus images last applied, so checkFocusRes can skip reloading when the
     * wallpaper manager still reports the same ones. Both start null, so the first check always
     * loads.
     */
    private String mLastFocusResName;
    private String mLastSelectFocusResName;

    public AppView(Context context) {
        super(context);
    }

    public AppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void checkFocusRes() {
        String focusResName = mBackgroundManager.getFocusBackgroundName();
        String focusSelectResName = mBackgroundManager.getFocusSelectBackground();
        // Empty names from the wallpaper manager fall back to fixed default resources, so both
        // images are always set.
        if (TextUtils.isEmpty(focusResName)) {
            focusResName = "bg_shape_transparent";
        }

        if (TextUtils.isEmpty(focusSelectResName)) {
            focusSelectResName = "bg_selector_white_focus";
        }

        if (focusResName.equals(mLastFocusResName) && focusSelectResName.equals(mLastSelectFocusResName)) {
            return;
        }

        mLastFocusResName = focusResName;
        mLastSelectFocusResName = focusSelectResName;

        // ResourceIdMaps turns names into resource ids: the selector becomes the frame view's
        // background and the other image goes on the focus mark.
        int focusId = ResourceIdMaps.getSelectorFocusId(focusSelectResName);
        StateListDrawable selector = (StateListDrawable) ContextCompat.getDrawable(getContext(), focusId);
        mFocusView.setBackground(selector);

        int focusFlagId = ResourceIdMaps.getIconFocusId(focusResName);
        mFocusFlagView.setImageResource(focusFlagId);
    }

    /**
     * 初始化应用菜单项视图
     */
    private void init() {
        // 初始化请求图片选项
        mRequestOptions = new RequestOptions();
        mRequestOptions.centerCrop()
                .skipMemoryCache(false)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // 横屏时根据行数加载对应的应用菜单项布局
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Rows 1 and 3 share one layout. Any other count, or portrait orientation, inflates
            // nothing here.
            switch (mRows) {
                case 1:
                    inflate(getContext(), LayoutIds.layout_app_view, this);
                    break;
                case 2:
                    inflate(getContext(), LayoutIds.layout_app_view_two_rows, this);
                    break;
                case 3:
                    inflate(getContext(), LayoutIds.layout_app_view, this);
                    break;
                case 4:
                    inflate(getContext(), LayoutIds.layout_app_view_four_rows, this);
                    break;
                default:
                    break;
            }
        }

        // Must be assigned before checkFocusRes below, which reads the focus names from it.
        mBackgroundManager = WallpaperManager.getInstance(getContext());

        // 不裁剪子view，使其可以显示在parent外部
        setClipChildren(false);
        // 允许子view绘制到padding区域
        setClipToPadding(false);

        mRoundedImageView = findViewById(ViewIds.app_icon);
        mAppNameTextView = findViewById(ViewIds.app_name);
        mRootViewRelativeLayout = findViewById(ViewIds.app_root);
        mBgImageView = findViewById(ViewIds.app_bg);

        mFocusView = findViewById(ViewIds.app_focus);
        mFocusFlagView = findViewById(ViewIds.app_focus_flag);

        // Focus is tracked on the inner root view, not on this layout, and that inner view is what
        // gets scaled.
        mRootViewRelativeLayout.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                AppView.this.onFocusChange(v, hasFocus);
            }
        });

        // Applies the current focus images once at setup; later changes are picked up on each
        // focus gain.
        checkFocusRes();
    }

    private void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            checkFocusRes();
            // Marquee scrolling runs only while the TextView is selected, hence setSelected(true)
            // with it.
            mAppNameTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mAppNameTextView.setSelected(true);
            // The enlarged child is drawn over its neighbours because setZ lifts this item to 100,
            // and init disabled clipping so the child can spill past the bounds.
            scaleBig(v);
            setZ(100.0f);
            mFocusFlagView.setVisibility(VISIBLE);
        } else {
            mAppNameTextView.setEllipsize(TextUtils.TruncateAt.END);
            mAppNameTextView.setSelected(false);

            scaleSmall(v);
            // Back to 1 so the item sits level with its siblings again.
            setZ(1f);
            mFocusFlagView.setVisibility(GONE);
        }
    }

    /**
     * 放大应用菜项
     *
     * @param v 需要放大的视图
     */
    private void scaleBig(View v) {
        // Animates from the current scale to 1.12 over 300 ms with deceleration, so a quick change
        // of focus reverses smoothly.
        v.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(DEFAULT_SCALE)
                .scaleY(DEFAULT_SCALE)
                .setDuration(DEFAULT_TRAN_BIG_DUR_ANIM);
    }

    /**
     * 添加动画缩小应用菜单项视图
     *
     * @param v 需要缩小的视图
     */
    private void scaleSmall(View v) {
        // Shrinking uses the same 300 ms duration as growing.
        v.animate()
                .setInterpolator(new DecelerateInterpolator())
                .scaleX(DEFAULT_MIN_SCALE)
                .scaleY(DEFAULT_MIN_SCALE)
                .setDuration(DEFAULT_TRAN_BIG_DUR_ANIM).start();
    }

    public TextView getAppNameTextView() {
        return mAppNameTextView;
    }

    public RelativeLayout getRootViewRelativeLayout() {
        return mRootViewRelativeLayout;
    }

    public RoundedImageView getRoundedImageView() {
        return mRoundedImageView;
    }

    /**
     * 初始化应用菜单项视图
     *
     * @param rows        图标摆位行数
     * @param orientation 屏幕方向
     */
    public void initRows(int rows, int orientation) {
        // Row count and orientation must be set before init, which reads them to choose the
        // layout.
        this.mRows = rows;
        this.mOrientation = orientation;
        init();
    }

    public void setBackGround(int position) {
        // The list position picks the background resource through the wallpaper manager;
        // mBackgroundManager is only set by init.
        int resId = mBackgroundManager.getItemBackgroundResId(position);
        Resources res = getContext().getResources();
        Drawable drawable = ResourcesCompat.getDrawable(res, resId, getContext().getTheme());
        mBgImageView.setBackground(drawable);
    }

    /**
     * Replaces the icon and the name with the advert resources.
     */
    public void updateAD() {
        Glide.with(getContext())
                .load(ViewIds.ad_icon)
                .into(mRoundedImageView);
        mAppNameTextView.setText(getContext().getString(StringIds.ad_name));
    }
}
