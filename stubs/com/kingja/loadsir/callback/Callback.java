// Stand-in for LoadSir (com.kingja.loadsir.callback.Callback), which no registry serves.
// Written from the callers in this tree: one state page (loading, empty, error...) that a
// LoadService shows over its target. Subclasses give the page's layout.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View mRootView;
    private OnReloadListener mOnReloadListener;

    /**
     * The layout of this state page.
     */
    protected abstract int onCreateView();

    /**
     * Called when the page is tapped; returning true keeps the tap from reaching the reload
     * listener.
     */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /**
     * Builds the page once (for the LoadLayout that shows it) and returns it.
     */
    public final View obtainRootView(Context context, OnReloadListener listener) {
        if (mRootView == null) {
            mOnReloadListener = listener;
            mRootView = LayoutInflater.from(context).inflate(onCreateView(), null);
            mRootView.setOnClickListener(v -> {
                if (onReloadEvent(context, mRootView)) {
                    return;
                }
                if (mOnReloadListener != null) {
                    mOnReloadListener.onReload(v);
                }
            });
        }
        return mRootView;
    }

    /**
     * The page's view once it was built, or null.
     */
    public View getRootView() {
        return mRootView;
    }
}
