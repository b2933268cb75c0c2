/*
 * Hosts a React Native screen reached through the ARouter path "/hybrid/rn". The router-injected
 * fields supply the bundle file, the JS module name, the initial props and the developer-support
 * flag. initContentView builds one ReactInstanceManager from them, starts the module in a
 * gesture-enabled root view and makes that view the whole content. While the manager exists, every
 * lifecycle, back-key, menu-key and activity-result callback is forwarded to it. onDestroy
 * releases the manager and unmounts the view before the base class is torn down.
 */
package com.lanmenex.smartlife.rn.react;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;
import com.lanmenex.smartlife.common.core.BaseActivity;
import com.lanmenex.smartlife.rn.BuildConfig;

import java.util.ArrayList;

@Route(path = "/hybrid/rn")
public class ReactActivity extends BaseActivity implements DefaultHardwareBackBtnHandler {
    /**
     * Follows this library's BuildConfig.DEBUG, which is false in this release build.
     */
    private static final boolean isDebug = BuildConfig.DEBUG;
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    @Autowired
    Bundle jsProperties;
    @Autowired
    String moduleName;
    @Autowired
    boolean useDebug;
    @Autowired
    String jsBundleFile;
    /**
     * Only a default: the injected useDebug value is written onto the instance after construction
     * and can replace it.
     */
    public ReactActivity() {
        useDebug = isDebug;
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    /**
     * No layout resource is used, because initContentView builds the content view in code.
     */
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void initContentView() {
        initImmersionBar();
        mReactRootView = new RNGestureHandlerEnabledRootView(this);

        // The native module packages from PackageList are registered with the manager so the JS
        // side can reach them.
        PackageList reactPackage = new PackageList();
        ArrayList<ReactPackage> packages = reactPackage.getPackages();

        // The script loads from jsBundleFile, and "index" is the entry module path used when
        // developer support (useDebug) is on. The manager starts in the RESUMED state because the
        // activity is about to be shown.
        mReactInstanceManager = ReactInstanceManager.builder()
                .setApplication(getApplication())
                .setCurrentActivity(this)
                .setJSBundleFile(jsBundleFile)
                .setJSMainModulePath("index")
                .addPackages(packages)
                .setUseDeveloperSupport(useDebug)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        // moduleName must match a component registered by the bundle, and jsProperties become that
        // component's initial props.
        mReactRootView.startReactApplication(mReactInstanceManager, moduleName, jsProperties);
        setContentView(mReactRootView);
    }

    public void onBtnClick(View view){
        testClick(view);
    }

    private void testClick(View view){

    }

    /**
     * React Native calls this when the JS side does not handle back. It calls super directly
     * because going through this class's onBackPressed would hand the press back to the manager
     * again.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    /**
     * Back goes to JS first, and falls back to the default behaviour only when no manager exists.
     */
    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The menu key opens the React Native developer menu whenever a manager exists, whatever
     * useDebug is.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            mReactInstanceManager.showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            // This activity is passed as the hardware back-button handler, so
            // invokeDefaultOnBackPressed is used when JS ignores back.
            mReactInstanceManager.onHostResume(this, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so that native modules which started other activities receive their
        // results.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing both fields turns any later callbacks into no-ops through their null checks.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
            mReactInstanceManager = null;
        }
        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        super.onDestroy();
    }
}
