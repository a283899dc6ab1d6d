/*
 * Shows a small dialog near the top of the screen with a level as a progress bar and a speaker
 * icon. Each new level is stored through SettingsManager's video opacity setting, and a
 * ListenerMarker is posted on the default EventBus. A main-looper Handler dismisses the dialog 3
 * seconds after it is shown or last updated, and every update pushes that time back. The context
 * must be an Activity, because the dialog checks that activity's state before dismissing.
 */
package com.github.draralor.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.github.draralor.manager.SettingsManager;

import app.ids.LayoutIds;
import app.ids.MiscIds;
import app.ids.ViewIds;

import app.model.ListenerMarker;

import util.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import res.R;

public class VolumeDialog extends Dialog {
    private static final int MSG_DISMISS = 1;
    private Activity mActivity;
    private SettingsManager mSettingsManager;
    private ProgressBar mProgressBar;
    private ImageView mVolumeImageView;
    /**
     * Runs on the main thread. When the activity is finishing or destroyed it returns without
     * touching the dialog, so no window call is made for an activity that is going away.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DISMISS) {
                if (mActivity.isDestroyed() || mActivity.isFinishing()) {
                    return;
                }

                if (VolumeDialog.this.isShowing()) {
                    VolumeDialog.this.dismiss();
                }

                handler.removeMessages(MSG_DISMISS);
            }
        }
    };

    public VolumeDialog(Context context) {
        super(context, R.style.volume_dialog);

        this.init(context);
    }

    /**
     * Removing the pending message first keeps at most one dismiss queued, so repeated calls
     * restart the 3000 ms countdown instead of stacking timers. Example: updates at 0 s and 2 s
     * lead to a single dismiss at 5 s.
     */
    private void delayDismiss() {
        handler.removeMessages(MSG_DISMISS);
        handler.sendEmptyMessageDelayed(MSG_DISMISS, 3000);
    }

    private void init(Context context) {
        // Throws ClassCastException unless the context is an Activity.
        this.mActivity = (Activity) context;
        mSettingsManager = SettingsManager.getInstance(context);

        @SuppressLint("InflateParams")
        ViewGroup layout = (ViewGroup) ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(MiscIds.dialog_volume, null);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mProgressBar = layout.findViewById(LayoutIds.volume_progress);
        // The bar starts at the stored level. A stored value of 950 or more switches to the
        // full-bar drawable, and a value of 0 or below shows the mute icon.
        mProgressBar.setProgress(mSettingsManager.getVideoOpacity());
        mVolumeImageView = layout.findViewById(LayoutIds.volume_image);
        if (mSettingsManager.getVideoOpacity() > 0) {
            mVolumeImageView.setImageResource(ViewIds.ic_volume);
            if (mSettingsManager.getVideoOpacity() >= 950) {
                mProgressBar.setProgressDrawable(context.getResources().getDrawable(ViewIds.volume_progress_max));
            }

        } else {
            mVolumeImageView.setImageResource(ViewIds.ic_volume_mute);
        }

        this.setContentView(layout, new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // The dialog is placed at the top centre of the screen, offset 30 dp downward through
        // params.y.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.y = (int) DensityUtils.dpToPx(context, 30);
        this.getWindow().setAttributes(params);
        // Unlike the other dialogs, touching outside this one closes it before the timer runs out.
        this.setCanceledOnTouchOutside(true);
    }

    /**
     * Stores the value first, then updates the bar and icon. The drawable is set on every call, so
     * 950 picks volume_progress_max and 949 goes back to volume_progress. A new ListenerMarker is
     * then posted. Last, the countdown restarts, so the dialog stays up while the level keeps
     * changing.
     */
    public void setCurrentVolume(int value) {
        mSettingsManager.setVideoOpacity(value);
        mProgressBar.setProgress(value);
        if (value == 0) {
            mVolumeImageView.setImageResource(ViewIds.ic_volume_mute);
        } else {
            mVolumeImageView.setImageResource(ViewIds.ic_volume);
        }

        if (value >= 950) {
            mProgressBar.setProgressDrawable(mActivity.getResources().getDrawable(ViewIds.volume_progress_max));
        } else {
            mProgressBar.setProgressDrawable(mActivity.getResources().getDrawable(ViewIds.volume_progress));
        }

        EventBus.getDefault().post(new ListenerMarker());

        delayDismiss();
    }

    @Override
    public void show() {
        // Showing the dialog also starts the countdown, so if no update follows it closes after 3
        // seconds.
        super.show();
        delayDismiss();
    }
}
