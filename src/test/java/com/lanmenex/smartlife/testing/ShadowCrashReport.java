package com.lanmenex.smartlife.testing;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Bugly uploads crash reports to its own servers; this host reaches no outside server, so the
 * report service is not started here.
 */
@Implements(CrashReport.class)
public class ShadowCrashReport {

    @Implementation
    public static void initCrashReport(Context context, String appId, boolean isDebug,
            CrashReport.UserStrategy strategy) {
    }
}
