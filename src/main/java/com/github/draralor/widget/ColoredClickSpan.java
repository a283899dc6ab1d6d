/*
 * Subclasses supply onClick; this base only sets the paint, so the link looks like plain coloured
 * text.
 */
package com.github.draralor.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in one colour without an underline.
 */
public abstract class ColoredClickSpan extends ClickableSpan {
    private final int mColor;

    public ColoredClickSpan(int color) {
        mColor = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // mColor is an ARGB colour int, not a resource id.
        ds.setColor(mColor);
        ds.setUnderlineText(false);
    }
}
