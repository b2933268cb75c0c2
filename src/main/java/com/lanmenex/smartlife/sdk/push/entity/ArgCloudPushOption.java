/*
 * Holds three pairs of push-service credentials as plain strings, one pair per vendor as the field
 * prefixes show, each with an id or key and a key or secret. Every field starts null, and its
 * getter and setter store and return the value unchanged with no checks or defaults, so any half
 * of a pair left unset is read back as null.
 */
package com.lanmenex.smartlife.sdk.push.entity;

public class ArgCloudPushOption {
    private String xiaomiId;
    private String xiaomiKey;
    private String oppo_appKey;
    private String oppo_appSecret;
    private String meizu_appId;
    private String meizu_appKey;

    public String getXiaomiId() {
        return xiaomiId;
    }

    public void setXiaomiId(String xiaomiId) {
        this.xiaomiId = xiaomiId;
    }

    public String getXiaomiKey() {
        return xiaomiKey;
    }

    public void setXiaomiKey(String xiaomiKey) {
        this.xiaomiKey = xiaomiKey;
    }

    public String getOppo_appKey() {
        return oppo_appKey;
    }

    public void setOppo_appKey(String oppo_appKey) {
        this.oppo_appKey = oppo_appKey;
    }

    public String getOppo_appSecret() {
        return oppo_appSecret;
    }

    public void setOppo_appSecret(String oppo_appSecret) {
        this.oppo_appSecret = oppo_appSecret;
    }

    public String getMeizu_appId() {
        return meizu_appId;
    }

    public void setMeizu_appId(String meizu_appId) {
        this.meizu_appId = meizu_appId;
    }

    public String getMeizu_appKey() {
        return meizu_appKey;
    }

    public void setMeizu_appKey(String meizu_appKey) {
        this.meizu_appKey = meizu_appKey;
    }
}
