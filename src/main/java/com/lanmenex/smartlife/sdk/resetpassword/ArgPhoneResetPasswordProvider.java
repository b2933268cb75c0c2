package com.lanmenex.smartlife.sdk.resetpassword;

/**
 * Password reset of a phone-number account.
 */
public class ArgPhoneResetPasswordProvider {
    /**
     * The "type" the auth-code request is sent with.
     */
    public String getAuthCodeType() {
        return "reset_password";
    }
}
