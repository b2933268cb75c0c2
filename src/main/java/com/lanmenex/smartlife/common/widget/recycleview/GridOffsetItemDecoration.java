/*
 * Gives each grid cell left, right, top and bottom offsets so that the gap between any two
 * neighbouring columns adds up to the offset. The column comes from the adapter position modulo
 * the span count, so each item is taken to fill exactly one span. Without a GridLayoutManager the
 * count is 1 and every item falls in column 0.
 */
package com.lanmenex.smartlife.common.widget.recycleview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps of the given size between the cells of a grid; with includeEdge the same gap is also
 * left around the grid's outer edges.
 */
public class GridOffsetItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOffset;
    private final boolean mIncludeEdge;

    public GridOffsetItemDecoration(int offset, boolean includeEdge) {
        mOffset = offset;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        if (mIncludeEdge) {
            // With offset 30 and 3 spans, the columns get left/right offsets of 30/10, 20/20 and
            // 10/30. Inner gaps are then 10+20 = 30, and each outer edge is 30.
            outRect.left = mOffset - column * mOffset / spanCount;
            outRect.right = (column + 1) * mOffset / spanCount;
            if (position < spanCount) {
                outRect.top = mOffset;
            }
            outRect.bottom = mOffset;
        } else {
            // In the same example without edges, the columns get 0/20, 10/10 and 20/0, leaving 30
            // between columns and nothing at the sides.
            outRect.left = column * mOffset / spanCount;
            outRect.right = mOffset - (column + 1) * mOffset / spanCount;
            if (position >= spanCount) {
                outRect.top = mOffset;
            }
        }
    }
}
