/*
 * Shows a centred dialog with no window title, holding a title, a message, an image and two text
 * buttons. Callers fill it through the setters and register a ButtonClickListener. Each button
 * click goes to that listener, and clicks are ignored while no listener is set. Neither button
 * dismisses the dialog, so the listener decides what happens next, and touches outside leave it
 * open.
 */
package com.github.draralor.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.ids.LayoutIds;
import app.ids.MiscIds;

import res.R;

public class NewVersionDialog extends Dialog {
    private ButtonClickListener clickListener;
    private Context mContext;
    private TextView mPositiveTextView, mNegativeTextView;
    private TextView mContentTextView, mTitleTextView;
    private ImageView mNewVersionImageView;

    public NewVersionDialog(Context context) {
        super(context, R.style.dialog);

        this.init(context);
    }

    private void init(Context context) {
        @SuppressLint("InflateParams")
        ViewGroup layout = (ViewGroup) (((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(MiscIds.dialog_new_version, null));

        // request a window without the title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mTitleTextView = layout.findViewById(LayoutIds.title_text);
        mContentTextView = layout.findViewById(LayoutIds.content_text);
        mNewVersionImageView = layout.findViewById(LayoutIds.new_version_image);

        mPositiveTextView = layout.findViewById(LayoutIds.positive_button);
        // The listener is read when the click happens, so setOnClickListener can be called before
        // or after show, and a later call replaces the earlier listener.
        mPositiveTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onPositiveClick();
                }

            }
        });

        mNegativeTextView = layout.findViewById(LayoutIds.negative_button);
        mNegativeTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onNegativeClick();
                }

            }
        });

        // This runs after requestWindowFeature, because the window feature must be requested
        // before content is set. The gravity change that follows only edits the window's current
        // attributes.
        this.setContentView(layout, new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));

        //set the window params
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        this.getWindow().setAttributes(params);

        // keep the dialog open on outside touches
        this.setCanceledOnTouchOutside(false);
    }

    public void setContentText(String content) {
        mContentTextView.setText(content);
    }

    /**
     * Gives the negative button focus, so key input starts on it instead of on the positive
     * button.
     */
    public void setNegativeDefaultFocus() {
        mNegativeTextView.requestFocus();
    }

    public void setNegativeText(String negativeButtonText) {
        mNegativeTextView.setText(negativeButtonText);
    }

    /**
     * Takes a drawable resource id, not a Drawable or Bitmap.
     */
    public void setNewVersionImageRes(int res) {
        mNewVersionImageView.setImageResource(res);
    }

    public void setOnClickListener(ButtonClickListener listener) {
        this.clickListener = listener;
    }

    public void setPositiveDefaultFocus() {
        mPositiveTextView.requestFocus();
    }

    public void setPositiveText(String positiveButtonText) {
        mPositiveTextView.setText(positiveButtonText);
    }

    /**
     * Writes to the layout's own title view, since the window title is disabled. This overload is
     * picked for String arguments. A CharSequence that is not a String still goes to
     * Dialog.setTitle, which sets the hidden window title instead.
     */
    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * The two buttons call back through these methods on the UI thread, from the views' click
     * handling.
     */
    public interface ButtonClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }
}
