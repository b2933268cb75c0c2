/*
 * Model behind the accept screen's unbind action. It builds a device repository from a device data
 * source and the app database, then forwards unbind requests for a device id to that repository,
 * with the outcome delivered through the given callback.
 */
package com.lanmenex.smartlife.user.share.fragment;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;

public class UserMyAcceptModel extends BaseModel {

    private DeviceRepository mDeviceRepository;

    public UserMyAcceptModel(Application application) {
        super(application);
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public void unbindDevice(String deviceId, OnViewStateCallback<Object> callback) {
        mDeviceRepository.unbindDevice(deviceId, callback);
    }

    public void unbindGroup(String deviceId, OnViewStateCallback<Object> callback) {

    }
}
