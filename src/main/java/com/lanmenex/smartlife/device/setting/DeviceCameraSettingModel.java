/*
 * Data layer for the camera settings screen. It builds one DeviceRepository from a
 * DeviceDataSourceImpl and the AppDatabase singleton, then passes a stored-device lookup and a
 * remote basic-info fetch through to it unchanged.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

public class DeviceCameraSettingModel extends BaseModel {

    private DeviceRepository mDeviceRepository;

    public DeviceCameraSettingModel(Application application) {
        super(application);
        mDeviceRepository = new DeviceRepository(
                new DeviceDataSourceImpl(application),
                AppDatabase.getInstance(application)
        );
    }

    /**
     * Returns the repository's LiveData; the screen reacts to every emission, not only the first.
     */
    public LiveData<DeviceDetail> getDeviceById(String deviceId) {
        return mDeviceRepository.getDevice(deviceId);
    }

    /**
     * Results reach the caller only through the callback, which is passed on untouched.
     */
    public void fetchDeviceBasicInfo(String deviceId, OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mDeviceRepository.fetchDeviceBasicInfo(deviceId, callback);
    }
}
