/*
 * Gives every item in a RecyclerView fixed pixel offsets on all four sides, read once at
 * construction. Neighbouring items therefore sit bottom plus top apart vertically and right plus
 * left apart horizontally.
 */
package com.telmerel.rfunmartjob.gamelist.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Puts the same spacing around every item: pixel values under the keys "top_decoration",
 * "bottom_decoration", "left_decoration" and "right_decoration".
 */
public class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    private int top;
    private int bottom;
    private int left;
    private int right;

    public GridSpacingDecoration2(HashMap<String, Integer> spacing) {
        // Each value is unboxed to int, so all four keys must be present; a missing one throws
        // NullPointerException.
        top = spacing.get("top_decoration");
        bottom = spacing.get("bottom_decoration");
        left = spacing.get("left_decoration");
        right = spacing.get("right_decoration");
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;
    }
}
