/*
 * Sends the provider's country code, phone and password as login parameters through HttpUtils. The
 * session is updated before the listener hears of success, so requests made from the listener
 * already carry the new token. A failure goes to the listener unchanged.
 */
package com.lanmenex.smartlife.sdk;

import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.login.ArgPhoneAuthProvider;
import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

/**
 * Logs a user in. On success the returned authorization becomes the session's, so every later
 * request carries its access token.
 */
public class ArgLoginManager {

    /**
     * Returns a new instance on each call; the manager keeps no state.
     */
    public static ArgLoginManager initialize() {
        return new ArgLoginManager();
    }

    public void login(ArgPhoneAuthProvider provider, AuthProviderListener<ArgAuthorization> listener) {
        HttpUtils.execute(HttpUtils.service().login(HttpUtils.params(
                "country_code", provider.getCountryCode(),
                "phone", provider.getPhone(),
                "password", provider.getPassword())), new WCloudHttpCallback<ArgAuthorization>() {
            @Override
            public void argHttpSuccessCallback(ArgAuthorization authorization) {
                WCloudSessionManager.sharedInstance().configAuthorization(authorization);
                listener.argHttpSuccessCallback(authorization);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                // On failure the session keeps whatever authorization it had before.
                listener.argHttpFailureCallback(error);
            }
        });
    }
}
