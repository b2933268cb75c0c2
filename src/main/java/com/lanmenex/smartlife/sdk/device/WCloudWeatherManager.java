package com.lanmenex.smartlife.sdk.device;

import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

/**
 * Current weather at a place, answered by the cloud in the HeWeather s6 shape.
 */
public class WCloudWeatherManager {
    private static final WCloudWeatherManager INSTANCE = new WCloudWeatherManager();

    public static WCloudWeatherManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param location "longitude,latitude"
     * @param key      weather service key
     */
    public void requsetWeatherNow(String location, String key, WCloudHttpCallback<WCloudWeatherInfo> callback) {
        HttpUtils.execute(HttpUtils.service().fetchWeatherNow(location, key), callback);
    }
}
