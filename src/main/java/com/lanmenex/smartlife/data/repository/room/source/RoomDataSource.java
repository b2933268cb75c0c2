package com.lanmenex.smartlife.data.repository.room.source;

import com.lanmenex.smartlife.sdk.family.entity.ArgHouseDetail;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.family.entity.ArgRoomInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;

/**
 * Remote house and room calls. Results arrive through the callback only.
 */
public interface RoomDataSource {

    /**
     * The user's houses, own and joined.
     */
    void fetchHouseList(WCloudHttpCallback<List<ArgHouseInfo>> callback);

    /**
     * One house with all its rooms and devices.
     */
    void fetchHouseDetail(int houseId, WCloudHttpCallback<ArgHouseDetail> callback);

    void createHouse(String name, List<String> rooms, WCloudHttpCallback<ArgHouseInfo> callback);

    void createRoom(int houseId, String name, WCloudHttpCallback<ArgRoomInfo> callback);
}
