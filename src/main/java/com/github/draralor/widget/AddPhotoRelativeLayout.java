/*
 * Adds no behaviour of its own. The three constructors only forward to RelativeLayout, so layouts
 * and code create it like one, while listeners tell it apart by its class.
 */
package com.github.draralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The focusable "add photo" panel. Its type tells focus listeners that it took focus.
 */
public class AddPhotoRelativeLayout extends RelativeLayout {

    public AddPhotoRelativeLayout(Context context) {
        super(context);
    }

    public AddPhotoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddPhotoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
