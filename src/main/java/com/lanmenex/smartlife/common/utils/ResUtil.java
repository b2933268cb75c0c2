package com.lanmenex.smartlife.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class ResUtil {

    /**
     * Two locales are equal when their language and country are (a null equals only a null).
     */
    public static boolean equalsLocale(Locale a, Locale b) {
        if (a == null || b == null) {
            return a == b;
        }
        return TextUtils.equals(a.getLanguage(), b.getLanguage()) && TextUtils.equals(a.getCountry(), b.getCountry());
    }

    /**
     * The app's own message for a server error code: the string named "error_code_<code>" when the
     * app has one, otherwise the given message.
     */
    public static String getErrorMessageByCode(Context context, int code, String defaultMessage) {
        String name = "error_code_" + (code < 0 ? "m" + (-code) : String.valueOf(code));
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : defaultMessage;
    }
}
