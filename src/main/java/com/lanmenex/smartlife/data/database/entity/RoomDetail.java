/*
 * Maps one row of the room table, indexed by house_id so a house's rooms can be looked up, and
 * fills it from a cloud room bean through convert. convert copies only the id, house and name, so
 * callers set sort, and may overwrite houseId, afterwards.
 */
package com.lanmenex.smartlife.data.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.lanmenex.smartlife.data.entity.EntityConverter;
import com.lanmenex.smartlife.sdk.family.entity.ArgRoomInfo;

/**
 * A room of a house.
 */
@Entity(tableName = "room", indices = {@Index("house_id")})
public class RoomDetail implements EntityConverter<RoomDetail, ArgRoomInfo> {

    @PrimaryKey
    @ColumnInfo(name = "room_id")
    private int roomId;

    @ColumnInfo(name = "house_id")
    private int houseId;

    @ColumnInfo(name = "name")
    private String name;

    /** Position in the house's room list as the server gave it. */
    @ColumnInfo(name = "sort")
    private int sort;

    @Override
    public RoomDetail convert(ArgRoomInfo room) {
        roomId = room.getRoom_id();
        houseId = room.getHouse_id();
        name = room.getName();
        return this;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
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

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
