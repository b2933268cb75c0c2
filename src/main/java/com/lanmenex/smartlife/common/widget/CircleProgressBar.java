/*
 * Draws a ring progress indicator: a full background circle, an arc clockwise from the top
 * proportional to value over max, and optional centered text. setProgress either jumps to the
 * value or starts an animation that onDraw drives, interpolating mValue toward mPendingValue by
 * elapsed wall-clock time and invalidating each frame until it is reached. Each frame posts a
 * listener notification, and a converter, when set, rebuilds the text from the current value on
 * every draw. Circle geometry is computed in onMeasure, and drawing relies on it because
 * mCenterPoint is null until then.
 */
package com.lanmenex.smartlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.lanmenex.smartlife.common.R;

public class CircleProgressBar extends View {
    private int mCircleRadius;
    private int mHeight;
    private int mMaxValue;
    private int mProgressBackgroundColor;
    private int mProgressColor;
    private int mStrokeWidth;
    private int mWidth;
    private RectF mProgressRectF = new RectF();
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mValue;
    private int mTextSize;
    private int mTextColor;
    private Point mCenterPoint;
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mAnimationDuration;
    private long mAnimationStartTime;
    private int mAnimationDistance;
    /**
     * Target of a running animation. The -1 sentinel cannot collide with a real target because
     * setProgress rejects negative values.
     */
    private int mPendingValue = PENDING_VALUE_NOT_SET;
    private static final int PENDING_VALUE_NOT_SET = -1;
    /**
     * Time in milliseconds for a full sweep from 0 to max; smaller changes take proportionally
     * less.
     */
    public static final int TOTAL_DURATION = 1000;
    private OnProgressChangeConverter mOnProgressChangeConverter;
    private OnProgressChangeListener mOnProgressChangeListener;

    public CircleProgressBar(@NonNull Context context) {
        this(context, null);
    }

