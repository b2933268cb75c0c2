package com.lanmenex.smartlife.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

/**
 * Pull-to-refresh header of the home page: an image that turns with the pull and spins while
 * refreshing.
 */
public class HomeRefreshHeader extends InternalAbstract implements RefreshHeader {

    private final ImageView mLoadingImage;
    private final Animation mRotateAnimation;

    public HomeRefreshHeader(Context context) {
        this(context, null);
    }

    public HomeRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.common_home_refresh_header, this);
        mLoadingImage = findViewById(R.id.iv_progressbar);
        mRotateAnimation = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate_anim);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        if (isDragging) {
            mLoadingImage.setRotation(percent * 360f);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mLoadingImage.startAnimation(mRotateAnimation);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        mLoadingImage.clearAnimation();
        mLoadingImage.setRotation(0);
        return 300;
    }
}
