// Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient), which no registry
// serves. It locates through Android's LocationManager (the last known fix of its providers, then
// live updates) and, when the manager has nothing, through the system property "amap.location"
// ("longitude,latitude"), if set. City and district come from Android's Geocoder. Results are
// delivered on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.util.List;
import java.util.Locale;

/**
 * Unlike the AMap SDK, which uses its own positioning and looks addresses up through AMap's
 * services, this stub takes fixes only from the enabled LocationManager providers or the
 * amap.location system property. City and district names come only from Android's Geocoder, so
 * where Geocoder.isPresent() is false they stay empty strings.
 */
public class AMapLocationClient {

    public static final String LOCATION_PROPERTY = "amap.location";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted;

    private final LocationListener mUpdates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option == null ? new AMapLocationClientOption() : option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void startLocation() {
        mStarted = true;
        if (!hasPermission()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "location permission missing");
            return;
        }
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                try {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                } catch (SecurityException ignored) {
                }
            }
        }
        if (best == null) {
            best = fromProperty();
        }
        if (best != null) {
            deliver(best);
            if (mOption.isOnceLocation()) {
                return;
            }
        }
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                try {
                    manager.requestLocationUpdates(provider, mOption.getInterval(), 0, mUpdates, Looper.getMainLooper());
                } catch (SecurityException | IllegalArgumentException ignored) {
                }
            }
        }
        if (best == null && (manager == null || manager.getProviders(true).isEmpty())) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "no location provider");
        }
    }

    public void stopLocation() {
        mStarted = false;
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(mUpdates);
        }
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private static Location fromProperty() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            Location location = new Location("setting");
            location.setLongitude(Double.parseDouble(parts[0].trim()));
            location.setLatitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void deliver(Location location) {
        AMapLocation result = new AMapLocation(location);
        if (mOption.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(mContext, geoLocale())
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    result.setCity(address.getLocality() != null ? address.getLocality() : address.getAdminArea());
                    result.setDistrict(address.getSubLocality());
                }
            } catch (Exception ignored) {
                // The place is still given without its names.
            }
        }
        if (mOption.isOnceLocation()) {
            stopLocation();
        }
        post(result);
    }

    private Locale geoLocale() {
        switch (mOption.getGeoLanguage()) {
            case ZH:
                return Locale.SIMPLIFIED_CHINESE;
            case EN:
                return Locale.ENGLISH;
            default:
                return Locale.getDefault();
        }
    }

    private void deliverError(int code, String info) {
        AMapLocation result = new AMapLocation("error");
        result.setErrorCode(code);
        result.setErrorInfo(info);
        mStarted = false;
        post(result);
    }

    private void post(AMapLocation location) {
        mHandler.post(() -> {
            if (mListener != null) {
                mListener.onLocationChanged(location);
            }
        });
    }
}
