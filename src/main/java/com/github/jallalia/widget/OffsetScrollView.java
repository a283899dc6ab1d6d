/*
 * A ScrollView that, when bringing a focused child into view, scrolls 31 dp further in the same
 * direction so the child stops short of the edge.
 */
package com.github.jallalia.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ScrollView;

import util.DensityUtils;

public class OffsetScrollView extends ScrollView {
    private int mDefaultOffset;

    public OffsetScrollView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Computed once when the view is constructed; the int cast drops any fractional pixel.
        mDefaultOffset = (int) DensityUtils.dpToPx(getContext(), 31.0F);
    }

    // Scrolls an extra offset past the focused child so it is not flush with the edge
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        int dy = super.computeScrollDeltaToGetChildRectOnScreen(rect);
        // The margin keeps the sign of the base delta. With a 62 px margin, -50 becomes -112 and
        // 50 becomes 112, while 0 stays 0, so a child already on screen causes no scroll.
        if (dy < 0) {
            dy -= mDefaultOffset;
        } else if (dy > 0) {
            dy += mDefaultOffset;
        }
        return dy;
    }

    public int getDefaultOffset() {
        return mDefaultOffset;
    }



    public OffsetScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OffsetScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
