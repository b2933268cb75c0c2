package com.lanmenex.smartlife.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Facts of the Wi-Fi the phone is on.
 */
public class WifiUtils {

    /**
     * The SSID of the connected Wi-Fi without its quotes; "" when there is none or it cannot be
     * read (Android gives "<unknown ssid>" without the location permission).
     */
    public static String getWIFISSID(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return "";
        }
        WifiInfo info = manager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        String ssid = info.getSSID();
        if (WifiManager.UNKNOWN_SSID.equals(ssid) || "0x".equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * Whether a frequency in MHz is in the 2.4 GHz band (2400-2500 MHz).
     */
    public static boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }
}
