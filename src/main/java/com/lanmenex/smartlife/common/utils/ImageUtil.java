package com.lanmenex.smartlife.common.utils;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.lanmenex.smartlife.common.R;

public class ImageUtil {

    /**
     * Loads the picture at url into the view, showing the placeholder until it comes and when it
     * fails.
     */
    public static void load(ImageView view, @DrawableRes int placeholder, String url) {
        GlideApp.with(view)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(view);
    }

    /**
     * Loads a user's avatar, cut to a circle.
     */
    public static void loadAvator(ImageView view, String url) {
        GlideApp.with(view)
                .load(url)
                .placeholder(R.mipmap.ic_user_header_placeholder)
                .error(R.mipmap.ic_user_header_placeholder)
                .circleCrop()
                .into(view);
    }
}
