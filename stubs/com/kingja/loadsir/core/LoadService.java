// Stand-in for LoadSir (com.kingja.loadsir.core.LoadService), which no registry serves.
// Switches a registered target between its content (showSuccess) and a state page.
package com.kingja.loadsir.core;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

public class LoadService {

    private final LoadLayout mLoadLayout;

    LoadService(LoadLayout loadLayout) {
        mLoadLayout = loadLayout;
    }

    public void showSuccess() {
        mLoadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        mLoadLayout.showCallback(callback);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return mLoadLayout.getCurrentCallback();
    }

    public LoadLayout getLoadLayout() {
        return mLoadLayout;
    }
}
