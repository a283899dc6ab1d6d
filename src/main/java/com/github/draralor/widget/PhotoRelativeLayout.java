/*
 * Behaves exactly as a RelativeLayout: the three constructors forward unchanged, so only its class
 * sets a photo tile apart.
 */
package com.github.draralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The focusable root of a photo tile. Its type tells focus listeners that a photo took focus.
 */
public class PhotoRelativeLayout extends RelativeLayout {

    public PhotoRelativeLayout(Context context) {
        super(context);
    }

    public PhotoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
