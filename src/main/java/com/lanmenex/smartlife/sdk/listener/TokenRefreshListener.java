package com.lanmenex.smartlife.sdk.listener;

import com.lanmenex.smartlife.sdk.login.ArgAuthorization;

/**
 * Told when the refresh-token interceptor has obtained a new authorization.
 */
public interface TokenRefreshListener {
    void onTokenRefreshed(ArgAuthorization authorization);
}
