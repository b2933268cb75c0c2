/*
 * Each method builds a parameter map from its arguments and sends one request through HttpUtils,
 * passing the caller's callback so results reach the caller unchanged. fetchResetCode asks for an
 * SMS code of the provider's code type. Both password methods use the resetPassword endpoint and
 * differ only in sending auth_code or old_password.
 */
package com.lanmenex.smartlife.sdk;

import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.resetpassword.ArgPhoneResetPasswordProvider;

/**
 * Password changes: by an SMS auth code (forgotten password) or by the old password.
 */
public class ArgResetPasswordManager {

    public void fetchResetCode(String countryCode, String phone, ArgPhoneResetPasswordProvider provider,
                               WCloudHttpCallback<Object> callback) {
        // type tells the server which flow the code is for; registration uses the same endpoint
        // with its own type.
        HttpUtils.execute(HttpUtils.service().fetchAuthCode(HttpUtils.params(
                "country_code", countryCode, "phone", phone, "type", provider.getAuthCodeType())), callback);
    }

    public void passwordResetByAuthcode(String account, String authCode, String newPassword,
                                        ArgPhoneResetPasswordProvider provider, WCloudHttpCallback<Object> callback) {
        // The code sent here must be one fetched with the reset type.
        HttpUtils.execute(HttpUtils.service().resetPassword(HttpUtils.params(
                "account", account, "auth_code", authCode, "new_password", newPassword)), callback);
    }

    /**
     * The server answers 20302 when the old password is wrong.
     */
    public void passwordReset(String account, String oldPassword, String newPassword,
                              ArgPhoneResetPasswordProvider provider, WCloudHttpCallback<Object> callback) {
        // Same endpoint as passwordResetByAuthcode; only the old_password key differs.
        HttpUtils.execute(HttpUtils.service().resetPassword(HttpUtils.params(
                "account", account, "old_password", oldPassword, "new_password", newPassword)), callback);
    }
}
