package com.lanmenex.smartlife.sdk.family.entity;


/**
 * A member of a house (the owner or an account the house is shared with). JSON: {"username", "nick_name", "icon", "is_owner"}.
 */
public class ArgHouseMember {
    private String username;
    private String nick_name;
    private String icon;
    private boolean is_owner;

    public String getUsername() {
        return username;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getIcon() {
        return icon;
    }

    public boolean getIs_owner() {
        return is_owner;
    }
}
