/*
 * Shows uploaded photos in a single-row grid next to a QR code for an upload address, and slides
 * the content sideways as focus moves between the add tile and the photo tiles. onCreate runs
 * init, initView and initContract. The presenter, created in initContract, registers itself
 * through setPresenter, then calls showQRCode, updatePhoto and setWallpaper. Adapter remove and
 * select callbacks go to the presenter, and onDestroy tells the presenter to shut down.
 */
package com.github.draralor.function.customWallpaper;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.github.draralor.function.BaseAudioActivity;
import com.github.draralor.widget.AddPhotoRelativeLayout;
import com.github.draralor.widget.PhotoRelativeLayout;

import java.util.List;

import app.databinding.AddPhotoBinding;

import app.ids.StringIds;

import util.DensityUtils;
import app.logging.QrCodeUtils;

import app.util.BrowserLauncher;

import qrcode.QrEncodeException;

public class BaseCustomWallPagerV2Activity extends BaseAudioActivity implements CustomWallPaperV2View {
    private CustomWallPaperV2Presenter mPresenter;
    private AddPhotoBinding mBinding;
    private CustomWallPaperV2Adapter mCustomWallPaperV2Adapter;
    private ValueAnimator mValueAnimator;
    private String mUrl;
    /**
     * Message codes for the delayed slides handled by mH. They only need to differ from each
     * other.
     */
    private static final int MSG_DELAY_OFFSET_LEFT = 2;
    private static final int MSG_DELAY_OFFSET_RIGHT = 3;
    /**
     * Bound to the main looper, so toLeft and toRight always run on the UI thread, which owns the
     * layout params they animate.
     */
    private Handler mH = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DELAY_OFFSET_LEFT:
                    toLeft();
                    break;
                case MSG_DELAY_OFFSET_RIGHT:
                    toRight();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * True when the content sits at margin 0 or is sliding back there. It flips when a slide
     * starts, not when it ends.
     */
    private boolean mIsRighted = true;

    /**
     * Slides contentLayout toward the start by animating its start margin from 0 to offset over
     * 250 ms. For example, if dpToPx gives 330, offset is -330 and the margin is -165 when the
     * animated value is 0.5.
     */
    private void toLeft() {
        // Returns early when the content is already left, so moving focus between photo tiles
        // doesn't restart the slide.
        if (!mIsRighted) {
            return;
        }
        // Cancelling the running slide stops two update listeners from writing the same layout
        // params at once.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(0, 1);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(250);
        final int offset = -(int) DensityUtils.dpToPx(getApplicationContext(), 165);
        // The same params object is changed on every frame and set again, so the view lays itself
        // out with the new margin.
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.contentLayout.getLayoutParams();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                layoutParams.setMarginStart((int) (offset * animatedValue));
                mBinding.contentLayout.setLayoutParams(layoutParams);
            }
        });
        mValueAnimator.start();
        mIsRighted = false;
    }

    private void toRight() {
        if (mIsRighted) {
            return;
        }
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // The reverse slide: the animated value runs from 1 to 0, so the margin moves from offset
        // back to 0.
        mValueAnimator = ValueAnimator.ofFloat(1, 0);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(250);
        final int offset = -(int) DensityUtils.dpToPx(getApplicationContext(), 165);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.contentLayout.getLayoutParams();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                layoutParams.setMarginStart((int) (offset * animatedValue));
                mBinding.contentLayout.setLayoutParams(layoutParams);
            }
        });
        mValueAnimator.start();
        mIsRighted = true;
    }

    @Override
    public void init() {
        // The adapter must exist before initView attaches it to the grid.
        mCustomWallPaperV2Adapter = new CustomWallPaperV2Adapter(this);
    }

    public void initContract() {
        new CustomWallPaperPresenter(this, this).start();
    }

    @Override
    public void initView() {
        mBinding = AddPhotoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.gridView.setAdapter(mCustomWallPaperV2Adapter);
        mBinding.gridView.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.gridView.setNumRows(1);
        mBinding.gridView.setHorizontalSpacing((int) DensityUtils.dpToPx(getApplicationContext(), 20));

        // Focus on the add tile slides the content back, and focus on a photo tile slides it left.
        // Other views change nothing. Both pending messages are removed first, so only the last
        // focus change within 100 ms has any effect.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                if (newFocus instanceof AddPhotoRelativeLayout) {
                    mH.removeMessages(MSG_DELAY_OFFSET_LEFT);
                    mH.removeMessages(MSG_DELAY_OFFSET_RIGHT);
                    mH.sendEmptyMessageDelayed(MSG_DELAY_OFFSET_RIGHT, 100);
                } else if (newFocus instanceof PhotoRelativeLayout) {
                    mH.removeMessages(MSG_DELAY_OFFSET_LEFT);
                    mH.removeMessages(MSG_DELAY_OFFSET_RIGHT);
                    mH.sendEmptyMessageDelayed(MSG_DELAY_OFFSET_LEFT, 100);
                }
            }
        });

        mBinding.addPhotoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUrl stays null until showQRCode has run.
                BrowserLauncher.openUrl(BaseCustomWallPagerV2Activity.this, mUrl);
            }
        });

        // Removal and selection start in the adapter and go to the presenter, which does the real
        // file and wallpaper work.
        mCustomWallPaperV2Adapter.setListener(new CustomWallPaperV2Adapter.OnWallpaperActionListener() {
            @Override
            public void onRemove(String path) {
                mPresenter.removeFile(path);
            }

            @Override
            public void onSelect(String path) {
                mPresenter.selectWallpaper(path);
            }
        });

        // This runs before any items are set, so the adapter reports zero items until updatePhoto.
        mCustomWallPaperV2Adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init and initView must come before initContract, because presenter callbacks touch
        // mBinding and the adapter.
        init();
        initView();
        initContract();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter stops the upload server and drops its store listener here.
        mPresenter.destroy();
    }

    @Override
    public void setPresenter(Object presenter) {
        setPresenter((CustomWallPaperV2Presenter) presenter);
    }

    @Override
    public void setWallpaper(String path) {
        mCustomWallPaperV2Adapter.setSelectedPath(path);
    }

    @Override
    public void showQRCode(String url) {
        // The click handler on addPhotoLayout reads this field.
        this.mUrl = url;
        mBinding.titleText.setText(String.format(getString(StringIds.upload_url_format), url));
        try {
            // The URL is encoded into a 1024-pixel bitmap and loaded through Glide. An encoding
            // failure is only logged, and the address text above stays visible.
            Bitmap bitmap = QrCodeUtils.encodeQrCode(url, 1024);
            Glide.with(getApplicationContext())
                    .load(bitmap)
                    .into(mBinding.imageView);
        } catch (QrEncodeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updatePhoto(final List items) {
        // Posting to the root view runs the adapter update on the UI thread, whatever thread
        // called updatePhoto.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // The adapter keeps this same list object, and its own removals change it.
                mCustomWallPaperV2Adapter.setItems(items);
                mCustomWallPaperV2Adapter.notifyDataSetChanged();
            }
        });
    }

    public void setPresenter(CustomWallPaperV2Presenter presenter) {
        this.mPresenter = presenter;
    }
}
