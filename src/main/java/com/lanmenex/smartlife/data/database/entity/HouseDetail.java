package com.lanmenex.smartlife.data.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.lanmenex.smartlife.data.entity.EntityConverter;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;

/**
 * A house the user holds, own or joined. userId is the user the row was fetched for; the user owns
 * the house when ownerId equals userId.
 */
@Entity(tableName = "house")
public class HouseDetail implements EntityConverter<HouseDetail, ArgHouseInfo> {

    @PrimaryKey
    @ColumnInfo(name = "house_id")
    private int houseId;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "owner_id")
    private String ownerId;

    @ColumnInfo(name = "user_id")
    private String userId;

    @ColumnInfo(name = "room_num")
    private int roomNum;

    /** Position in the user's house list as the server gave it. */
    @ColumnInfo(name = "sort")
    private int sort;

    /**
     * Fills this row from the cloud's house; userId is set by the caller.
     */
    @Override
    public HouseDetail convert(ArgHouseInfo house) {
        houseId = house.getHouse_id();
        name = house.getName();
        ownerId = house.getOwner_id();
        roomNum = house.getRoom_num();
        return this;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
