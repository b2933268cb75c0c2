package com.lanmenex.smartlife.testing;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * SoLoader unpacks and indexes the app's native library directories, which a JVM host has not
 * (Robolectric gives no nativeLibraryDir). No native code runs here, so start-up skips it.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, boolean nativeExopackage) {
    }
}
