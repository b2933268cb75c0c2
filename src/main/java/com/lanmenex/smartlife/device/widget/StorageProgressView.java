/*
 * Draws a rounded grey track across the whole view, then a blue rounded bar over it whose width is
 * progress divided by max. setMax and setProgress store their value and call invalidate, so onDraw
 * redraws from the latest pair.
 */
package com.lanmenex.smartlife.device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar of used storage: progress of max, drawn over a grey track.
 */
public class StorageProgressView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mMax = 100;
    private float mProgress;

    public StorageProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(float max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(0xFFEEEEEE);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The bar's width is the fill ratio, capped at 1, times the view width. For example, width
        // 300, progress 30 and max 120 give 300 * 0.25 = 75. Progress above max fills the whole
        // track, and a max of 0 or below draws no bar.
        mRect.right = mMax > 0 ? getWidth() * Math.min(1f, mProgress / mMax) : 0;
        mPaint.setColor(0xFF1E88E5);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }
}
