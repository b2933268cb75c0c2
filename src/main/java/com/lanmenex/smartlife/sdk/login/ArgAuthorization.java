package com.lanmenex.smartlife.sdk.login;

import com.google.gson.annotations.SerializedName;

/**
 * Tokens and ids of a logged-in user, as the login and refresh-token calls return them. The app
 * also stores it as JSON in its preferences.
 * JSON: {"access_token", "refresh_token", "expires_in" (seconds), "uid" (user id), "id" (the
 * user's message-topic id)}.
 */
public class ArgAuthorization {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("uid")
    private String uid;
    @SerializedName("id")
    private String id;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