    public CircleProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public CircleProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        mProgressColor = a.getColor(R.styleable.CircleProgressBar_progressColor, Color.BLUE);
        mProgressBackgroundColor = a.getColor(R.styleable.CircleProgressBar_progressBackgroundColor, Color.GRAY);
        mTextColor = a.getColor(R.styleable.CircleProgressBar_textColor, Color.BLACK);
        // Defaults are 24dp text, a 4-pixel stroke and a maximum of 100.
        mTextSize = a.getDimensionPixelSize(R.styleable.CircleProgressBar_textSize, SizeUtils.dp2px(24));
        mStrokeWidth = a.getDimensionPixelSize(R.styleable.CircleProgressBar_strokeWidth, 4);
        mMaxValue = a.getInt(R.styleable.CircleProgressBar_maxValue, 100);
        mValue = a.getInt(R.styleable.CircleProgressBar_value, 0);
        a.recycle();
        configPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Content size excludes padding; adding the padding back gives the size super measured, so
        // the final dimensions do not change.
        mWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        mHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        configShape();
        setMeasuredDimension(mWidth + getPaddingLeft() + getPaddingRight(), mHeight + getPaddingTop() + getPaddingBottom());
    }

    private void configShape() {
        // Subtracting the stroke keeps the stroke, which is centered on the circle's path, inside
        // the content box. For 100x80 content and a 4 px stroke, the radius is (80-4)/2 = 38 and
        // the outer edge is at 40.
        mCircleRadius = (Math.min(mWidth, mHeight) - mStrokeWidth) / 2;
        mCenterPoint = new Point(getPaddingLeft() + mWidth / 2, getPaddingTop() + mHeight / 2);
    }

    private void configPaint() {
        // 背景
        mProgressBackgroundPaint.setStyle(Paint.Style.STROKE);
        mProgressBackgroundPaint.setColor(mProgressBackgroundColor);
        mProgressBackgroundPaint.setStrokeWidth(mStrokeWidth);
        mProgressBackgroundPaint.setAntiAlias(true);
        // 主进度
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStrokeWidth(mStrokeWidth);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        // 文字
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPendingValue != PENDING_VALUE_NOT_SET) {
            long duration = System.currentTimeMillis() - mAnimationStartTime;
            // Once time is up the value snaps to the target and the sentinel is cleared; no
            // further invalidate is issued, so the frames stop.
            if (duration >= mAnimationDuration) {
                mValue = mPendingValue;
                post(mNotifyProgressChangeAction);
                mPendingValue = PENDING_VALUE_NOT_SET;
            } else {
                // Linear interpolation from the start value to the target. Going from 20 to 80
                // with max 100 gives distance 60 and 600 ms; at 300 ms, 80 - 0.5*60 = 50. The int
                // cast truncates.
                mValue = (int) (mPendingValue - ((1 - (float) duration / mAnimationDuration) * mAnimationDistance));
                // Posting runs the listener after the draw rather than inside onDraw, and the
                // runnable reads mValue when it runs.
                post(mNotifyProgressChangeAction);
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
        // Without a converter mText stays empty and no text is drawn.
        if (mOnProgressChangeConverter != null) {
            mText = mOnProgressChangeConverter.convert(this, mValue, mMaxValue);
        }
        drawCircle(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching drops any running animation and resets the value to 0 without notifying the
        // listener.
        mPendingValue = PENDING_VALUE_NOT_SET;
        mValue = 0;
        super.onDetachedFromWindow();
    }

    private void drawCircle(Canvas canvas) {
        canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mCircleRadius, mProgressBackgroundPaint);
        mProgressRectF.left = mCenterPoint.x - mCircleRadius;
        mProgressRectF.right = mCenterPoint.x + mCircleRadius;
        mProgressRectF.top = mCenterPoint.y - mCircleRadius;
        mProgressRectF.bottom = mCenterPoint.y + mCircleRadius;
        // Angle 270 is 12 o'clock in Android's clockwise angles, so a value of 25 of 100 sweeps 90
        // degrees to 3 o'clock.
        if (mValue > 0) {
            float sweepAngle = mValue * 360.f / mMaxValue;
            canvas.drawArc(//draw progress
                    mProgressRectF,
                    270.f,
                    sweepAngle,
                    false,
                    mProgressPaint
            );
        }

        if (!TextUtils.isEmpty(mText)) {
            Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
            // Places the baseline so the text's top-to-bottom box is centered in the ring. With
            // top -30, bottom 8 and height 76: (76-8-30)/2 = 19, plus 30 gives a baseline at 49,
            // so the text spans 19 to 57, centered on 38.
            float y = mProgressRectF.top + (
                    mProgressRectF.height() - fontMetricsInt.bottom + fontMetricsInt.top) / 2f - fontMetricsInt.top;
            canvas.drawText(mText, mCenterPoint.x, y, mTextPaint);
        }
    }

    public void setProgress(int currentValueInt) {
        setProgress(currentValueInt, true);
    }

    public void setProgress(int currentValueInt, boolean animate) {
        // Out-of-range values are ignored without notice.
        if (currentValueInt > mMaxValue || currentValueInt < 0) return;
        // A value equal to the current one when idle, or to the target of a running animation, is
        // skipped.
        if (this.mPendingValue == PENDING_VALUE_NOT_SET && this.mValue == currentValueInt) return;
        if (this.mPendingValue != PENDING_VALUE_NOT_SET && this.mPendingValue == currentValueInt) return;

        // A jump cancels any running animation and notifies the listener synchronously.
        if (!animate) {
            mPendingValue = PENDING_VALUE_NOT_SET;
            mValue = currentValueInt;
            mNotifyProgressChangeAction.run();
            invalidate();
            return;
        }
        // Duration scales with distance: from 20 to 80 at max 100, |-60*1000/100| = 600 ms. During
        // an animation it starts from the current interpolated value, so retargeting continues
        // smoothly; a 0 ms result finishes on the next draw.
        mAnimationDuration = Math.abs((int) (((float) ((mValue - currentValueInt) * TOTAL_DURATION)) / mMaxValue));
        mAnimationStartTime = System.currentTimeMillis();
        mAnimationDistance = currentValueInt - mValue;
        mPendingValue = currentValueInt;
        invalidate();
    }

    private Runnable mNotifyProgressChangeAction = new Runnable() {
        @Override
        public void run() {
            if (mOnProgressChangeListener != null) {
                mOnProgressChangeListener.onProgressChange(CircleProgressBar.this, mValue, mMaxValue);
            }
        }
    };


    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    public void setOnProgressChangeConverter(OnProgressChangeConverter onProgressChangeConverter) {
        mOnProgressChangeConverter = onProgressChangeConverter;
    }

    /**
     * Called with each animation frame's value, at the animation's end, and at once on a jump.
     */
    public interface OnProgressChangeListener {
        void onProgressChange(CircleProgressBar progressBar, int value, int totalValue);
    }

    /**
     * The returned string becomes the centered text; null or empty draws none.
     */
    public interface OnProgressChangeConverter {
        String convert(CircleProgressBar progressBar, int value, int totalValue);
    }
}
