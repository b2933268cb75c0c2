package com.lanmenex.smartlife.common.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * A name (nick name, family name, device name): 1 to 20 characters of letters (any script, so
     * Chinese too), digits, spaces, '_' and '-', not blank.
     */
    private static final Pattern NAME = Pattern.compile("^[\\p{L}\\p{N}_\\- ]{1,20}$");

    public static boolean isName(String name) {
        return !TextUtils.isEmpty(name) && name.trim().length() > 0 && NAME.matcher(name).matches();
    }
}
