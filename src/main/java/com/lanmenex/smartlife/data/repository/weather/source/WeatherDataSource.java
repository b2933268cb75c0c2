package com.lanmenex.smartlife.data.repository.weather.source;

import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

/**
 * The current weather at a place, given by longitude and latitude.
 */
public interface WeatherDataSource {

    void queryWeatherDetail(double longitude, double latitude, WCloudHttpCallback<WCloudWeatherInfo.HeWeather6Bean> listener);
}
