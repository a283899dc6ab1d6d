/*
 * setShadowRect copies the rectangle and invalidates the view. onDraw converts the rectangle from
 * window to view coordinates and paints four bands around it. The top and bottom bands span the
 * full width, and the side bands cover only the rectangle's height, so no pixel is painted twice
 * and the dimming stays even.
 */
package com.github.draralor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims the whole screen except one rectangle (given in window coordinates), which stays clear to
 * highlight the view the long-press menu belongs to.
 */
public class TransparentShadowView extends View {
    private final Paint mPaint = new Paint();
    private final Rect mShadowRect = new Rect();
    private final int[] mLocation = new int[2];

    public TransparentShadowView(Context context) {
        super(context);
        init();
    }

    public TransparentShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TransparentShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // ARGB colour: the high byte is the alpha, so the screen below still shows through the
        // shade.
        mPaint.setColor(0xB3000000);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setShadowRect(Rect rect) {
        mShadowRect.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        getLocationInWindow(mLocation);
        // Example: a rect whose left edge is at 300 in the window, with this view at x 100, gives
        // a left edge of 200 in view coordinates.
        int left = mShadowRect.left - mLocation[0];
        int top = mShadowRect.top - mLocation[1];
        int right = mShadowRect.right - mLocation[0];
        int bottom = mShadowRect.bottom - mLocation[1];
        int width = getWidth();
        int height = getHeight();
        // Clamping to the view's edges keeps each band inside the view when the rectangle reaches
        // past them.
        canvas.drawRect(0, 0, width, Math.max(0, top), mPaint);
        canvas.drawRect(0, Math.max(0, bottom), width, height, mPaint);
        canvas.drawRect(0, Math.max(0, top), Math.max(0, left), Math.max(0, bottom), mPaint);
        canvas.drawRect(Math.min(width, right), Math.max(0, top), width, Math.max(0, bottom), mPaint);
    }
}
