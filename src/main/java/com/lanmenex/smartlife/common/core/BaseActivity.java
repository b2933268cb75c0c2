package com.lanmenex.smartlife.common.core;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.annotation.BindEventBus;
import com.lanmenex.smartlife.common.core.callback.LoadingCallback;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen. onCreate runs, in this order: ARouter injection of the @Autowired fields,
 * onCreated(savedInstanceState), initContentView() (the content and, in BaseMvvmActivity, the view
 * model and its observers), initView(), initListener(), initData().
 * <p>
 * The content given to setContentView(View) is placed in mRootView (a ConstraintLayout) under a
 * title bar (mTitleBar) when enableToolbar() is true. mRootView fits the system windows unless a
 * screen turns that off, since the status bar is made transparent by initImmersionBar().
 */
public abstract class BaseActivity extends AppCompatActivity implements OnTitleBarListener {

    protected ViewGroup mRootView;
    protected View mContentView;
    protected TitleBar mTitleBar;

    private Dialog mLoadingDialog;
    private LoadService mLoadService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The chosen app language applies to the resources the screen inflates with.
        AppLanguageUtils.applyAppLanguage(this);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        if (getClass().isAnnotationPresent(BindEventBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onCreated(savedInstanceState);
        initContentView();
        initView();
        initListener();
        initData();
    }

    /**
     * Runs before the content is made.
     */
    protected void onCreated(Bundle savedInstanceState) {
    }

    protected void initContentView() {
        initImmersionBar();
        if (getContentLayoutId() != 0) {
            setContentView(getContentLayoutId());
        }
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    protected abstract int getContentLayoutId();

    /**
     * Whether the screen shows the base title bar above its content.
     */
    protected boolean enableToolbar() {
        return true;
    }

    public abstract void initView();

    public abstract void initListener();

    public abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        ConstraintLayout root = new ConstraintLayout(this);
        root.setFitsSystemWindows(true);
        mRootView = root;
        mContentView = view;

        ConstraintLayout.LayoutParams contentParams = new ConstraintLayout.LayoutParams(0, 0);
        contentParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        contentParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        contentParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        if (enableToolbar()) {
            mTitleBar = new TitleBar(this);
            mTitleBar.setId(R.id.common_title_bar);
            mTitleBar.setTitle(ownTitle());
            mTitleBar.setOnTitleBarListener(this);
            ConstraintLayout.LayoutParams barParams = new ConstraintLayout.LayoutParams(0,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            barParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            barParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            barParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            root.addView(mTitleBar, barParams);
            contentParams.topToBottom = mTitleBar.getId();
        } else {
            contentParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        root.addView(view, contentParams);
        super.setContentView(root);
    }

    /**
     * The label the manifest gives this screen, or "" when it has none of its own.
     */
    private CharSequence ownTitle() {
        try {
            ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), 0);
            if (info.labelRes != 0 || info.nonLocalizedLabel != null) {
                return info.loadLabel(getPackageManager());
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitleBar != null) {
            mTitleBar.setTitle(title);
        }
    }

    @Override
    public void onLeftClick(View v) {
        onBackPressed();
    }

    @Override
    public void onTitleClick(View v) {
    }

    @Override
    public void onRightClick(View v) {
    }

    /**
     * The view the full-page loading state covers; the content by default.
     */
    protected Object getLoadingTarget() {
        return mContentView;
    }

    /**
     * The screen's load service, made on the first call: it covers getLoadingTarget() with the
     * loading page until showSuccess() is called.
     */
    public LoadService getLoadService() {
        if (mLoadService == null) {
            mLoadService = new LoadSir.Builder()
                    .addCallback(new LoadingCallback())
                    .setDefaultCallback(LoadingCallback.class)
                    .build()
                    .register(getLoadingTarget());
        }
        return mLoadService;
    }

    public Dialog showLoading() {
        return showLoading(true);
    }

    /**
     * Shows the loading dialog (one per screen) and returns it.
     */
    public Dialog showLoading(boolean cancelable) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this, R.style.BaseDialog);
            mLoadingDialog.setContentView(R.layout.common_dialog_loading);
        }
        mLoadingDialog.setCancelable(cancelable);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
        return mLoadingDialog;
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void toggleLoading(Boolean show) {
        if (show != null && show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
