/*
 * Launch screen at route "/main/splash". It writes the current app language into the session's
 * system settings and finishes itself when it is not the task root. Otherwise it asks
 * SplashViewModel to open the app and routes to whatever path the view model publishes.
 */
package com.lanmenex.smartlife.main;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.main.databinding.MainSplashActivityBinding;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;

@Route(path = "/main/splash")
public class SplashActivity extends BaseMvvmActivity<SplashViewModel, MainSplashActivityBinding> {


    @Override
    protected int getContentLayoutId() {
        return R.layout.main_splash_activity;
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    public void initData() {
        WCloudSessionManager.sharedInstance().getSystemSettings().languageType = AppLanguageUtils.getCurrentLangMode().getLanguageType();
    }

    @Override
    public void initView() {
        mRootView.setFitsSystemWindows(false);
        // When other activities already sit below this one in the task, the splash finishes at
        // once and openApp is skipped.
        if (!isTaskRoot()) {
            LogUtils.d("isTaskRoot");
            finish();
            return;
        }
        mViewModel.openApp();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initViewObservable() {
        mViewModel.getOpenActivity().observe(this, openActivity -> {
            // An empty or null path falls back to "/login/login", and passing this activity as the
            // context starts the target from it.
            openActivity = TextUtils.isEmpty(openActivity) ? "/login/login" : openActivity;
            ARouter.getInstance().build(openActivity).navigation(this);
        });

    }
}
