/*
 * Inflates its layout without a parent, removes the window title before setting the content,
 * centres a wrap-sized window and closes on an outside touch. A click on the rating view is
 * forwarded to the listener set through setOnClickListener. With no listener set, the click is
 * dropped and the dialog stays open.
 */
package com.github.jallalia.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.jallalia.widget.StandardRatingView;

import res.R;

/**
 * Title over a StandardRatingView. Its confirm click reports the stars chosen and the number of
 * stars; the listener dismisses.
 */
public class RatingDialog extends Dialog {
    private OnRatingListener mListener;
    private TextView mTitleTextView;
    private StandardRatingView mRatingView;

    public RatingDialog(Context context) {
        super(context, R.style.dialog);
        init();
    }

    private void init() {
        // A dialog's layout has no parent yet, so it is inflated against null.
        @SuppressLint("InflateParams")
        ViewGroup layout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.dialog_rating, null);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mTitleTextView = layout.findViewById(R.id.title_text);
        mRatingView = layout.findViewById(R.id.rating_view);
        mRatingView.setSOnClickListener(new StandardRatingView.OnRatingClickListener() {
            @Override
            public void onRatingClick(int rating, int max) {
                if (mListener != null) {
                    mListener.onRating(rating, max);
                }
            }
        });
        // Explicit wrap-content params, because inflating with a null parent dropped the root's
        // own layout size.
        setContentView(layout, new ViewGroup.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    /**
     * A String overload: it sets the custom title view in the layout, not the window title.
     */
    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setOnClickListener(OnRatingListener listener) {
        mListener = listener;
    }

    public interface OnRatingListener {
        void onRating(int rating, int max);
    }
}
