package com.lanmenex.smartlife.sdk;

import android.content.Context;

import com.lanmenex.smartlife.sdk.listener.TokenRefreshListener;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;

/**
 * Process-wide session: the system settings every request is built from and the authorization
 * (tokens) of the logged-in user. Login stores the new authorization here, logout clears it.
 */
public class WCloudSessionManager {
    private static volatile WCloudSessionManager sInstance;

    public WCloudSystemSettings systemSettings = new WCloudSystemSettings();
    private volatile ArgAuthorization authorization;
    private Context context;
    private final TokenRefreshListener tokenRefreshListener = this::configAuthorization;

    public static WCloudSessionManager sharedInstance() {
        if (sInstance == null) {
            synchronized (WCloudSessionManager.class) {
                if (sInstance == null) {
                    sInstance = new WCloudSessionManager();
                }
            }
        }
        return sInstance;
    }

    public WCloudSessionManager init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public void configSystemSetting(WCloudSystemSettings settings) {
        if (settings.context == null) {
            settings.context = context;
        }
        this.systemSettings = settings;
    }

    public WCloudSystemSettings getSystemSettings() {
        return systemSettings;
    }

    /**
     * @param authorization the logged-in user's tokens, or null when nobody is logged in
     */
    public void configAuthorization(ArgAuthorization authorization) {
        this.authorization = authorization;
    }

    public ArgAuthorization getAuthorization() {
        return authorization;
    }

    /**
     * The listener the refresh-token interceptor reports a new authorization to; it becomes the
     * session's authorization.
     */
    public TokenRefreshListener getTokenRefreshListener() {
        return tokenRefreshListener;
    }
}
