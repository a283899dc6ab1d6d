/*
 * Shows a centered, title-free dialog with a title text and one OK button, built from a layout
 * inflated once in the constructor. A click on OK only calls the listener set through
 * setOnClickListener, so the listener must dismiss the dialog itself. setTitle and setOKText write
 * straight into the inflated views and can be called before or after show().
 */
package com.github.jallalia.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import res.R;

/**
 * Title and one OK button. The click only notifies the listener; the listener dismisses.
 */
public class Standard1ButtonDialog extends Dialog {
    /**
     * Null until setOnClickListener is called; while null, OK clicks do nothing.
     */
    private OnButtonClickListener mListener;
    private TextView mTitleTextView;
    private TextView mOKTextView;

    public Standard1ButtonDialog(Context context) {
        // Applies the R.style.dialog theme, then builds the views, so every instance is ready as
        // soon as it is constructed.
        super(context, R.style.dialog);
        init();
    }

    private void init() {
        @SuppressLint("InflateParams")
        ViewGroup layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_standard_1_button, null);
        // requestWindowFeature has to run before setContentView, which is why it comes before the
        // content is attached below; Android rejects window features requested after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTitleTextView = layout.findViewById(R.id.title_text);
        mOKTextView = layout.findViewById(R.id.positive_button);
        mOKTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onButtonClick();
                }
            }
        });
        // The layout was inflated without a parent, so its size comes from these WRAP_CONTENT
        // params and the window shrinks to fit the content.
        setContentView(layout, new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // Touches outside do not close the dialog; the back key keeps the Dialog default.
        setCanceledOnTouchOutside(false);
        // Puts focus on OK so key navigation starts on the only button.
        mOKTextView.requestFocus();
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) rather than overriding it: only a String argument
     * reaches the custom title view, while a CharSequence goes to the window title, which is
     * hidden.
     */
    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setOKText(String text) {
        mOKTextView.setText(text);
    }

    /**
     * Replaces any earlier listener; pass null to make OK do nothing.
     */
    public void setOnClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }
}
