/*
 * Shows a centered, title-free dialog with a title and a positive and a negative button, built
 * once in the constructor from an inflated layout. Each button only calls the matching method of
 * the listener set through setOnClickListener, so that listener has to dismiss the dialog. No
 * button gets focus during setup; the caller chooses one with setPositiveDefaultFocus or
 * setNegativeDefaultFocus. Text setters write straight into the inflated views.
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
 * Title and two buttons. Button clicks only notify the listener; the listener dismisses.
 */
public class Standard2ButtonDialog extends Dialog {
    /**
     * Null until setOnClickListener is called; while null, both buttons do nothing when clicked.
     */
    private OnButtonClickListener mListener;
    private TextView mTitleTextView;
    private TextView mPositiveTextView, mNegativeTextView;

    public Standard2ButtonDialog(Context context) {
        super(context, R.style.dialog);
        init();
    }

    private void init() {
        @SuppressLint("InflateParams")
        ViewGroup layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_standard_2_button, null);
        // Must come before setContentView, because Android refuses window features requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTitleTextView = layout.findViewById(R.id.title_text);
        mPositiveTextView = layout.findViewById(R.id.positive_button);
        mNegativeTextView = layout.findViewById(R.id.negative_button);
        // Both click handlers read mListener when the click happens, so a listener set after
        // show() still receives clicks.
        mPositiveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onPositiveClick();
                }
            }
        });
        mNegativeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNegativeClick();
                }
            }
        });
        // The layout was inflated with no parent, so these WRAP_CONTENT params decide its size and
        // the window wraps the content.
        setContentView(layout, new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // Outside touches do not close the dialog; the back key keeps the Dialog default.
        setCanceledOnTouchOutside(false);
    }

    /**
     * An overload, not an override of Dialog.setTitle(CharSequence): only String arguments reach
     * the custom title view.
     */
    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    public void setPositiveText(String text) {
        mPositiveTextView.setText(text);
    }

    public void setNegativeText(String text) {
        mNegativeTextView.setText(text);
    }

    /**
     * Unlike the one-button dialog, init sets no focus, so without this call or
     * setNegativeDefaultFocus focus starts wherever the framework puts it.
     */
    public void setPositiveDefaultFocus() {
        mPositiveTextView.requestFocus();
    }

    public void setNegativeDefaultFocus() {
        mNegativeTextView.requestFocus();
    }

    /**
     * Replaces any earlier listener; the same object gets both callbacks.
     */
    public void setOnClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }

    public interface OnButtonClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }
}
