package com.lanmenex.smartlife.common.core.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.lanmenex.smartlife.common.R;

/**
 * The full-page loading state a screen's LoadService starts in, until the screen calls
 * showSuccess(). Taps on it do nothing.
 */
public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.common_layout_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
