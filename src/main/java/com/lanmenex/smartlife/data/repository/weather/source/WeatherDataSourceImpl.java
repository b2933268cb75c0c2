/*
 * Requests current weather for a coordinate pair through WCloudWeatherManager and reduces the
 * reply to a single result for the caller. The coordinates are joined into one location string and
 * sent with a fixed key. An anonymous callback then checks the response. The caller's listener
 * gets either the first HeWeather6 entry or a failure for each response.
 */
package com.lanmenex.smartlife.data.repository.weather.source;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.device.WCloudWeatherManager;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;

public class WeatherDataSourceImpl implements WeatherDataSource {

    @Override
    public void queryWeatherDetail(double longitude, double latitude, WCloudHttpCallback<WCloudWeatherInfo.HeWeather6Bean> listener) {
        // For example, longitude 120.5 and latitude 30.25 produce "120.5,30.25".
        // StringBuilder.append(double) uses Double.toString, so a whole value such as 120 becomes
        // "120.0".
        StringBuilder localtion = new StringBuilder();
        localtion.append(longitude);
        localtion.append(",");
        localtion.append(latitude);
        LogUtils.d("queryWeather::" + localtion.toString());

        String key = "YOUR_WEATHER_API_KEY";
        try {
            WCloudWeatherManager.getInstance().requsetWeatherNow(localtion.toString(), key, new WCloudHttpCallback<WCloudWeatherInfo>() {
                @Override
                public void argHttpSuccessCallback(WCloudWeatherInfo data) {
                    LogUtils.d("success: " + GsonUtils.toJson(data));
                    // With a null listener the response is only logged and then dropped.
                    if (listener != null) {
                        if (data != null) {
                            List<WCloudWeatherInfo.HeWeather6Bean> weatherBeans = data.getHeWeather6();
                            if (weatherBeans != null && weatherBeans.size() > 0) {
                                WCloudWeatherInfo.HeWeather6Bean weatherBean = weatherBeans.get(0);
                                // Only an entry whose status equals "ok" is passed on. Null data,
                                // a missing or empty list, or any other status falls through to
                                // the failure below.
                                if (TextUtils.equals(weatherBean.getStatus(), "ok")) {
                                    listener.argHttpSuccessCallback(weatherBean);
                                    return;
                                }
                            }
                        }
                        // That failure has code -1 and an empty message, so callers cannot tell
                        // which check failed.
                        listener.argHttpFailureCallback(new WCloudHTTPError(-1, ""));
                    }
                }

                @Override
                public void argHttpFailureCallback(WCloudHTTPError error) {
                    LogUtils.d("error: " + error.getErrorMsg());
                    if (listener != null) {
                        listener.argHttpFailureCallback(error);
                    }
                }
            });
        } catch (Exception e) {
            // This catches only exceptions thrown while starting the request. The listener is not
            // notified in that case.
            LogUtils.e(e.toString());
            e.printStackTrace();
        }
    }
}
