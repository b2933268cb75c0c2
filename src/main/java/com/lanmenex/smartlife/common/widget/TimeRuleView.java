package com.lanmenex.smartlife.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A 24-hour time ruler. The time under the middle line is the current time (seconds of the day);
 * dragging the ruler moves it and tells the listener. Recorded spans (TimePart) are drawn as bars.
 */
public class TimeRuleView extends View {

    private static final int DAY_SECONDS = 24 * 3600;

    public static class TimePart {
        public int startTime;
        public int endTime;
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(int newTimeValue);

        void onTimeChangedFinish(int newTimeValue);

        void onStartChange();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Seconds of the day per pixel: one hour spans 120 dp. */
    private final float mSecondsPerPx;
    private final List<TimePart> mTimePartList = new ArrayList<>();
    private OnTimeChangedListener mListener;
    private int mCurrentTime;
    private float mLastX;
    private boolean mTouching;

    public TimeRuleView(Context context) {
        this(context, null);
    }

    public TimeRuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSecondsPerPx = 3600f / (120 * getResources().getDisplayMetrics().density);
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mListener = listener;
    }

    public void setTimePartList(List<TimePart> timePartList) {
        mTimePartList.clear();
        mTimePartList.addAll(timePartList);
        invalidate();
    }

    public void clearTimePartList() {
        mTimePartList.clear();
        invalidate();
    }

    public void setCurrentTime(int secondOfDay) {
        mCurrentTime = Math.max(0, Math.min(DAY_SECONDS - 1, secondOfDay));
        invalidate();
    }

    /**
     * Follows playback: moves to the time unless the user is dragging the ruler.
     */
    public void TFScrollView(int secondOfDay) {
        if (!mTouching) {
            setCurrentTime(secondOfDay);
        }
    }

    public static String formatTimeHHmmss(int secondOfDay) {
        return String.format(Locale.US, "%02d:%02d:%02d", secondOfDay / 3600, secondOfDay / 60 % 60, secondOfDay % 60);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mLastX = event.getX();
                if (mListener != null) {
                    mListener.onStartChange();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                setCurrentTime(mCurrentTime + (int) ((mLastX - event.getX()) * mSecondsPerPx));
                mLastX = event.getX();
                if (mListener != null) {
                    mListener.onTimeChanged(mCurrentTime);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                if (mListener != null) {
                    mListener.onTimeChangedFinish(mCurrentTime);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float center = getWidth() / 2f;
        int height = getHeight();
        mPaint.setColor(Color.parseColor("#66089FD7"));
        for (TimePart part : mTimePartList) {
            canvas.drawRect(xOf(part.startTime, center), height / 3f, xOf(part.endTime, center), height, mPaint);
        }
        mPaint.setColor(Color.GRAY);
        int step = 600;
        int first = Math.max(0, (int) (mCurrentTime - center * mSecondsPerPx) / step * step);
        for (int t = first; t <= DAY_SECONDS && xOf(t, center) <= getWidth(); t += step) {
            float x = xOf(t, center);
            boolean hour = t % 3600 == 0;
            canvas.drawLine(x, height / 3f, x, height / 3f + (hour ? height / 4f : height / 8f), mPaint);
            if (hour) {
                canvas.drawText(String.format(Locale.US, "%02d:00", t / 3600), x, height / 3f - 4, mPaint);
            }
        }
        mPaint.setColor(Color.parseColor("#089FD7"));
        canvas.drawLine(center, 0, center, height, mPaint);
        canvas.drawText(formatTimeHHmmss(mCurrentTime), center + 4, mPaint.getTextSize(), mPaint);
    }

    private float xOf(int secondOfDay, float center) {
        return center + (secondOfDay - mCurrentTime) / mSecondsPerPx;
    }
}
