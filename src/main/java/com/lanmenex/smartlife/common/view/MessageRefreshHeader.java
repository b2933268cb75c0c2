/*
 * A pull-to-refresh header for SmartRefreshLayout made of a single image that spins during a
 * refresh. The image is made visible when the layout returns to idle or a pull starts. Rotation
 * begins in onStartAnimator, and onFinish stops and hides it, then asks the layout to hold 500 ms
 * before retracting.
 */
package com.lanmenex.smartlife.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.lanmenex.smartlife.common.R;

public class MessageRefreshHeader extends InternalAbstract implements RefreshHeader {
    private ImageView mLoadingImage;
    private Animation rotateAnimation;

    public MessageRefreshHeader(Context context) {
        this(context, null);
    }

    public MessageRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so init inflates the layout once per instance.
     */
    public MessageRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, R.layout.mesage_refresh_header_layout, this);
        mLoadingImage = findViewById(R.id.iv_progressbar);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate_anim);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {

            // Visibility is restored here because onFinish hides the image; without this it would
            // stay hidden on the next pull.
            case None:
            case PullDownToRefresh:
                mLoadingImage.setVisibility(VISIBLE);
                break;
            // Nothing to do on entering Refreshing, since onStartAnimator already starts the
            // rotation.
            case Refreshing:
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.onStartAnimator(refreshLayout, height, maxDragHeight);
        mLoadingImage.startAnimation(rotateAnimation);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mLoadingImage.clearAnimation();
        mLoadingImage.setVisibility(GONE);
        // 500 ms delay before the layout retracts the header.
        return 500;
    }
}
