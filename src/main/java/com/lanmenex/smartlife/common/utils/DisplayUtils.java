/*
 * Converts density-independent pixels to pixels by delegating to ScreenUtils.
 */
package com.lanmenex.smartlife.common.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dip2px(context, dp);
    }
}
