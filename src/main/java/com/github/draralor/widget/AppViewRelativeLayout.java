/*
 * A RelativeLayout in all but type. Each constructor just forwards, so a tile layout can use it in
 * place of RelativeLayout without changing how it lays out.
 */
package com.github.draralor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The focusable root of an app tile. Its type tells focus listeners that a tile took focus.
 */
public class AppViewRelativeLayout extends RelativeLayout {

    public AppViewRelativeLayout(Context context) {
        super(context);
    }

    public AppViewRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppViewRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
