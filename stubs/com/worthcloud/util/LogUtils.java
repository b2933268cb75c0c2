// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.util;

import android.util.Log;

/** The SDK's log helper; it writes to logcat under the tag "WorthCloud" unless one is given. */
public class LogUtils {
    private static final String TAG = "WorthCloud";
    static volatile boolean sShow = true;

    public static void setShow(boolean show) {
        sShow = show;
    }

    public static void logD(String tag, String msg) {
        if (sShow) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        logD(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
