/*
 * Screen that shows a page in a WebView, using the title and url fields that the injector class
 * copies from the Intent extras. initView sets the title bar and configures the WebView with a
 * progress callback, initData starts the load, back presses walk the page history before leaving,
 * and the WebView is destroyed with the activity.
 */
package com.lanmenex.smartlife.main;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.main.databinding.CommonWebviewActivityBinding;

/**
 * Web page screen: shows the page at the "url" extra under the "title" extra (privacy policy,
 * voice skills).
 */
@Route(path = "/main/h5")
public class CommonWebviewActivity extends BaseMvvmActivity<CommonViewModel, CommonWebviewActivityBinding> {

    @Autowired
    String title;
    @Autowired
    String url;

    @Override
    protected int getContentLayoutId() {
        return R.layout.common_webview_activity;
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(title);
        WebSettings settings = mDataBinding.webView.getSettings();
        // Scripts and DOM storage are switched on before any load, so the first page already runs
        // with them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen instead of an outside browser.
        mDataBinding.webView.setWebViewClient(new WebViewClient());
        mDataBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mDataBinding.progressBar.setProgress(newProgress);
                // The bar hides only at 100; any lower value, such as 35, shows it filled to that
                // point.
                mDataBinding.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The load starts only here, after initView has set the clients, so progress updates reach
        // the bar from the start.
        mDataBinding.webView.loadUrl(url);
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous page while the WebView has history, and leaves the screen only
        // from the first page.
        if (mDataBinding.webView.canGoBack()) {
            mDataBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the activity's own teardown runs.
        mDataBinding.webView.destroy();
        super.onDestroy();
    }
}
