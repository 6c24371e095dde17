/*
 * Puts the same gap on all four sides of every list item, so adjacent items end up twice that gap
 * apart.
 */
package com.services.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int itemOffset;

    public SpaceItemDecoration(Context context, int itemOffsetId) {
        // Converted once to whole pixels for the screen's density.
        itemOffset = context.getResources().getDimensionPixelSize(itemOffsetId);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
    }
}
