/*
 * Wraps the cloud's house and room calls. Each method builds any body with HttpUtils.params, then
 * hands the call and callback to HttpUtils.execute; nothing is kept between calls. House ids come
 * from fetchHouseList or createHouse, and room ids from fetchHouseDetail or createRoom. The room
 * calls take only the room id, not its house.
 */
package com.lanmenex.smartlife.sdk.family;

import com.lanmenex.smartlife.sdk.family.entity.ArgHouseDetail;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.family.entity.ArgRoomInfo;
import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;

/**
 * The user's houses (own and shared with them) and their rooms.
 */
public class WCloudFamilyManager {

    public void fetchHouseList(WCloudHttpCallback<List<ArgHouseInfo>> callback) {
        HttpUtils.execute(HttpUtils.service().fetchHouseList(), callback);
    }

    /**
     * A house with its rooms and all its devices.
     */
    public void fetchHouseDetail(int houseId, WCloudHttpCallback<ArgHouseDetail> callback) {
        // One answer carries the rooms and every device of the house, so a screen needs a single
        // call instead of one per room.
        HttpUtils.execute(HttpUtils.service().fetchHouseDetail(houseId), callback);
    }

    /**
     * Creates a house owned by the user, with one room per name.
     */
    public void createHouse(String name, List<String> roomNames, WCloudHttpCallback<ArgHouseInfo> callback) {
        // The room names go into the body as a list under "rooms", in the order given.
        HttpUtils.execute(HttpUtils.service().createHouse(HttpUtils.params("name", name, "rooms", roomNames)), callback);
    }

    public void modifyHouseName(int houseId, String name, WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().modifyHouse(houseId, HttpUtils.params("name", name)), callback);
    }

    public void deleteHouse(int houseId, WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().deleteHouse(houseId), callback);
    }

    public void createRoom(int houseId, String name, WCloudHttpCallback<ArgRoomInfo> callback) {
        // The new room's id comes back in the ArgRoomInfo; later rename and delete calls need it.
        HttpUtils.execute(HttpUtils.service().createRoom(houseId, HttpUtils.params("name", name)), callback);
    }

    public void modifyRoomName(int roomId, String name, WCloudHttpCallback<Object> callback) {
        // Room ids are enough to address a room; its house is not sent.
        HttpUtils.execute(HttpUtils.service().modifyRoom(roomId, HttpUtils.params("name", name)), callback);
    }

    public void deleteRoom(int roomId, WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().deleteRoom(roomId), callback);
    }
}
