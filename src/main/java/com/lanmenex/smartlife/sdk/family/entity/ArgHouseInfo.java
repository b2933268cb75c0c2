package com.lanmenex.smartlife.sdk.family.entity;

import java.util.List;

/**
 * A house of the user (own or shared with them). JSON: {"house_id", "name", "owner_id" (uid of the owner), "room_num", "members": [ArgHouseMember]}.
 */
public class ArgHouseInfo {
    private int house_id;
    private String name;
    private String owner_id;
    private int room_num;
    private List<ArgHouseMember> members;

    public int getHouse_id() {
        return house_id;
    }

    public String getName() {
        return name;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public int getRoom_num() {
        return room_num;
    }

    public List<ArgHouseMember> getMembers() {
        return members;
    }
}
