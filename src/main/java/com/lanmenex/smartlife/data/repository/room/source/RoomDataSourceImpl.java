/*
 * Implements the house and room calls by handing each one, with its arguments and callback
 * unchanged, to a WCloudFamilyManager that the instance creates for itself. Nothing is cached or
 * converted here, so the caller sees whatever thread and error form the manager uses for its
 * callbacks.
 */
package com.lanmenex.smartlife.data.repository.room.source;

import android.app.Application;

import com.lanmenex.smartlife.sdk.family.WCloudFamilyManager;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseDetail;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.family.entity.ArgRoomInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;

/**
 * Forwards each call to the SDK's family manager.
 */
public class RoomDataSourceImpl implements RoomDataSource {

    /**
     * Created with the object and used by all four calls; no two instances share a manager.
     */
    private final WCloudFamilyManager mFamilyManager = new WCloudFamilyManager();

    public RoomDataSourceImpl(Application application) {
    }

    @Override
    public void fetchHouseList(WCloudHttpCallback<List<ArgHouseInfo>> callback) {
        mFamilyManager.fetchHouseList(callback);
    }

    @Override
    public void fetchHouseDetail(int houseId, WCloudHttpCallback<ArgHouseDetail> callback) {
        mFamilyManager.fetchHouseDetail(houseId, callback);
    }

    @Override
    public void createHouse(String name, List<String> rooms, WCloudHttpCallback<ArgHouseInfo> callback) {
        mFamilyManager.createHouse(name, rooms, callback);
    }

    @Override
    public void createRoom(int houseId, String name, WCloudHttpCallback<ArgRoomInfo> callback) {
        mFamilyManager.createRoom(houseId, name, callback);
    }
}
