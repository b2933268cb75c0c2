package com.lanmenex.smartlife.common.service;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.Locale;

/**
 * The app's one location client (over AMap). start() asks for the current place; each successful
 * fix becomes the value of getLocationResult(), and every result (a failed one too) then goes to
 * the listener given with setLocationListener.
 */
public class LocationClient {

    private static final LocationClient INSTANCE = new LocationClient();

    private AMapLocationClient mClient;
    private AMapLocationListener mListener;
    private final MutableLiveData<AMapLocation> mLocationResult = new MutableLiveData<>();
    private boolean mPositioning;

    private LocationClient() {
    }

    public static LocationClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts locating; city and district come in the language of the locale (Chinese for a
     * Chinese locale, English otherwise).
     */
    public LocationClient start(Context context, Locale locale) {
        if (mClient == null) {
            mClient = new AMapLocationClient(context.getApplicationContext());
            mClient.setLocationListener(this::onLocationChanged);
        }
        AMapLocationClientOption option = new AMapLocationClientOption()
                .setNeedAddress(true)
                .setOnceLocation(false)
                .setGeoLanguage(locale != null && "zh".equals(locale.getLanguage())
                        ? AMapLocationClientOption.GeoLanguage.ZH : AMapLocationClientOption.GeoLanguage.EN);
        mClient.setLocationOption(option);
        mPositioning = true;
        mClient.startLocation();
        return this;
    }

    private void onLocationChanged(AMapLocation location) {
        mPositioning = false;
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            mLocationResult.setValue(location);
        }
        if (mListener != null) {
            mListener.onLocationChanged(location);
        }
    }

    public LocationClient setLocationListener(AMapLocationListener listener) {
        mListener = listener;
        return this;
    }

    public void stop() {
        mPositioning = false;
        if (mClient != null) {
            mClient.stopLocation();
        }
    }

    public void destroy() {
        stop();
        mListener = null;
        if (mClient != null) {
            mClient.onDestroy();
            mClient = null;
        }
    }

    /**
     * Whether a start is still waiting for its first result.
     */
    public boolean isPositioning() {
        return mPositioning;
    }

    /**
     * The last place found (null before the first fix).
     */
    public LiveData<AMapLocation> getLocationResult() {
        return mLocationResult;
    }
}
