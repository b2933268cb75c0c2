// Stand-in for React Native's com.facebook.react.ReactInstanceManager (React Native is not served
// and its JS engine cannot run on the JVM). It keeps the bundle, packages and host lifecycle it was
// given; no JS runs, so a back press is never taken by JS and goes to the host's default handling.
package com.facebook.react;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final String mJSBundleFile;
    private final String mJSMainModulePath;
    private final List<ReactPackage> mPackages;
    private final boolean mUseDeveloperSupport;
    private LifecycleState mLifecycleState;
    private Activity mCurrentActivity;
    private DefaultHardwareBackBtnHandler mDefaultBackButtonImpl;

    ReactInstanceManager(ReactInstanceManagerBuilder builder) {
        mJSBundleFile = builder.mJSBundleFile;
        mJSMainModulePath = builder.mJSMainModulePath;
        mPackages = new ArrayList<>(builder.mPackages);
        mUseDeveloperSupport = builder.mUseDeveloperSupport;
        mLifecycleState = builder.mInitialLifecycleState;
        mCurrentActivity = builder.mCurrentActivity;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public String getJSBundleFile() {
        return mJSBundleFile;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        mCurrentActivity = activity;
        mDefaultBackButtonImpl = defaultBackButtonImpl;
        mLifecycleState = LifecycleState.RESUMED;
    }

    public void onHostPause(Activity activity) {
        if (activity == mCurrentActivity) {
            mLifecycleState = LifecycleState.BEFORE_RESUME;
        }
    }

    public void onHostDestroy(Activity activity) {
        if (activity == mCurrentActivity) {
            mLifecycleState = LifecycleState.BEFORE_CREATE;
            mCurrentActivity = null;
            mDefaultBackButtonImpl = null;
        }
    }

    /** No JS listens for the hardware back button, so the host handles it. */
    public void onBackPressed() {
        if (mDefaultBackButtonImpl != null) {
            mDefaultBackButtonImpl.invokeDefaultOnBackPressed();
        }
    }

    /** Results go to native modules' activity listeners; no module here registers one. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** The developer menu exists only with developer support: it tells where the JS comes from. */
    public void showDevOptionsDialog() {
        if (mUseDeveloperSupport && mCurrentActivity != null) {
            new AlertDialog.Builder(mCurrentActivity)
                    .setTitle("React Native")
                    .setMessage("bundle: " + mJSBundleFile + "\nmain module: " + mJSMainModulePath)
                    .show();
        }
    }
}
