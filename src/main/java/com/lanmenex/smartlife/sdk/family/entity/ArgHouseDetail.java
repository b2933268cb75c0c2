package com.lanmenex.smartlife.sdk.family.entity;

import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;

import java.util.List;

/**
 * A house with its rooms and all its devices. JSON: {"house_id", "name", "owner_id", "rooms": [ArgRoomInfo], "devices": [WCloudDevice]}.
 */
public class ArgHouseDetail {
    private int house_id;
    private String name;
    private String owner_id;
    private List<ArgRoomInfo> rooms;
    private List<WCloudDevice> devices;

    public int getHouse_id() {
        return house_id;
    }

    public String getName() {
        return name;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public List<ArgRoomInfo> getRooms() {
        return rooms;
    }

    public List<WCloudDevice> getDevices() {
        return devices;
    }
}
