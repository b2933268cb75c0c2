/*
 * Holds the user profile that Gson reads from JSON, each field filled from the key in its
 * SerializedName. The class has getters only, so nothing changes a profile after parsing.
 */
package com.lanmenex.smartlife.sdk;

import com.google.gson.annotations.SerializedName;

/**
 * Profile of the logged-in user.
 * JSON: {"uid", "username" (the account: phone number), "nick_name", "icon" (image URL),
 * "phone", "country_code"}.
 */
public class ArgUser {
    @SerializedName("uid")
    private String uid;
    @SerializedName("username")
    private String username;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("icon")
    private String icon;
    @SerializedName("phone")
    private String phone;
    /**
     * Kept as a string, like the country_code parameter that login and code requests send.
     */
    @SerializedName("country_code")
    private String countryCode;

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIcon() {
        return icon;
    }

    public String getPhone() {
        return phone;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
