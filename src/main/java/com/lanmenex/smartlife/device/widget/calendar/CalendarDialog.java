/*
 * A full-width calendar dialog shown at the bottom of the screen, built from MonthDateView and
 * WeekDayView. onCreate inflates the layout, wires the views and then sizes the window. A date tap
 * turns the view's 0-based month into zero-padded strings. In playback mode, it reports only dates
 * inside a recent window up to today to OnChangeDateListener. The dialog then closes. Setters that
 * touch mCalendarMonthView work only after onCreate has run. showAll stores its flag so that
 * initView can apply it later.
 */
package com.lanmenex.smartlife.device.widget.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.ScreenUtils;
import com.lanmenex.smartlife.common.utils.TimeUtils;
import com.lanmenex.smartlife.device.R;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class CalendarDialog extends Dialog implements View.OnClickListener {
    /**
     * 日历的标题
     */
    private TextView mCalendarMonth;
    /**
     * 日历的星期
     */
    private WeekDayView mCalendarWeekView;
    /**
     * 日历的月份视图
     */
    private MonthDateView mCalendarMonthView;
    //是否隐藏窗口
    private boolean isDismiss;
    // 点击日期监听接口
    private OnChangeDateListener onChangeDateListener;
    // 是否显示全部按钮
    private boolean showAllBtn = false;
    private Context context;

    private String cameraId;

    public CalendarDialog(@NonNull Context context) {
        // Uses the dialog's default calendar theme; the second constructor lets the caller supply
        // another one.
        super(context, R.style.device_camera_warn_calendar);
        this.context = context;
    }

    public CalendarDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_calendar_dialog_layout);
        initView();
        initDialog();
    }

    /**
     * 设置属性样式
     */
    private void initDialog() {
        final Window window = this.getWindow();
        // Anchored to the bottom with a transparent background, matching the screen width and
        // wrapping its height.
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.getScreenW(context);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    /**
     * 初始化View
     */
    private void initView() {
        mCalendarMonth = findViewById(R.id.calendar_month);
        mCalendarWeekView = findViewById(R.id.calendar_week_view);
        mCalendarMonthView = findViewById(R.id.calendar_month_view);
        findViewById(R.id.calendar_left).setOnClickListener(this);
        findViewById(R.id.calendar_right).setOnClickListener(this);
        // Applies any showAllBtn value set through showAll before the dialog was created.
        findViewById(R.id.tv_all).setVisibility(showAllBtn ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_all).setOnClickListener(this);
        // 设置周数组
        mCalendarWeekView.setWeekString(context.getResources().getStringArray(R.array.camera_warn_calendar_week_array));
        // 设置标题
        mCalendarMonthView.setTextView(mCalendarMonth);
        // 设置日期点击事件
        mCalendarMonthView.setDateClick(() -> {
            if (onChangeDateListener == null) {
                return;
            }
            // The view's month is 0-based, so a view month of 1 and a day of 5 become "02" and
            // "05".
            DecimalFormat decimalFormat = new DecimalFormat("00");
            final int mSelYear = mCalendarMonthView.getSelYear();
            final String mSelMonth = decimalFormat.format((mCalendarMonthView.getSelMonth() + 1));
            final String mSelDay = decimalFormat.format(mCalendarMonthView.getSelDay());
            final boolean isTimeAfter = DateUtils.isTimeAfter(mSelYear + "", mSelMonth, mSelDay);
            // The range check runs only when DateUtils.isTimeAfter returns false and playback
            // selection is on. Otherwise the tap reports nothing and just closes the dialog.
            if (!isTimeAfter && mCalendarMonthView != null && mCalendarMonthView.isPlayBackSelect()) {
                // A date passes only if its midnight is at or before today's midnight and later
                // than what DateUtils.getBeforeDay(7) returns. Tomorrow, for example, fails
                // because selectLong is greater than dateLong.
                long currentLong = DateUtils.getBeforeDay(7).getTime();
                Long selectLong = TimeUtils.string2Millis(mSelYear + "-" + mSelMonth + "-" + mSelDay, "yyyy-MM-dd");
                Long dateLong = TimeUtils.string2Millis(DateUtils.getCurrentSystemTime("yyyy-MM-dd"), "yyyy-MM-dd");
                if (selectLong <= dateLong && selectLong > currentLong) {
                    onChangeDateListener.changeDate(mSelYear + "", mSelMonth, mSelDay);
                }
            }
            // isDismiss stays false here, so every date tap closes the dialog, whether or not a
            // date was reported.
            if (!isDismiss) {
                dismiss();
            }
        });
    }

    /**
     * 是否回放选择
     */
    public void setIsPlayBackSelect(boolean playback) {
        // This call does nothing if it comes before onCreate, because the view does not exist yet.
        if (mCalendarMonthView != null) {
            mCalendarMonthView.setPlayBackSelect(playback);
            mCalendarMonthView.invalidate();
        }
    }

    /**
     * 设置默认日期
     *
     * @param defaultYear  默认的年
     * @param defaultMonth 默认的月
     * @param defaultDay   默认的日
     */
    public void setYearMonthDay(int defaultYear, int defaultMonth, int defaultDay) {
        // As with the playback flag, nothing happens before onCreate.
        if (mCalendarMonthView != null) {
            mCalendarMonthView.setSelYearMonth(defaultYear, defaultMonth - 1, defaultDay);// 如设置2022年2月2号,调用(2022,2,2)
            mCalendarMonthView.invalidate();
        }
    }

    /**
     * 设置接口回调
     */
    public void setChangeDateListener(OnChangeDateListener onChangeDateListener) {
        this.onChangeDateListener = onChangeDateListener;
    }

    /**
     * 销毁监听
     */
    public void removeListener() {
        // After this, date taps and the all button still close the dialog but report nothing.
        onChangeDateListener = null;
    }

    /**
     * 设置有数据的天数
     */
    public void setCalendarInfo(List<String> countList) {
        // A null or empty list is ignored and leaves the marked days as they were. This method
        // must run after onCreate, since it does not check for a missing view.
        if (countList != null && countList.size() > 0) {
            mCalendarMonthView.setDaysHasThingList(countList);
        }
    }

    public void setBusinessMap(Map<String, Object> businessMap) {
        if (businessMap != null && businessMap.size() > 0) {
            // Marks the map's entries with the CIRCLE style. Like setCalendarInfo, it needs the
            // view created by onCreate.
            mCalendarMonthView.setDaysHasThingMap(MonthDateView.BusinessType.CIRCLE, businessMap);
        }
    }

    /**
     * 显示还是隐藏全部
     *
     * @param showAllBtn 显示按钮
     */
    public void showAll(boolean showAllBtn) {
        this.showAllBtn = showAllBtn;
        View viewById = findViewById(R.id.tv_all);
        if (viewById != null) {
            viewById.setVisibility(showAllBtn ? View.VISIBLE : View.GONE);
        }
    }

    // 接口
    public interface OnChangeDateListener {
        // 是否点击全部
        void defaultDate();

        // 点击改变的日期
        void changeDate(String year, String month, String day);

        //切换月份
        void changeTime(int offsetValue);
    }


    @Override
    public void onClick(View v) {
        // After the month is switched or the all button is pressed, the day-count lookup runs only
        // when a camera id has been set.
        int i = v.getId();
        if (i == R.id.calendar_left) {
            mCalendarMonthView.onLeftClick();

        } else if (i == R.id.calendar_right) {
            mCalendarMonthView.onRightClick();

        } else if (i == R.id.tv_all) {
            // 点击全部
            if (onChangeDateListener != null) {
                // The listener is optional, but the dialog closes either way.
                onChangeDateListener.defaultDate();
            }
            dismiss();
        }
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
        // Passes the view's current year and its 0-based month.
        getDayCount(mCalendarMonthView.getSelYear(), mCalendarMonthView.getSelMonth());
    }

    public void setCameraID(String cameraId) {
        this.cameraId = cameraId;
    }

    private void getDayCount(int year, int month) {
        if (TextUtils.isEmpty(cameraId)) {
            return;
        }
    }
}
