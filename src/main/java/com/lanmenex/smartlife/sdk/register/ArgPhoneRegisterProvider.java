package com.lanmenex.smartlife.sdk.register;

/**
 * Registration with a phone number: the kind of account WCloudRegisterManager creates.
 */
public class ArgPhoneRegisterProvider {
    /**
     * The "type" the auth-code request is sent with.
     */
    public String getAuthCodeType() {
        return "register";
    }
}
