/*
 * Serves device and room data to the device setting, info and share screens. It builds a device
 * and a room repository over the shared AppDatabase and passes each call on to one of them.
 * House-scoped reads use getHouseId at call time, so they follow whichever house is current.
 * Results come back as LiveData or through an OnViewStateCallback, and the user id is read from
 * AppDataRepository.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

import java.util.List;

/**
 * Device and room data of the device setting, info and share screens, in the current house.
 */
public class DeviceSettingModel extends BaseFamilyModel {

    private final DeviceRepository mDeviceRepository;
    private final RoomRepository mRoomRepository;

    public DeviceSettingModel(Application application) {
        super(application);
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
        mRoomRepository = new RoomRepository(new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public LiveData<HouseDetail> getHouseDetail() {
        // getHouseId is read on each call, not once at construction.
        return mRoomRepository.getHouseDetail(getHouseId());
    }

    public LiveData<DeviceDetail> getDeviceById(String deviceId) {
        return mDeviceRepository.getDevice(deviceId);
    }

    public String getUserId() {
        // Read from AppDataRepository directly, not through either repository.
        return AppDataRepository.getUserId();
    }

    public void deleteDevice(DeviceDetail device, OnViewStateCallback<Object> callback) {
        // Deleting a device is done by unbinding it in the repository.
        mDeviceRepository.unbindDevice(device, callback);
    }

    public void shareDeviceByAccount(String deviceId, String account, OnViewStateCallback<Object> callback) {
        mDeviceRepository.shareDeviceByAccount(deviceId, account, callback);
    }

    public void fetchDeviceShareCode(String deviceId, OnViewStateCallback<String> callback) {
        mDeviceRepository.fetchDeviceShareCode(deviceId, callback);
    }

    public void fetchDeviceBasicInfo(String deviceId, OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mDeviceRepository.fetchDeviceBasicInfo(deviceId, callback);
    }

    public void modifyDeviceName(DeviceDetail device, String name, OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mDeviceRepository.modifyDeviceName(device, name, callback);
    }

    public LiveData<List<RoomDetail>> getCurHouseAllRooms() {
        // The house id is taken at call time, so the list is for the house that is current when
        // this is called.
        return mRoomRepository.getRoomList(getHouseId());
    }

    public LiveData<RoomDetail> getRoomById(int roomId) {
        // roomId is looked up as given, with no check that it belongs to the current house.
        return mRoomRepository.getRoomById(roomId);
    }

    public void modifyDeviceRoom(List<DeviceDetail> devices, RoomDetail room, OnViewStateCallback<Object> callback) {
        // Takes a list, so several devices can move to one room in a single call.
        mDeviceRepository.modifyDeviceRoom(devices, room, callback);
    }
}
