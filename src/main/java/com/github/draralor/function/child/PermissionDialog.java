/*
 * Shows a centered, title-less dialog with three permission rows and two buttons, and passes each
 * tap to one optional listener. While it is shown, it checks once a second whether the app ignores
 * battery optimizations and can draw overlays, and sets two status icons to a tick or an error
 * mark. show starts the polling through loopCheck, which re-posts itself on a main-looper Handler.
 * dismiss drops the pending message, and the loop also ends once the host Activity is finishing or
 * destroyed.
 */
package com.github.draralor.function.child;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import res.R;

import app.util.BatteryOptimizationUtils;

public class PermissionDialog extends Dialog {
    public static final int TYPE_ALL = 1;
    public static final int TYPE_ONLY_BATTERY = 2;
    public static final int TYPE_ONLY_SYSTEM_ALTER = 3;
    private PermissionClickListener mSOnClickListener;
    /**
     * Holds the constructor's context cast to Activity; loopCheck reads its lifecycle state to
     * decide whether to keep polling.
     */
    private Activity mContext;
    private TextView mTitleTextView;
    private LinearLayout mPermissionLayout1;
    private TextView mPermissionTextView1;
    private ImageView mStateImageView1;
    private LinearLayout mPermissionLayout2;
    private TextView mPermissionTextView2;
    private ImageView mStateImageView2;
    private LinearLayout mPermissionLayout3;
    private TextView mCancelTextView;
    private TextView mDoNotRemindMeTextView;

    private int mType = TYPE_ONLY_BATTERY;

    public PermissionDialog(Context context) {
        super(context, R.style.No_Dialog);
        init(context);
    }

    private void init(Context context) {
        // The cast throws ClassCastException for a non-Activity context, so the dialog can only be
        // built from an Activity.
        mContext = (Activity)context;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup dialogView = (ViewGroup) inflater.inflate(R.layout.dialog_permission_check, null);
        // Window features must be requested before setContentView further down, or Android throws
        // an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        mTitleTextView = dialogView.findViewById(R.id.title_text_view);
        mPermissionLayout1 = dialogView.findViewById(R.id.permission_LinearLayout_1);
        mPermissionTextView1 = dialogView.findViewById(R.id.permission_text_view_1);
        mStateImageView1 = dialogView.findViewById(R.id.state_image_view_1);

        mPermissionLayout2 = dialogView.findViewById(R.id.permission_LinearLayout_2);
        mPermissionTextView2 = dialogView.findViewById(R.id.permission_text_view_2);
        mStateImageView2 = dialogView.findViewById(R.id.state_image_view_2);

        mPermissionLayout3 = dialogView.findViewById(R.id.permission_LinearLayout_3);

        mCancelTextView = dialogView.findViewById(R.id.cancel_text_view);
        mDoNotRemindMeTextView = dialogView.findViewById(R.id.do_not_remind_me_text_view);

        // Every handler checks the listener for null, so taps before setOnClickListener is called
        // are ignored.
        mPermissionLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSOnClickListener != null){
                    mSOnClickListener.onPermission1Click();
                }
            }
        });
        mPermissionLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSOnClickListener != null){
                    mSOnClickListener.onPermission2Click();
                }
            }
        });
        mPermissionLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSOnClickListener != null){
                    mSOnClickListener.onPermission3Click();
                }
            }
        });

        mCancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSOnClickListener != null){
                    mSOnClickListener.onCancelClick();
                }
            }
        });
        mDoNotRemindMeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSOnClickListener != null){
                    mSOnClickListener.onDoNotRemindMeClick();
                }
            }
        });

        setContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Reads the current window attributes and writes them back with only the gravity changed,
        // so the wrap-content dialog sits in the middle of the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        // Only outside touches are blocked; the dialog still reacts to the back key as a Dialog
        // does by default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Bound to the main looper so the icon updates always run on the UI thread; any message,
     * whatever its what value, triggers a check, though only what 0 is ever posted.
     */
    private Handler mH = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            loopCheck();
        }
    };

    // Updates both state icons and re-checks every second while the activity is alive
    private void loopCheck() {
        // Returning here without posting a new message is what ends the polling loop.
        if(mContext.isDestroyed() ||
                mContext.isFinishing()){
            return;
        }
        boolean isIgnoring = BatteryOptimizationUtils.isIgnoringBatteryOptimizations(mContext.getApplicationContext());
        boolean canDrawOverlays = ChildModeNavigator.canDrawOverlays(mContext);
        // Icon 1 follows the battery check and icon 2 the overlay check; for example, battery
        // ignored but no overlay permission gives icon 1 check_right and icon 2 check_error.
        if(isIgnoring && canDrawOverlays){
            Glide.with(getContext())
                    .load(R.mipmap.check_right)
                    .into(mStateImageView1);
            Glide.with(getContext())
                    .load(R.mipmap.check_right)
                    .into(mStateImageView2);
        } else if(!isIgnoring && canDrawOverlays){
            Glide.with(getContext())
                    .load(R.mipmap.check_error)
                    .into(mStateImageView1);
            Glide.with(getContext())
                    .load(R.mipmap.check_right)
                    .into(mStateImageView2);
        } else if(isIgnoring && !canDrawOverlays){
            Glide.with(getContext())
                    .load(R.mipmap.check_right)
                    .into(mStateImageView1);
            Glide.with(getContext())
                    .load(R.mipmap.check_error)
                    .into(mStateImageView2);
        } else{
            Glide.with(getContext())
                    .load(R.mipmap.check_error)
                    .into(mStateImageView1);
            Glide.with(getContext())
                    .load(R.mipmap.check_error)
                    .into(mStateImageView2);
        }
        // Clearing earlier ticks first keeps at most one pending message, so repeated show calls
        // do not raise the rate above one check per 1000 ms.
        mH.removeMessages(0);
        mH.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels the pending tick so no more checks run after dismissal; a later show starts the
        // loop again.
        mH.removeCallbacksAndMessages(null);
    }

    /**
     * onPermission3Click comes from the third row, which has no text or state setters of its own.
     */
    public interface PermissionClickListener{
        void onPermission1Click();

        void onPermission2Click();

        void onCancelClick();

        void onDoNotRemindMeClick();

        void onPermission3Click();
    }

    public void setOnClickListener(PermissionClickListener listener){
        this.mSOnClickListener = listener;
    }

    public void setTitle(String title){
        this.mTitleTextView.setText(title);
    }

    public void setPermission1Text(String permission1Text){
        this.mPermissionTextView1.setText(permission1Text);
    }

    /**
     * While the dialog is shown, the next loopCheck tick replaces any icon set here within about a
     * second.
     */
    public void setState1ImageView(int resId){
        this.mStateImageView1.setImageResource(resId);
    }

    public void setPermission2Text(String permission2Text){
        this.mPermissionTextView2.setText(permission2Text);
    }

    public void setState2ImageView(int resId){
        this.mStateImageView2.setImageResource(resId);
    }

    @Override
    public void show() {
        // The check runs right after showing, so the icons are correct at once instead of one
        // second later.
        super.show();
        loopCheck();
        mPermissionLayout3.requestFocus();
    }
}
