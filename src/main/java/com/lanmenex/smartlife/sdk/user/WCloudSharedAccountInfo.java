package com.lanmenex.smartlife.sdk.user;

import java.io.Serializable;

/**
 * An account a device is shared with. JSON: {"username", "nick_name", "icon"}.
 */
public class WCloudSharedAccountInfo implements Serializable {
    private String username;
    private String nick_name;
    private String icon;

    public String getUsername() {
        return username;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getIcon() {
        return icon;
    }
}
