/*
 * Gives every grid cell the same inset on all four sides, so two neighbouring cells end up one
 * full spacing apart.
 */
package com.github.jallalia.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount lines: half the spacing on each side of
 * every cell.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpacing;

    /**
     * The offsets are the same for every line, so spanCount does not change them.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing) {
        // Pixels, since RecyclerView reads the offsets as pixels.
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With an odd spacing the spare pixel goes to the right and bottom: for spacing 9, half is
        // 4, so a cell gets 4 left and top and 5 right and bottom, and neighbours sit 4 + 5 = 9
        // apart. The outer edges of the grid get only the half.
        int half = mSpacing / 2;
        outRect.set(half, half, mSpacing - half, mSpacing - half);
    }
}
