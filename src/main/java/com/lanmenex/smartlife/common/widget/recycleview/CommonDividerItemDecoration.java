/*
 * Draws a line drawable between the items of a RecyclerView laid out in one direction.
 * getItemOffsets first reserves a strip after each item that is as thick as the drawable: below
 * the item for VERTICAL, to its right otherwise. onDraw then paints the drawable into that strip
 * for each visible child. Both methods skip the item at the adapter's last position, so the list
 * ends without a line.
 */
package com.lanmenex.smartlife.common.widget.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.common.R;

/**
 * A divider between the rows of a list (vertical) or its columns (horizontal). Unlike the androidx
 * one, no divider is drawn after the last item.
 */
public class CommonDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mOrientation;
    private Drawable mDivider;
    /**
     * Every onDraw pass reuses this Rect to receive each child's decorated bounds, so drawing
     * allocates no new Rect per child.
     */
    private final Rect mBounds = new Rect();

    public CommonDividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mDivider = ContextCompat.getDrawable(context, R.drawable.common_list_divider);
    }

    /**
     * Returns this for chaining. A null drawable makes both getItemOffsets and onDraw do nothing.
     */
    public CommonDividerItemDecoration setDrawable(Drawable drawable) {
        mDivider = drawable;
        return this;
    }

    /**
     * Compares the view's adapter position with itemCount - 1; with 5 items, position 4 is the
     * last. With no adapter, no view counts as last.
     */
    private boolean isLast(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return adapter != null && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || isLast(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (mDivider == null || parent.getLayoutManager() == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            // The decorated bounds include the offset reserved in getItemOffsets, so their bottom
            // (or right) edge is the far side of the divider strip. Adding the child's translation
            // keeps the line with the item while it is animated.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                int bottom = mBounds.bottom + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), bottom - mDivider.getIntrinsicHeight(),
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = mBounds.right + Math.round(child.getTranslationX());
                mDivider.setBounds(right - mDivider.getIntrinsicWidth(), parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(canvas);
        }
    }
}
