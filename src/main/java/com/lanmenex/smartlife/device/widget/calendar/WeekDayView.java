/*
 * Draws a single row of weekday labels, loaded from a string array resource or set by
 * setWeekString, each centered in one seventh of the view's width and centered vertically;
 * onMeasure supplies a default size when the parent only gives an upper bound.
 */
package com.lanmenex.smartlife.device.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.lanmenex.smartlife.common.utils.ScreenUtils;
import com.lanmenex.smartlife.device.R;

public class WeekDayView extends View {
    private Paint paint = new Paint();
    private String[] weekString;
    private DisplayMetrics mDisplayMetrics;

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        weekString = getResources().getStringArray(R.array.camera_warn_calendar_week_array);
        mDisplayMetrics = getResources().getDisplayMetrics();
        paint.setTextSize(ScreenUtils.sp2px(getContext(), 13));
        paint.setAntiAlias(true);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only AT_MOST is replaced, with 30 dp high and 300 dp wide, kept within the parent's
        // maximum. EXACTLY and UNSPECIFIED keep the spec size unchanged.
        if (heightSpecMode == MeasureSpec.AT_MOST) {
            heightSpecSize = Math.min((int) (30 * mDisplayMetrics.density), heightSpecSize);
        }
        if (widthSpecMode == MeasureSpec.AT_MOST) {
            widthSpecSize = Math.min((int) (10 * 30 * mDisplayMetrics.density), widthSpecSize);
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // Integer division by seven, as in the month grid, so the labels line up with its columns
        // when both views have the same width.
        int cell = width / 7;

        for (int i = 0; i < weekString.length; i++) {
            String week = weekString[i];
            int startX = cell * i + (cell - (int) paint.measureText(week)) / 2;
            // Ascent plus descent is negative, so subtracting half of it lowers the baseline until
            // the glyphs sit centered on the view's middle.
            int startY = (int) (height / 2 - (paint.descent() + paint.ascent()) / 2);
            canvas.drawText(week, startX, startY, paint);
        }
    }

    public void setWeekString(String[] weekString) {
        // No invalidate here, so the new labels appear on the next draw.
        this.weekString = weekString;
    }
}
