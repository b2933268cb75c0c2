/*
 * One row of the device table, keyed by device_id. convert fills it from a cloud device, and the
 * getters and setters read and write it field by field. Rows are indexed by house_id and room_id,
 * the columns that the DAO queries and the room relation filter on.
 */
package com.lanmenex.smartlife.data.database.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.lanmenex.smartlife.data.entity.EntityConverter;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;

import java.io.Serializable;

/**
 * A device of one of the user's houses as stored locally. online is "1" online, "0" offline,
 * "3" dormant and "-1" not known yet (until the device's status arrives).
 */
@Entity(tableName = "device", indices = {@Index("house_id"), @Index("room_id")})
public class DeviceDetail implements Serializable, EntityConverter<DeviceDetail, WCloudDevice> {

    // Defaults to the empty string because the key column is declared NonNull, so a null key
    // cannot be stored.
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "device_id")
    private String deviceId = "";

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "product_key")
    private String productKey;

    @ColumnInfo(name = "model")
    private String model;

    // The DAO treats the value local_ble as a local BLE device and anything else, null included,
    // as a cloud device.
    @ColumnInfo(name = "device_type")
    private String deviceType;

    @ColumnInfo(name = "mac")
    private String mac;

    @ColumnInfo(name = "icon")
    private String icon;

    @ColumnInfo(name = "label")
    private String label;

    @ColumnInfo(name = "online")
    private String online = "-1";

    // Defaults to 0 when never set; convert copies it from the cloud device as given.
    @ColumnInfo(name = "switch_status")
    private int switchStatus;

    @ColumnInfo(name = "house_id")
    private int houseId;

    // RoomAndDeviceList joins devices to rooms through this column.
    @ColumnInfo(name = "room_id")
    private int roomId;

    // The room's name is stored on the device row itself, as the cloud device gave it.
    @ColumnInfo(name = "room_name")
    private String roomName;

    /** Position in the house's device list as the server gave it. */
    @ColumnInfo(name = "sort")
    private int sort;

    // Overwrites this row's fields from the cloud device and returns this same object, not a copy.
    // sort is not written, so it keeps its current value, which is 0 for a new row.
    @NonNull
    /**
     * Fills this row from the cloud's device. A device whose online state the cloud does not give
     * stays "-1" (not known) until its status arrives.
     */
    @Override
    public DeviceDetail convert(WCloudDevice device) {
        // A null cloud id becomes the empty string. Several such devices would share that key, and
        // with the DAO's REPLACE insert only the last of them would be kept.
        deviceId = device.getDevice_id() == null ? "" : device.getDevice_id();
        name = device.getName();
        productKey = device.getProduct_key();
        model = device.getModel();
        deviceType = device.getDevice_type();
        mac = device.getMac();
        icon = device.getIcon();
        label = device.getLabel();
        online = device.getOnline() == null ? "-1" : device.getOnline();
        switchStatus = device.getSwitch_status();
        houseId = device.getHouse_id();
        roomId = device.getRoom_id();
        roomName = device.getRoom_name();
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    // The key must not be null. Changing it on a stored row makes a later update match a different
    // row, or none at all.
    public void setDeviceId(@NonNull String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
