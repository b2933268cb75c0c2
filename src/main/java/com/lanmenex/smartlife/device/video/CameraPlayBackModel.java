/*
 * Passes the playback screen's cloud requests to a DeviceRepository that this model builds for
 * itself. Each method hands its arguments and callback straight to the repository, which reports
 * the result through that callback. The model keeps no results of its own.
 */
package com.lanmenex.smartlife.device.video;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudStatus;

import java.util.Map;

/**
 * The cloud side of playback: the camera's cloud-storage state and its cloud recordings.
 */
public class CameraPlayBackModel extends BaseModel {
    private final DeviceRepository mDeviceRepository;

    public CameraPlayBackModel(Application application) {
        super(application);
        // The repository is built from a remote data source and the app database. It is created
        // once per model instance, and both calls below use it.
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public void getCameraCloudStatus(String deviceId, OnViewStateCallback<WCloudCameraCloudStatus> callback) {
        mDeviceRepository.getCameraCloudStatus(deviceId, callback);
    }

    public void fetchCameraCloudBackInfo(Map<String, Object> params, OnViewStateCallback<WCloudCameraCloudBackInfo> callback) {
        mDeviceRepository.fetchCameraCloudBackInfo(params, callback);
    }
}
