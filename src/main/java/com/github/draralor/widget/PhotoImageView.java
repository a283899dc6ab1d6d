/*
 * Only its type differs from AppCompatImageView. All three constructors forward unchanged, so it
 * inflates and draws exactly like a plain image view.
 */
package com.github.draralor.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The focusable album photo on the left of the home screen. Its type tells focus listeners that
 * the photo took focus.
 */
public class PhotoImageView extends AppCompatImageView {

    public PhotoImageView(Context context) {
        super(context);
    }

    public PhotoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
