/*
 * Fetches the current weather for a longitude and latitude from a WeatherDataSource and reports it
 * as a ViewState through createCallback from BaseRepository.
 */
package com.lanmenex.smartlife.data.repository.weather;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.weather.source.WeatherDataSource;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;

/**
 * Weather for the home screen's header. One instance per process; the data source of the first
 * getInstance call is kept.
 */
public class WeatherRepository extends BaseRepository {

    /**
     * volatile makes the double-checked locking in getInstance sound: a thread that sees a
     * non-null value also sees the fully constructed data source field.
     */
    private static volatile WeatherRepository sInstance;

    private final WeatherDataSource mDataSource;

    private WeatherRepository(WeatherDataSource dataSource) {
        mDataSource = dataSource;
    }

    public static WeatherRepository getInstance(WeatherDataSource dataSource) {
        if (sInstance == null) {
            synchronized (WeatherRepository.class) {
                // Checked again inside the lock because another thread may have created the
                // instance while this one waited.
                if (sInstance == null) {
                    sInstance = new WeatherRepository(dataSource);
                }
            }
        }
        return sInstance;
    }

    public void requsetWeatherNow(double longitude, double latitude, OnViewStateCallback<WCloudWeatherInfo.HeWeather6Bean> callback) {
        mDataSource.queryWeatherDetail(longitude, latitude, createCallback(callback));
    }
}
