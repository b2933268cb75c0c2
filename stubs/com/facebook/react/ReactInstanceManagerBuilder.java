// Stand-in for React Native's com.facebook.react.ReactInstanceManagerBuilder (React Native is not
// served and its JS engine cannot run on the JVM): collects what the instance manager is built from.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.common.LifecycleState;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManagerBuilder {
    Application mApplication;
    Activity mCurrentActivity;
    String mJSBundleFile;
    String mJSMainModulePath;
    final List<ReactPackage> mPackages = new ArrayList<>();
    boolean mUseDeveloperSupport;
    LifecycleState mInitialLifecycleState;

    ReactInstanceManagerBuilder() {
    }

    public ReactInstanceManagerBuilder setApplication(Application application) {
        mApplication = application;
        return this;
    }

    public ReactInstanceManagerBuilder setCurrentActivity(Activity activity) {
        mCurrentActivity = activity;
        return this;
    }

    /** A file path, or "assets://name" for a bundle among the app's assets. */
    public ReactInstanceManagerBuilder setJSBundleFile(String jsBundleFile) {
        mJSBundleFile = jsBundleFile;
        return this;
    }

    public ReactInstanceManagerBuilder setJSMainModulePath(String jsMainModulePath) {
        mJSMainModulePath = jsMainModulePath;
        return this;
    }

    public ReactInstanceManagerBuilder addPackages(List<ReactPackage> packages) {
        mPackages.addAll(packages);
        return this;
    }

    public ReactInstanceManagerBuilder setUseDeveloperSupport(boolean useDeveloperSupport) {
        mUseDeveloperSupport = useDeveloperSupport;
        return this;
    }

    public ReactInstanceManagerBuilder setInitialLifecycleState(LifecycleState state) {
        mInitialLifecycleState = state;
        return this;
    }

    /** Without developer support (the dev server) a bundle file must be given. */
    public ReactInstanceManager build() {
        if (mApplication == null) {
            throw new AssertionError("Application property has not been set with this builder");
        }
        if (!mUseDeveloperSupport && mJSBundleFile == null) {
            throw new AssertionError("JS Bundle File has to be provided when dev support is disabled");
        }
        if (mInitialLifecycleState == null) {
            throw new AssertionError("Initial lifecycle state was not set");
        }
        return new ReactInstanceManager(this);
    }
}
