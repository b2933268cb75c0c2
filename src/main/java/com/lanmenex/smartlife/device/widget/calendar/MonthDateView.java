/*
 * Draws one month as a grid of seven columns and as many rows as the month spans weeks, and turns
 * a tap on a cell into a selected day. Callers page months with onLeftClick, onRightClick or
 * setTodayToView. Each of these goes through setCurrShowYearMonth to set the shown year, month and
 * row count, then invalidates so onDraw rebuilds dayGrid and paints every day. Each day is keyed
 * as a yyyy-MM-dd string and matched against the marked-day list (underline) or map (badge with
 * the map's value). It is greyed or whitened by comparing its midnight time with today's.
 * onTouchEvent reads dayGrid, so a tap only selects a day once a draw has filled it.
 */
package com.lanmenex.smartlife.device.widget.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.worthcloud.util.LogUtils;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.ScreenUtils;
import com.lanmenex.smartlife.common.utils.TimeUtils;
import com.lanmenex.smartlife.device.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MonthDateView extends View {

    private static final String TAG = "MonthDateView";
    // 单元格宽度
    private int mColumnSize;
    // 单元格高度
    private int mRowSize;
    //行数（当月周数）
    private static int NUM_ROWS = 6;
    //周
    private static final int NUM_COLUMNS = 7;
    /**
     * 日期点击回调
     */
    private DateClick dateClick;
    private TextView tv_date;
    private int mCurrShowYear;// 当前显示的年
    private int mCurrShowMonth;// 当前显示的月
    private int mCurrShowDay;// 当前显示的日
    /**
     * mSel* is the tapped day, drawn with a circle; mCurr* is the device date when the view was
     * built and marks today.
     */
    private int mSelYear;
    private int mCurrYear;
    private int mSelMonth;
    private int mCurrMonth;
    private int mSelDay;
    private int mCurrDay;

    private long mCurrTime;

    /**
     * Row by column map to day numbers for the shown month, with cells outside the month left at
     * 0; rebuilt in each onDraw and read by doClickAction.
     */
    private int[][] dayGrid;
    //设置的日期绑定的标记集合
    private List<String> daysHasThingList;
    /**
     * Keys are yyyy-MM-dd strings; each value's text is drawn inside a badge, but only while mType
     * is CIRCLE.
     */
    private Map<String, Object> daysHasThingMap;

    private int mCircleRadius = 6;
    private int mCircleColor = Color.parseColor("#ff0000");  //红色

    public enum BusinessType {LINE, CIRCLE}

    /**
     * Decides which mark set onDraw paints: the list when LINE, the map when CIRCLE; whichever
     * setter ran last sets it.
     */
    private BusinessType mType = BusinessType.LINE;
    private boolean flag = false;

    //是否为回放页面
    private boolean isPlayBackSelect;

    /**
     * Touch-down point, kept until ACTION_UP to tell a tap from a drag.
     */
    private int downX = 0;
    private int downY = 0;

    private Calendar calendar = Calendar.getInstance();
    private Paint mPaint = new Paint();
    private Paint mRectPaint;
    private Paint mBusinessPaint;
    private Paint mCirclePaint;
    private Paint mLinePaint;
    private Paint mBusinessBgPaint;

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setTextSize(ScreenUtils.sp2px(getContext(), 13));
        mPaint.setAntiAlias(true);
        mPaint.setColor(getResources().getColor(R.color.color_white));

        mBusinessPaint = new Paint();
        mBusinessPaint.setTextSize(ScreenUtils.sp2px(getContext(), 9));
        mBusinessPaint.setAntiAlias(true);
        mBusinessPaint.setColor(getResources().getColor(R.color.color_b0b0b0));

        mCirclePaint = new Paint();
        mCirclePaint.setStrokeWidth(3);
        mCirclePaint.setAntiAlias(true);

        mRectPaint = new Paint();
        mRectPaint.setStrokeWidth(3);
        mRectPaint.setAntiAlias(true);


        mLinePaint = new Paint();
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(3);
        mLinePaint.setColor(getResources().getColor(R.color.color_089FD7));

        mBusinessBgPaint = new Paint();
        mBusinessBgPaint.setAntiAlias(true);
        mBusinessBgPaint.setColor(getResources().getColor(R.color.color_089FD7));


        // Today's fields and the selection both start at the device date.
        mCurrYear = mSelYear = calendar.get(Calendar.YEAR);
        mCurrMonth = mSelMonth = calendar.get(Calendar.MONTH);
        mCurrDay = mSelDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Today at midnight in millis, got by formatting the current time as yyyy-MM-dd and
        // parsing it back, so it compares directly with each day's parsed key in onDraw.
        mCurrTime = TimeUtils.string2Millis(TimeUtils.millis2String(calendar.getTimeInMillis(), "yyyy-MM-dd"), "yyyy-MM-dd");

        // Shows the current month first and sets NUM_ROWS for it.
        setCurrShowYearMonth(mCurrYear, mCurrMonth, mCurrDay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        initSize();

        // Always six rows whatever NUM_ROWS is, allocated fresh on each draw so no day number from
        // a previously shown month lingers.
        dayGrid = new int[6][NUM_COLUMNS];
        int monthDay = DateUtils.getMonthDays(mCurrShowYear, mCurrShowMonth);// 当月天数

        int firstDayWeek = DateUtils.getFirstDayWeek(mCurrShowYear, mCurrShowMonth);// 当月第一天是周几
        Log.d("DateView", "DateView:" + mCurrShowMonth + "月1号周" + firstDayWeek);
        // Worked example: with firstDayWeek 3, day 10 has i 9 and position 9 + 3 - 1 = 11, so row
        // 1 and column 4; a firstDayWeek of 1 puts day 1 in column 0.
        for (int i = 0; i < monthDay; i++) {
            int day = i + 1;
            int position = i + firstDayWeek - 1;

            int rowIndex = position / NUM_COLUMNS;// 行
            int columnIndex = position % NUM_COLUMNS;// 列

            dayGrid[rowIndex][columnIndex] = i + 1;
            // Centers the digits horizontally in the cell; for y, ascent is negative, so
            // subtracting half of ascent plus descent moves the baseline down by half the glyph
            // height to center it vertically.
            int startX = (int) (mColumnSize * columnIndex + (mColumnSize - mPaint.measureText(day + "")) / 2);
            int startY = (int) (mRowSize * rowIndex + mRowSize / 2 - (mPaint.ascent() + mPaint.descent()) / 2);

            // The int argument to StringBuffer only sets the initial capacity, so the key starts
            // with the year appended next. The month is 0-based and gets 1 added, and month and
            // day are zero-padded, so month index 8 and day 7 give -09-07.
            StringBuffer sb = new StringBuffer(mCurrShowYear);
            sb.append(mCurrShowYear);
            sb.append("-");
            sb.append(mCurrShowMonth + 1 > 9 ? mCurrShowMonth + 1 : "0" + (mCurrShowMonth + 1));
            sb.append("-");
            sb.append(day > 9 ? day : "0" + day);

            // Today gets a filled rounded rectangle half a column wide and half a row high; its
            // left edge is offset by a quarter of the row height, not of the column width.
            if (mCurrYear == mCurrShowYear && mCurrMonth == mCurrShowMonth) {
                if (mCurrDay == day) {
                    mRectPaint.setColor(getResources().getColor(R.color.color_089FD7));
                    mRectPaint.setStyle(Paint.Style.FILL);

                    float startCX = mColumnSize * columnIndex + mRowSize / 4;
                    float endCX = mColumnSize * columnIndex + mRowSize / 4 + mColumnSize / 2;
                    float startCY = mRowSize * rowIndex + mRowSize / 4;
                    float endCY = mRowSize * rowIndex + mRowSize / 4 + mRowSize / 2;

                    canvas.drawRoundRect(new RectF(startCX, startCY, endCX, endCY), 20, 20, mRectPaint);
                }
            }

            // The selected day gets a 12 dp stroked circle at the cell center, only while its
            // month is the one shown.
            if (mCurrShowYear == mSelYear && mCurrShowMonth == mSelMonth && day == mSelDay) {
                mCirclePaint.setColor(getResources().getColor(R.color.color_089FD7));
                mCirclePaint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(mColumnSize * columnIndex + mColumnSize / 2, mRowSize * rowIndex + mRowSize / 2, ScreenUtils.dip2px(getContext(), 12), mCirclePaint);
            }

            // List marks are an underline as wide as the digits, drawn below the baseline by the
            // text height, -(ascent + descent).
            if (daysHasThingList != null && daysHasThingList.size() > 0 && daysHasThingList.contains(sb.toString())) {
                if (mType == BusinessType.LINE) {
                    canvas.drawLine(startX, startY - (mPaint.ascent() + mPaint
                            .descent()), startX + mPaint.measureText(day + ""), startY - (mPaint.ascent() + mPaint
                            .descent()), mLinePaint);
                }
            }

            if (daysHasThingMap != null && daysHasThingMap.size() > 0) {
                Iterator<Map.Entry<String, Object>> it = daysHasThingMap.entrySet().iterator();

                while (it.hasNext()) {
                    Map.Entry<String, Object> entry = it.next();
                    // Every map entry is scanned for each day. A match draws a 24 dp by 12 dp
                    // rounded badge centered in the column at the underline's height. The value's
                    // text is centered inside it with the smaller business paint.
                    if (entry.getKey().equals(sb.toString()) && mType == BusinessType.CIRCLE) {

                        float startBX = mColumnSize * columnIndex + (mColumnSize - ScreenUtils.dip2px(getContext(), 24)) / 2;
                        float endBX = mColumnSize * columnIndex + (mColumnSize - ScreenUtils.dip2px(getContext(), 24)) / 2 + ScreenUtils.dip2px(getContext(), 24);
                        float startBY = startY - (mPaint.ascent() + mPaint.descent());
                        float endBY = startY - (mPaint.ascent() + mPaint.descent()) + ScreenUtils.dip2px(getContext(), 12);


                        canvas.drawRoundRect(new RectF(startBX, startBY, endBX, endBY), 18, 18, mBusinessBgPaint);


                        float startX2 = mColumnSize * columnIndex + (mColumnSize - mBusinessPaint.measureText(entry.getValue() + "")) / 2;
                        float startY2 = startBY + (ScreenUtils.dip2px(getContext(), 12) - (mBusinessPaint.ascent() + mBusinessPaint
                                .descent())) / 2;

                        canvas.drawText(entry.getValue() + "", startX2, startY2, mBusinessPaint);
                    }
                }
            }

            // Parsed back to midnight millis so it compares directly with mCurrTime.
            long dayMillis = TimeUtils.string2Millis(sb.toString(), "yyyy-MM-dd");

            if (isPlayBackSelect) {
                // In playback mode, only days after the time DateUtils.getBeforeDay(7) returns, up
                // to and including today, are white; all others are grey.
                long before = DateUtils.getBeforeDay(7).getTime();

                if (dayMillis <= mCurrTime && dayMillis > before) {
                    mPaint.setColor(getResources().getColor(R.color.color_white));
                } else {
                    mPaint.setColor(getResources().getColor(R.color.color_b0b0b0));
                }

            } else {
                // Outside playback, today and later are white and past days grey; one of the three
                // branches always applies, so mPaint's colour is set before every drawText.
                if (dayMillis > mCurrTime) {
                    mPaint.setColor(getResources().getColor(R.color.color_white));
                } else if (dayMillis == mCurrTime) {
                    mPaint.setColor(getResources().getColor(R.color.color_white));
                } else if (dayMillis < mCurrTime) {
                    mPaint.setColor(getResources().getColor(R.color.color_b0b0b0));
                }
            }

            canvas.drawText(day + "", startX, startY, mPaint);

            // The title shows the shown year and 1-based month through a format string resource
            // rendered as HTML; it is rewritten with the same text for every day.
            if (tv_date != null) {
                String s1 = getResources().getString(R.string.camera_calender_title, mCurrShowYear, mCurrShowMonth + 1);
                tv_date.setText(Html.fromHtml(s1));
            }


        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                int disX = (int) event.getX();
                int disY = (int) event.getY();
                // A tap needs the up point within 10 px of the down point on both axes; the cell
                // is then found from the midpoint of the two points.
                if (Math.abs(disX - downX) < 10 && Math.abs(disY - downY) < 10) {

                    performClick();
                    int averageX = (disX + downX) / 2;
                    int averageY = (disY + downY) / 2;
                    doClickAction(averageX, averageY);
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps the view receiving the rest
        // of the gesture.
        return true;
    }

    /**
     * 计算单元格宽高
     */
    private void initSize() {
        // Integer division leaves up to six pixels at the right, and up to NUM_ROWS - 1 at the
        // bottom, outside any full cell; doClickAction clamps taps there to the last cell.
        mColumnSize = getWidth() / NUM_COLUMNS;
        mRowSize = getHeight() / NUM_ROWS;
        LogUtils.error("mRowSize:" + mRowSize + "mColumnSize:" + mColumnSize);
    }


    /**
     * 滚动时年月信息改变位置
     *
     * @param currShowYear  年
     * @param currShowMonth 月
     */
    public void setCurrShowYearMonth(int currShowYear, int currShowMonth, int currShowDay) {

        this.mCurrShowYear = currShowYear;
        this.mCurrShowMonth = currShowMonth;

        //根据对应的年月询问当前月有几周
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Day is set to 1 before year and month so the resolved date is the first of the target
        // month instead of rolling past it, as day 31 would in a 30-day month.
        calendar.set(Calendar.YEAR, mCurrShowYear);
        calendar.set(Calendar.MONTH, mCurrShowMonth);
        // Row count is the number of calendar weeks the month touches, using Calendar's own
        // first-day-of-week rule.
        NUM_ROWS = calendar.getActualMaximum(Calendar.WEEK_OF_MONTH);
        LogUtils.error("当月周" + NUM_ROWS + "---mCurrShowYear:" + mCurrShowYear + ";mCurrShowMonth:" + mCurrShowMonth);
    }

    /**
     * 马上选择的年月信息
     *
     * @param year  年
     * @param month 月
     */
    public void setSelYearMonth(int year, int month, int day) {
        // Only stores the selection; a caller must invalidate for it to be redrawn.
        this.mSelYear = year;
        this.mSelMonth = month;
        this.mSelDay = day;

    }

    /**
     * 设置是否为回放页面
     */
    public void setPlayBackSelect(boolean playBackSelect) {
        this.isPlayBackSelect = playBackSelect;
    }

    public boolean isPlayBackSelect() {
        return isPlayBackSelect;
    }

    /**
     * 执行点击日期操作
     */
    private void doClickAction(int posX, int posY) {
        // Before the first draw, sizes are 0 and dayGrid is unset.
        if (mRowSize == 0)
            return;

        // The last cell also takes the pixels left over when the size does not divide evenly.
        int row = Math.min(posY / mRowSize, NUM_ROWS - 1);
        int column = Math.min(posX / mColumnSize, NUM_COLUMNS - 1);

        int year = mCurrShowYear;
        int month = mCurrShowMonth;
        // A cell outside the month holds 0, so tapping it sets mSelDay to 0 and no day gets the
        // selection circle.
        int day = dayGrid[row][column];
        setSelYearMonth(year, month, day);
        invalidate();
        if (dateClick != null) {
            // The listener gets no date; it reads getSelYear, getSelMonth and getSelDay instead.
            dateClick.onClickOnDate();
        }

    }

    /**
     * Click left month
     */
    public void onLeftClick() {
        int year = mCurrShowYear;
        int month = mCurrShowMonth;
        int day = mCurrShowDay;

        // January (0) wraps to December (11) of the previous year; any other month steps back one
        // within the same year.
        if (month == 0) {
            year--;
            month = 11;
        } else if (DateUtils.getMonthDays(mCurrShowYear, month) == day) {
            month--;
            day = DateUtils.getMonthDays(mCurrShowYear, month);
        } else {
            month--;
        }

        setCurrShowYearMonth(year, month, day);
        invalidate();
    }

    /**
     * Click right month
     */
    public void onRightClick() {
        int year = mCurrShowYear;
        int month = mCurrShowMonth;
        int day = mCurrShowDay;

        // December (11) wraps to January (0) of the next year; any other month steps forward one
        // within the same year.
        if (month == 11) {
            year++;
            month = 0;
        } else if (DateUtils.getMonthDays(mCurrShowYear, month) == day) {
            month++;
            day = DateUtils.getMonthDays(mCurrShowYear, month);
        } else {
            month++;
        }

        setCurrShowYearMonth(year, month, day);
        invalidate();
    }


    /**
     * @return 返回当前显示的年
     */
    public int getSelYear() {
        // Returns the shown year, which after paging can differ from the year the selected day
        // belongs to.
        return mCurrShowYear;
    }

    /**
     * @return 返回当前显示的月
     */
    public int getSelMonth() {
        return mCurrShowMonth;
    }

    /**
     * @return 返回选择时间的日
     */
    public int getSelDay() {
        return mSelDay;
    }


    /**
     * @param tv_date 对应Calendar中title的TextView
     */
    public void setTextView(TextView tv_date) {
        this.tv_date = tv_date;
        invalidate();
    }

    /**
     * @param list 对应有标记需要显示的日期
     */
    public void setDaysHasThingList(List<String> list) {
        this.mType = BusinessType.LINE;
        // No invalidate here, so the new marks appear on the next redraw.
        this.daysHasThingList = list;

    }

    /**
     * @param list 对应有标记需要显示的日期
     */
    public void setDaysHasThingMap(BusinessType type, Map<String, Object> list) {
        this.mType = type;
        this.daysHasThingMap = list;
        invalidate();
    }


    /**
     * @param mCircleRadius 标记圆圈的半径
     */
    public void setCircleRadius(int mCircleRadius) {
        this.mCircleRadius = mCircleRadius;
    }


    /**
     * @param mCircleColor 设置标记的颜色
     */
    public void setCircleColor(int mCircleColor) {
        this.mCircleColor = mCircleColor;
    }

    /**
     * 日期点击接口
     */
    public interface DateClick {
        public void onClickOnDate();
    }


    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * 跳转到今天(也就是初始化数据)
     */
    public void setTodayToView() {
        // Moves the shown month back to the one captured at construction; the selection is left as
        // it is.
        setCurrShowYearMonth(mCurrYear, mCurrMonth, mCurrDay);
        invalidate();
    }

}
