// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.internal.InternalAbstract),
// which no registry serves. A header/footer base on the served 2.x kernel's SimpleComponent: the
// kernel's callbacks (with 2.x layout and state types) are handed to the 1.x-typed callbacks that
// the subclasses override.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public abstract class InternalAbstract extends SimpleComponent {

    protected InternalAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private static RefreshLayout of(com.scwang.smart.refresh.layout.api.RefreshLayout layout) {
        if (layout instanceof RefreshLayout) {
            return (RefreshLayout) layout;
        }
        return layout::getLayout;
    }

    @Override
    public final void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
            @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
            @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
        onStateChanged(of(refreshLayout), RefreshState.of(oldState), RefreshState.of(newState));
    }

    /**
     * Empty in this stub, so a subclass that does not override it hears no state changes;
     * SmartRefreshLayout 1.x's InternalAbstract hands this call on to the wrapped view it holds,
     * if any.
     */
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public final void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
        onStartAnimator(of(refreshLayout), height, maxDragHeight);
    }

    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public final int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        return onFinish(of(refreshLayout), success);
    }

    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return 0;
    }
}
