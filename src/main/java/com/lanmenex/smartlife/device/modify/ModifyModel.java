/*
 * Backs the new-device room and name pages for the current house: it builds a device and a room
 * repository over the shared AppDatabase and passes each call on to one of them. Results come back
 * as LiveData or through an OnViewStateCallback. Building it also adds ModifyActivity's page
 * routes to ARouter.
 */
package com.lanmenex.smartlife.device.modify;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.device.modify.fragments.ModifyFragmentRoutes;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

import java.util.Collections;
import java.util.List;

/**
 * Room and name of a newly added device, in the current house.
 */
public class ModifyModel extends BaseFamilyModel {

    private final DeviceRepository mDeviceRepository;
    private final RoomRepository mRoomRepository;

    public ModifyModel(Application application) {
        super(application);
        // Both repositories are built over the same AppDatabase.getInstance(application).
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
        mRoomRepository = new RoomRepository(new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
        // ARouter's route processor takes no androidx fragment, so ModifyActivity's pages are
        // routed by hand before it looks them up.
        ARouter.getInstance().addRouteGroup(new ModifyFragmentRoutes());
    }

    public LiveData<DeviceDetail> getDeviceDetail(String deviceId) {
        return mDeviceRepository.getDevice(deviceId);
    }

    public LiveData<List<RoomDetail>> getRoomList() {
        // getHouseId is read on each call, so the list is for the house that is current then, not
        // at construction.
        return mRoomRepository.getRoomList(getHouseId());
    }

    public void modifyDeviceRoom(DeviceDetail device, RoomDetail room, OnViewStateCallback<Object> callback) {
        // The repository takes a list, so the single device is wrapped in a one-element list.
        mDeviceRepository.modifyDeviceRoom(Collections.singletonList(device), room, callback);
    }

    public void modifyDeviceName(DeviceDetail device, String name, OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mDeviceRepository.modifyDeviceName(device, name, callback);
    }

    public void createNewRoom(int houseId, String name, OnViewStateCallback<RoomDetail> callback) {
        // Unlike getRoomList, the house comes from the caller and not from getHouseId, so the room
        // is created in whichever house is passed.
        mRoomRepository.createRoom(houseId, name, callback);
    }
}
