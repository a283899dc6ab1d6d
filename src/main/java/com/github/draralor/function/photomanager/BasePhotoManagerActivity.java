/*
 * Hosts a photo panel: a one-row grid of uploaded photos beside a QR code that leads to an upload
 * page. onCreate builds the adapter, then the views, then a presenter that fills the QR code and
 * the photo list through showQRCode and updatePhoto. When focus moves between the add-photo panel
 * and a photo item, the change is debounced through mH and slides emptyPanel by animating its
 * start margin. Tapping a photo in its delete state hands it to the presenter, and tapping the add
 * panel opens the stored URL.
 */
package com.github.draralor.function.photomanager;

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

import app.databinding.PhotoPanelBinding;
import app.ids.StringIds;
import qrcode.QrEncodeException;
import util.DensityUtils;
import app.logging.QrCodeUtils;
import app.util.BrowserLauncher;

public class BasePhotoManagerActivity extends BaseAudioActivity implements PhotoManagerView {
    private PhotoAdapter mPhotoManagerAdapter;
    private PhotoPresenter mPresenter;
    private PhotoPanelBinding mBinding;
    private String mUrl;
    /**
     * Message codes for mH. A focus change removes both pending codes before posting one after 100
     * ms, so only the latest focus change runs.
     */
    private static final int MSG_DELAY_OFFSET_LEFT = 2;
    private static final int MSG_DELAY_OFFSET_RIGHT = 3;
    private ValueAnimator mValueAnimator;
    private Handler mH = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // To left.
                case MSG_DELAY_OFFSET_LEFT:
                    toLeft();
                    break;
                // To right.
                case MSG_DELAY_OFFSET_RIGHT:
                    toRight();
                    break;
            }
        }
    };
    /**
     * True while emptyPanel sits at margin 0. toLeft and toRight check it, so repeated focus on
     * the same side starts no new animation.
     */
    private boolean mIsRighted = true;

    private void toLeft() {
        if (!mIsRighted) {
            return;
        }
        // Cancelling a running slide keeps two animators from writing the same layout params at
        // once.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(250);
        // The target margin is -165 dp in pixels: on a density of 2, dpToPx gives 330, so xOffSet
        // is -330.
        final int xOffSet = -(int) DensityUtils.dpToPx(getApplicationContext(),
                165f);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mBinding.emptyPanel.getLayoutParams();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // The margin is value times xOffSet, so halfway through it is 0.5 * -330 = -165
                // px. setLayoutParams is reapplied on each frame so the new margin is laid out.
                params.setMarginStart((int) (value * xOffSet));
                mBinding.emptyPanel.setLayoutParams(params);
            }
        });
        mValueAnimator.start();
        // The flag flips when the slide starts, not when it ends. A toRight arriving mid-animation
        // cancels this one and runs from value 1 whatever margin was reached.
        mIsRighted = false;
    }

    private void toRight() {
        if (mIsRighted) {
            return;
        }
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // Counts value from 1 down to 0, so the same formula as toLeft moves the margin from
        // xOffSet back to 0.
        mValueAnimator = ValueAnimator.ofFloat(1f, 0f);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(250);
        final int xOffSet = -(int) DensityUtils.dpToPx(getApplicationContext(),
                165f);
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                mBinding.emptyPanel.getLayoutParams();
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                params.setMarginStart((int) (value * xOffSet));
                mBinding.emptyPanel.setLayoutParams(params);
            }
        });
        mValueAnimator.start();
        mIsRighted = true;
    }

    @Override
    public void setPresenter(Object presenter) {
        setPresenter((PhotoPresenter) presenter);
    }

    @Override
    public void init() {
        mPhotoManagerAdapter = new PhotoAdapter(this);
    }

    public void initContract() {
        // The presenter constructor calls setPresenter on this view, so mPresenter is set before
        // loadPhotos runs and before any click can reach it.
        new PhotoManagerPresenter(this, this).loadPhotos();
    }

    @Override
    public void initView() {
        mBinding = PhotoPanelBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // The adapter must already exist here, which is why onCreate calls init before initView.
        mBinding.photoGrid.setAdapter(mPhotoManagerAdapter);
        mBinding.photoGrid.setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mBinding.photoGrid.setNumRows(1);
        mBinding.photoGrid.setHorizontalSpacing((int) DensityUtils.dpToPx(getApplicationContext(),
                20f));
        mBinding.getRoot().getViewTreeObserver().addOnGlobalFocusChangeListener(
                new ViewTreeObserver.OnGlobalFocusChangeListener() {
                    @Override
                    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                        // Focus on the add panel slides emptyPanel back right, and focus on a
                        // photo slides it left. Focus on any other view leaves a pending message
                        // in place.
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
        mBinding.addPhotoPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUrl stays null until showQRCode has run.
                BrowserLauncher.openUrl(BasePhotoManagerActivity.this, mUrl);
            }
        });
        mPhotoManagerAdapter.setOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String photo) {
                // By now the adapter has already dropped the item from its list; the presenter
                // then removes it from the upload store.
                mPresenter.onPhotoSelected(photo);
            }
        });
        mPhotoManagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView needs the adapter from init, and initContract calls showQRCode
        // and updatePhoto, which need mBinding from initView.
        init();
        initView();
        initContract();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    public void setPresenter(PhotoPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showQRCode(final String url) {
        mUrl = url;
        // Puts the url into the hint string resource shown as the title.
        mBinding.titleText.setText(String.format(this.getString(StringIds.QR_CODE_HINT), url));
        try {
            Bitmap bitmap = QrCodeUtils.encodeQrCode(url, 1024);
            Glide
                    .with(getApplicationContext())
                    .load(bitmap)
                    .into(mBinding.photoImage);
        } catch (QrEncodeException e) {
            // If encoding fails, the title still shows the url but photoImage is left as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void updatePhoto(final List<String> files) {
        // View.post queues the list swap on the UI thread, so the adapter change runs there even
        // when updatePhoto is called from elsewhere.
        mBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // The adapter keeps this list itself, so its own item removals change this same
                // list.
                mPhotoManagerAdapter.setPhotos(files);
                mPhotoManagerAdapter.notifyDataSetChanged();
            }
        });
    }
}
