package com.lanmenex.smartlife.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.lanmenex.smartlife.common.R;

/**
 * A row of a settings list: an icon and a title on the left (with a red dot after the title when
 * asked), a detail text and the extra view (an arrow by default, or a view of the screen's own) on
 * the right.
 */
public class CommonListItemView extends LinearLayout {

    private final ImageView mIconView;
    private final TextView mTitleView;
    private final ImageView mRedDotView;
    private final TextView mDetailView;
    private final FrameLayout mExtraContainer;

    public CommonListItemView(Context context) {
        this(context, null);
    }

    public CommonListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.common_list_item_view, this);
        mIconView = findViewById(R.id.common_item_icon);
        mTitleView = findViewById(R.id.common_item_title);
        mRedDotView = findViewById(R.id.common_item_red_dot);
        mDetailView = findViewById(R.id.common_item_detail);
        mExtraContainer = findViewById(R.id.common_item_extra);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonListItemView);
        mTitleView.setText(a.getText(R.styleable.CommonListItemView_itemTitle));
        CharSequence detail = a.getText(R.styleable.CommonListItemView_itemDetail);
        if (detail != null) {
            mDetailView.setText(detail);
        }
        Drawable icon = a.getDrawable(R.styleable.CommonListItemView_itemIcon);
        if (icon != null) {
            mIconView.setImageDrawable(icon);
            mIconView.setVisibility(VISIBLE);
        }
        if (!a.getBoolean(R.styleable.CommonListItemView_itemShowArrow, true)) {
            mExtraContainer.setVisibility(GONE);
        }
        a.recycle();
    }

    public void setDetail(String detail) {
        mDetailView.setText(detail);
    }

    public void setDetail(@StringRes int detail) {
        mDetailView.setText(detail);
    }

    /**
     * New layout params for a view that goes into the extra slot (a wrap-content, vertically
     * centred FrameLayout.LayoutParams), for the caller to size.
     */
    public ViewGroup.LayoutParams getExtraLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END);
    }

    /**
     * Puts the view in the extra slot in place of the arrow.
     */
    public void setCustomDetailView(View view) {
        mExtraContainer.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup.LayoutParams params = view.getLayoutParams() != null ? view.getLayoutParams() : getExtraLayoutParams();
        mExtraContainer.addView(view, params);
        mExtraContainer.setVisibility(VISIBLE);
    }

    public void setExtraViewVisibility(int visibility) {
        mExtraContainer.setVisibility(visibility);
    }

    public void setRedDot(@DrawableRes int drawable) {
        mRedDotView.setImageResource(drawable);
    }

    public void setRedDotViewVisibility(int visibility) {
        mRedDotView.setVisibility(visibility);
    }
}
