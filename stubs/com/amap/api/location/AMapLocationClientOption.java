// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClientOption), which no
// registry serves. The options the client reads: one fix or repeated fixes, whether the city and
// district are looked up, and in which language.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** The language of the city and district names. */
    public enum GeoLanguage {
        DEFAULT, ZH, EN
    }

    private GeoLanguage mGeoLanguage = GeoLanguage.DEFAULT;

    private boolean mOnceLocation = false;
    private boolean mNeedAddress = true;
    private long mInterval = 2000;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        mOnceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return mOnceLocation;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
        return this;
    }

    public boolean isNeedAddress() {
        return mNeedAddress;
    }

    public AMapLocationClientOption setGeoLanguage(GeoLanguage geoLanguage) {
        mGeoLanguage = geoLanguage == null ? GeoLanguage.DEFAULT : geoLanguage;
        return this;
    }

    public GeoLanguage getGeoLanguage() {
        return mGeoLanguage;
    }

    public AMapLocationClientOption setInterval(long interval) {
        mInterval = interval;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }
}
