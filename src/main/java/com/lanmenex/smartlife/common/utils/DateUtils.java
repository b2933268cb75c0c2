package com.lanmenex.smartlife.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times of the camera screens, in the device's local time zone. Timestamps named
 * "seconds" are epoch seconds, the others epoch milliseconds.
 */
public class DateUtils {

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US);
    }

    /**
     * Now as "yyyyMMddHHmmss", a stem for file names.
     */
    public static String getCurrentTime() {
        return format("yyyyMMddHHmmss").format(new Date());
    }

    /**
     * A duration in milliseconds as "HH:mm:ss".
     */
    public static String formatDuring(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String getYear() {
        return format("yyyy").format(new Date());
    }

    /**
     * This month, two digits ("01".."12").
     */
    public static String getMonth() {
        return format("MM").format(new Date());
    }

    /**
     * Today's day of the month, two digits.
     */
    public static String getDay() {
        return format("dd").format(new Date());
    }

    /**
     * "yyyy-MM-dd " (with the trailing space) for the day given; callers append "HH:mm:ss".
     */
    public static String getDate(String year, String month, String day) {
        return String.format(Locale.US, "%04d-%02d-%02d ", Integer.parseInt(year.trim()),
                Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to epoch seconds; 0 when the text is not such a time.
     */
    public static long dataToTimestamp(String time) {
        try {
            return format("yyyy-MM-dd HH:mm:ss").parse(time.trim()).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd" (one-digit month or day allowed) to epoch milliseconds of that day's start;
     * 0 when the text is not such a date.
     */
    public static long dateToStamp(String date) {
        try {
            return format("yyyy-MM-dd").parse(date.trim()).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The second of the day (0..86399) at the given epoch milliseconds.
     */
    public static int getSeconds(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
    }

    /**
     * The time of day ("HH:mm:ss") at the given epoch seconds.
     */
    public static String timestampToTime(long seconds) {
        return format("HH:mm:ss").format(new Date(seconds * 1000));
    }

    /**
     * The time of day ("HH:mm:ss") at the given epoch seconds.
     */
    public static String getHMS(long seconds) {
        return timestampToTime(seconds);
    }

    /**
     * "HH:mm:ss" (or "mm:ss") to seconds.
     */
    public static int formatTurnSecond(String time) {
        int seconds = 0;
        for (String part : time.trim().split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }

    /**
     * Re-formats a date to the pattern. The date may be "yyyyMMdd", "yyyy-MM-dd", "yyyy/MM/dd"
     * (with or without a time after it) or epoch seconds; any other text is given back as it is.
     */
    public static String formatTime(String time, String pattern) {
        if (time == null) {
            return null;
        }
        String value = time.trim();
        Date date = null;
        if (value.matches("\\d{8}")) {
            date = parse(value, "yyyyMMdd");
        } else if (value.matches("\\d{9,10}")) {
            date = new Date(Long.parseLong(value) * 1000);
        } else if (value.matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
            date = parse(value.length() > 10 ? value.substring(0, value.indexOf(' ') > 0 ? value.indexOf(' ') : 10) : value, "yyyy-MM-dd");
        } else if (value.matches("\\d{4}/\\d{1,2}/\\d{1,2}.*")) {
            date = parse(value.split(" ")[0], "yyyy/MM/dd");
        }
        return date == null ? time : format(pattern).format(date);
    }

    private static Date parse(String value, String pattern) {
        try {
            return format(pattern).parse(value);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getCurrentData() {
        return format("yyyy-MM-dd").format(new Date());
    }

    public static String getCurrentSystemTime(String pattern) {
        return format(pattern).format(new Date());
    }

    /**
     * Whether the day given (month and day may have one or two digits) is after today.
     */
    public static boolean isTimeAfter(String year, String month, String day) {
        long date = dateToStamp(year.trim() + "-" + month.trim() + "-" + day.trim());
        long today = dateToStamp(getCurrentData());
        return date > today;
    }

    /**
     * Now, the given number of days ago.
     */
    public static Date getBeforeDay(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /**
     * The number of days of a month; month counts from 0 (Calendar.MONTH).
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * The weekday of the month's first day, 1 (Sunday) to 7 (Saturday); month counts from 0.
     */
    public static int getFirstDayWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}
