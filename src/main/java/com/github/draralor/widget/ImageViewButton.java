/*
 * Builds its children in code instead of inflating a layout. An icon-and-label column is centred
 * in the button, and a small dot is pinned to the top end corner, hidden until
 * setRedPointVisibility shows it. Only src and text are read from XML; every size is fixed in dp
 * and converted. Callers change the icon and label later through the getters.
 */
package com.github.draralor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import res.R;

/**
 * Focusable top-bar button: an icon over a label, with a red dot at the top right. The icon and
 * label come from android:src and android:text.
 */
public class ImageViewButton extends RelativeLayout {
    /**
     * obtainStyledAttributes returns values in this array's order, so index 0 is src and index 1
     * is text; the array must stay sorted by attribute id.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private ImageView mImageView;
    private TextView mTextView;
    private ImageView mRedPointView;

    public ImageViewButton(Context context) {
        // The constructors chain down to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public ImageViewButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setFocusable(true);
        setClickable(true);
        setBackgroundResource(R.drawable.top_button_bg);
        int pad = dp(6);
        setPadding(pad, pad, pad, pad);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(mImageView, new LinearLayout.LayoutParams(dp(36), dp(36)));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setSingleLine(true);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(4);
        content.addView(mTextView, textParams);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.addRule(CENTER_IN_PARENT);
        addView(content, contentParams);

        mRedPointView = new ImageView(context);
        mRedPointView.setImageResource(R.drawable.red_point);
        // Anchored to the parent's edges, so showing or hiding it leaves the centred content in
        // place.
        mRedPointView.setVisibility(GONE);
        LayoutParams pointParams = new LayoutParams(dp(10), dp(10));
        pointParams.addRule(ALIGN_PARENT_TOP);
        pointParams.addRule(ALIGN_PARENT_END);
        addView(mRedPointView, pointParams);

        // attrs is null when the button is built in code, so the icon and label start empty.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            Drawable icon = a.getDrawable(0);
            if (icon != null) {
                mImageView.setImageDrawable(icon);
            }
            CharSequence text = a.getText(1);
            if (text != null) {
                mTextView.setText(text);
            }
            // Returns the TypedArray for reuse; it must not be read after this.
            a.recycle();
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 1.75, dp(10) is 17.5 + 0.5 = 18, where plain
        // truncation would give 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getTextView() {
        return mTextView;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setRedPointVisibility(int visibility) {
        mRedPointView.setVisibility(visibility);
    }
}
