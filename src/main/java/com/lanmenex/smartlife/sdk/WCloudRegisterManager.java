/*
 * Registers an account in three requests, each a parameter map sent through HttpUtils with the
 * caller's callback. fetchRegisterCode asks for an SMS code, authCodeVerify4Register checks it,
 * and registerNewer creates the account with it. Both verify methods share one endpoint and tell
 * their flows apart only by the code type read from a new provider.
 */
package com.lanmenex.smartlife.sdk;

import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.register.ArgPhoneRegisterProvider;
import com.lanmenex.smartlife.sdk.resetpassword.ArgPhoneResetPasswordProvider;

/**
 * Registration of a phone-number account: auth code by SMS, code check, account creation.
 */
public class WCloudRegisterManager {

    public void fetchRegisterCode(String countryCode, String phone, ArgPhoneRegisterProvider provider,
                                  WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().fetchAuthCode(HttpUtils.params(
                "country_code", countryCode, "phone", phone, "type", provider.getAuthCodeType())), callback);
    }

    public void registerNewer(String password, String account, String authCode, ArgPhoneRegisterProvider provider,
                              WCloudHttpCallback<Object> callback) {
        // The map is keyed, so the method's parameter order does not affect the request.
        HttpUtils.execute(HttpUtils.service().register(HttpUtils.params(
                "account", account, "auth_code", authCode, "password", password)), callback);
    }

    /**
     * Checks a code sent for registration.
     */
    public void authCodeVerify4Register(String authCode, String account, WCloudHttpCallback<Object> callback) {
        // A new provider is made only to read its code type, which must match the type the code
        // was fetched with.
        verify(authCode, account, new ArgPhoneRegisterProvider().getAuthCodeType(), callback);
    }

    /**
     * Checks a code sent for a password reset.
     */
    public void authCodeVerify4Password(String authCode, String account, WCloudHttpCallback<Object> callback) {
        // This uses the reset provider's type, so it checks codes from
        // ArgResetPasswordManager.fetchResetCode.
        verify(authCode, account, new ArgPhoneResetPasswordProvider().getAuthCodeType(), callback);
    }

    private void verify(String authCode, String account, String type, WCloudHttpCallback<Object> callback) {
        // One endpoint serves both checks; type is the only field that tells them apart.
        HttpUtils.execute(HttpUtils.service().verifyAuthCode(HttpUtils.params(
                "account", account, "auth_code", authCode, "type", type)), callback);
    }
}
