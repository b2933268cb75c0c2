// Stand-in for LoadSir (com.kingja.loadsir.core.LoadLayout), which no registry serves.
// The frame that takes the target's place: it holds the target and shows either the target or
// one state page over it.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoadLayout extends FrameLayout {

    private final Callback.OnReloadListener mOnReloadListener;
    private final Map<Class<? extends Callback>, Callback> mCallbacks = new LinkedHashMap<>();
    private View mSuccessView;
    private Class<? extends Callback> mCurrentCallback;

    LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        mOnReloadListener = onReloadListener;
    }

    void setSuccessView(View view) {
        mSuccessView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void addCallback(Class<? extends Callback> type) {
        if (mCallbacks.containsKey(type)) {
            return;
        }
        try {
            mCallbacks.put(type, type.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LoadSir callback needs a no-arg constructor: " + type, e);
        }
    }

    /**
     * This switches pages on the calling thread, so it must be called on the main thread;
     * LoadSir's own LoadLayout instead posts the switch to the main thread when called from
     * another thread.
     */
    void showCallback(Class<? extends Callback> type) {
        for (Callback callback : mCallbacks.values()) {
            View page = callback.getRootView();
            if (page != null) {
                page.setVisibility(GONE);
            }
        }
        if (type == SuccessCallback.class) {
            mSuccessView.setVisibility(VISIBLE);
        } else {
            Callback callback = mCallbacks.get(type);
            if (callback == null) {
                throw new IllegalArgumentException("LoadSir callback not added: " + type);
            }
            View page = callback.obtainRootView(getContext(), mOnReloadListener);
            if (page.getParent() == null) {
                addView(page, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            page.setVisibility(VISIBLE);
            mSuccessView.setVisibility(INVISIBLE);
        }
        mCurrentCallback = type;
    }

    Class<? extends Callback> getCurrentCallback() {
        return mCurrentCallback;
    }
}
