/*
 * One row of the member table: an account's nickname within one house.
 */
package com.lanmenex.smartlife.data.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * An account a house is shared with, as a member of that house.
 */
@Entity(tableName = "member", primaryKeys = {"username", "house_id"})
public class MemberDetail {

    // Together with house_id this forms the key, so an account can have a row in each house but at
    // most one per house. It defaults to the empty string because key columns cannot be null.
    @NonNull
    @ColumnInfo(name = "username")
    private String username = "";

    @ColumnInfo(name = "house_id")
    private int houseId;

    @ColumnInfo(name = "nick_name")
    private String nickName;

    @NonNull
    public String getUsername() {
        return username;
    }

    public void setUsername(@NonNull String username) {
        this.username = username;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
