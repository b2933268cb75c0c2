package com.lanmenex.smartlife.data.database.entity;

import androidx.room.Embedded;
import androidx.room.Relation;

import java.util.List;

/**
 * A room with the devices placed in it.
 */
public class RoomAndDeviceList {

    @Embedded
    public RoomDetail roomDetail;

    @Relation(parentColumn = "room_id", entityColumn = "room_id")
    public List<DeviceDetail> deviceDetailList;
}
