package com.lanmenex.smartlife.sdk.login;

/**
 * Credentials of a phone-number login.
 */
public class ArgPhoneAuthProvider extends ArgBaseAuthProvider {
    private final String countryCode;
    private final String phone;
    private final String password;

    public ArgPhoneAuthProvider(String countryCode, String phone, String password) {
        this.countryCode = countryCode;
        this.phone = phone;
        this.password = password;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }
}
