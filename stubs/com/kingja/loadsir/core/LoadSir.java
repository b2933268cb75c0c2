// Stand-in for LoadSir (com.kingja.loadsir.core.LoadSir), which no registry serves.
// Written from the callers in this tree: a LoadSir built with its state pages and default state
// registers a target view, puts a LoadLayout in the target's place and returns the LoadService
// that switches between the target (success) and the state pages.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {

    private final List<Class<? extends Callback>> mCallbacks;
    private final Class<? extends Callback> mDefaultCallback;

    private LoadSir(Builder builder) {
        mCallbacks = new ArrayList<>(builder.callbacks);
        mDefaultCallback = builder.defaultCallback;
    }

    public LoadService register(Object target) {
        return register(target, null);
    }

    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        if (!(target instanceof View)) {
            throw new IllegalArgumentException("LoadSir target must be a View: " + target);
        }
        View view = (View) target;
        ViewGroup parent = (ViewGroup) view.getParent();
        LoadLayout layout = new LoadLayout(view.getContext(), onReloadListener);
        if (parent != null) {
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, params);
        }
        layout.setSuccessView(view);
        for (Class<? extends Callback> callback : mCallbacks) {
            layout.addCallback(callback);
        }
        LoadService service = new LoadService(layout);
        if (mDefaultCallback != null) {
            service.showCallback(mDefaultCallback);
        } else {
            service.showSuccess();
        }
        return service;
    }

    public static class Builder {
        private final List<Class<? extends Callback>> callbacks = new ArrayList<>();
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback.getClass());
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> callback) {
            defaultCallback = callback;
            return this;
        }

        public LoadSir build() {
            return new LoadSir(this);
        }
    }
}
