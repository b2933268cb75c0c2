package com.lanmenex.smartlife.sdk.family.entity;


/**
 * A room of a house. JSON: {"room_id", "house_id", "name"}.
 */
public class ArgRoomInfo {
    private int room_id;
    private int house_id;
    private String name;

    public int getRoom_id() {
        return room_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public String getName() {
        return name;
    }
}
