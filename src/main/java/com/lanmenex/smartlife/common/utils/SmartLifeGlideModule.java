package com.lanmenex.smartlife.common.utils;

import com.bumptech.glide.annotation.GlideModule;

/**
 * The app's Glide module; from it Glide's annotation processor generates GlideApp in this
 * package.
 */
@GlideModule
public final class SmartLifeGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
