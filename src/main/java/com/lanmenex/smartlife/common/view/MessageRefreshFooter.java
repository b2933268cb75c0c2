/*
 * A load-more footer for SmartRefreshLayout that shows a spinning image while loading and a text
 * line for the "no more" and "has more" messages. mNoMoreData switches between two modes. While it
 * is false, onStartAnimator starts the spinner, onFinish stops it and asks the layout to wait 500
 * ms before rebounding, and state changes hide the text. Once setNoMoreData(true) is called, only
 * the text shows and state changes are ignored.
 */
package com.lanmenex.smartlife.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.lanmenex.smartlife.common.R;

public class MessageRefreshFooter extends InternalAbstract implements RefreshFooter {
    private TextView mTitleText;
    private ImageView mLoadingImage;
    private Animation rotateAnimation;

    protected boolean mNoMoreData = false;

    public MessageRefreshFooter(Context context) {
        this(context, null);
    }

    public MessageRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.layout_message_refresh_footer, this);
        mTitleText = findViewById(R.id.ak_classics_text);
        mLoadingImage = findViewById(R.id.iv_progressbar);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.refresh_rotate_anim);
        // In the layout editor the image stays visible for preview; at runtime the spinner starts
        // hidden until a load begins.
        if (isInEditMode()) {
            mTitleText.setVisibility(GONE);
        } else {
            mLoadingImage.setVisibility(GONE);
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (!mNoMoreData) {
            mLoadingImage.clearAnimation();
            mLoadingImage.setVisibility(GONE);
            // The return value is the delay in milliseconds before the layout retracts the footer;
            // with no more data it returns 0 and retracts at once.
            return 500;//延迟500毫秒之后再弹回
        }
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // The visibility check keeps repeated calls from restarting the rotation mid-spin.
        if (!mNoMoreData && mLoadingImage.getVisibility() != VISIBLE) {
            mLoadingImage.setVisibility(VISIBLE);
            mLoadingImage.startAnimation(rotateAnimation);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only on a real change, so repeated calls with the same flag leave the views alone;
        // true is returned in every case.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            mLoadingImage.setVisibility(GONE);
            mTitleText.setText(noMoreData ? R.string.message_bottom : R.string.message_has_more);
            mTitleText.setVisibility(VISIBLE);
        }
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (mNoMoreData) return;
        switch (newState) {
            case Refreshing:
            case Loading:
            case LoadReleased:
                mTitleText.setVisibility(GONE);
                break;
            // Returning to idle hides both views; the case then falls into an empty default.
            case None: {
                mTitleText.setVisibility(GONE);
                mLoadingImage.setVisibility(GONE);
            }
            default:
        }
    }
}
