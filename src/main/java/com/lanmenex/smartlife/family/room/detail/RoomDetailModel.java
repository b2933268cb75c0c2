/*
 * Data access for the room detail screen, built on a room repository and a device repository.
 * getRoomAndDeviceList scopes its query by the room id and the current house id from
 * BaseFamilyModel. The other methods forward device updates and lookups to the device repository
 * unchanged.
 */
package com.lanmenex.smartlife.family.room.detail;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;

import java.util.List;

public class RoomDetailModel extends BaseFamilyModel {
    private final RoomRepository mRoomRepository;
    private final DeviceRepository mDeviceRepository;

    public RoomDetailModel(Application application) {
        super(application);
        // Both repositories receive the same AppDatabase.getInstance(application) and their own
        // remote data source.
        mRoomRepository = new RoomRepository(new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public LiveData<RoomAndDeviceList> getRoomAndDeviceList(int roomId) {
        // The house id is not passed in by callers; it comes from the base model, so the query
        // always targets the current house.
        return mRoomRepository.getRoomAndDeviceList(roomId, getHouseId());
    }

    public void updateDevice(DeviceDetail detail) {
        mDeviceRepository.updateDevice(detail);
    }

    public void updateDeviceList(List<DeviceDetail> deviceList) {
        mDeviceRepository.updateDeviceList(deviceList);
    }

    public void getDeviceById(String deviceId, OnViewStateCallback<DeviceDetail> callback) {
        mDeviceRepository.getDeviceById(deviceId, callback);
    }
}
