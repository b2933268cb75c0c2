package com.lanmenex.smartlife.device.utils;

import android.content.Context;

import com.lanmenex.smartlife.device.R;

import java.util.List;

/**
 * Texts of timers.
 */
public class TimerUtils {

    /**
     * The repeat days (positions in repeat_week) as text: none runs once, all seven every day,
     * otherwise the day names in the given order.
     */
    public static String repeatFormat(Context context, List<Integer> repeat) {
        if (repeat == null || repeat.isEmpty()) {
            return context.getString(R.string.device_timer_once);
        }
        if (repeat.size() == 7) {
            return context.getString(R.string.device_timer_every_day);
        }
        String[] week = context.getResources().getStringArray(R.array.repeat_week);
        StringBuilder text = new StringBuilder();
        for (Integer day : repeat) {
            text.append(text.length() > 0 ? ", " : "").append(week[day]);
        }
        return text.toString();
    }
}
