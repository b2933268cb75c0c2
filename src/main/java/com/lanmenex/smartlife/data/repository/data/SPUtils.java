/*
 * Wraps one private SharedPreferences file in a process-wide singleton. Its typed getters and
 * setters all go through the same field, which init sets.
 */
package com.lanmenex.smartlife.data.repository.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference store. init must run (at application start) before any other call.
 */
public class SPUtils {

    private static final String SP_NAME = "smart_life";

    private static final SPUtils INSTANCE = new SPUtils();

    /**
     * Null until init runs, so any getter or setter called earlier throws NullPointerException.
     */
    private SharedPreferences mPreferences;

    private SPUtils() {
    }

    public static SPUtils get() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Doubles are kept as the bits of a long. 0 when nothing is stored.
     */
    public double getDouble(String key) {
        return Double.longBitsToDouble(mPreferences.getLong(key, Double.doubleToRawLongBits(0d)));
    }

    public void putDouble(String key, double value) {
        // Storing the raw bits round-trips every double exactly, including NaN and negative zero,
        // which a float value would not.
        mPreferences.edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
