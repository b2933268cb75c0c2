package com.lanmenex.smartlife.common.utils;

import com.lanmenex.smartlife.common.R;

/**
 * The icon of a weather condition code (HeWeather "cond_code": 1xx clear to overcast, 3xx rain,
 * 302-304 thunder, 4xx snow, 5xx fog, haze and dust).
 */
public class WeatherIconUtil {

    public static int getMainResourceId(String condCode) {
        int code;
        try {
            code = Integer.parseInt(condCode.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return R.drawable.common_weather_unknown;
        }
        if (code == 100 || code == 150 || code == 900) {
            return R.drawable.common_weather_sunny;
        }
        if (code > 100 && code < 200) {
            return R.drawable.common_weather_cloudy;
        }
        if (code >= 302 && code <= 304) {
            return R.drawable.common_weather_thunder;
        }
        if (code >= 300 && code < 400) {
            return R.drawable.common_weather_rain;
        }
        if ((code >= 400 && code < 500) || code == 901) {
            return R.drawable.common_weather_snow;
        }
        if (code >= 500 && code < 600) {
            return R.drawable.common_weather_fog;
        }
        return R.drawable.common_weather_unknown;
    }
}
