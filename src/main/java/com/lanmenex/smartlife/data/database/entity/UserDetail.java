/*
 * Maps the stored user profile row, keyed by user id, and fills it from the cloud user bean
 * through convert.
 */
package com.lanmenex.smartlife.data.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanmenex.smartlife.data.entity.EntityConverter;
import com.lanmenex.smartlife.sdk.ArgUser;

/**
 * The logged-in user's profile as last fetched from the cloud.
 */
@Entity(tableName = "user")
public class UserDetail implements EntityConverter<UserDetail, ArgUser> {

    /**
     * The primary key must not be null, so it starts as an empty string and convert turns a
     * missing uid into one too.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "user_id")
    private String userId = "";

    @ColumnInfo(name = "account_name")
    private String accountName;

    @ColumnInfo(name = "nick_name")
    private String nickName;

    @ColumnInfo(name = "icon")
    private String icon;

    /**
     * Fills this row from the cloud profile: its uid is the key and its user name the account.
     */
    @Override
    public UserDetail convert(ArgUser user) {
        // A null uid is stored as an empty string rather than null so the NonNull key stays valid.
        // The other three fields are copied as they are, nulls included.
        userId = user.getUid() == null ? "" : user.getUid();
        accountName = user.getUsername();
        nickName = user.getNickName();
        icon = user.getIcon();
        return this;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
