// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocation), which no registry serves.
// A located place: the Android Location it came from, with the city and district found for it.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    /** No location could be obtained. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 4;
    /** The app lacks the location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private String mCity = "";
    private String mDistrict = "";
    private int mErrorCode = LOCATION_SUCCESS;
    private String mErrorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city == null ? "" : city;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public void setDistrict(String district) {
        mDistrict = district == null ? "" : district;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorInfo() {
        return mErrorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        mErrorInfo = errorInfo;
    }
}
