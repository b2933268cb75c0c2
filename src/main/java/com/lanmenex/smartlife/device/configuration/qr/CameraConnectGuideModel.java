package com.lanmenex.smartlife.device.configuration.qr;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

/**
 * Asks the cloud for the token a new camera pairs with.
 */
public class CameraConnectGuideModel extends BaseModel {

    private final DeviceRepository mDeviceRepository;

    public CameraConnectGuideModel(Application application) {
        super(application);
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    /** A pairing token of the logged-in user; the camera is not known yet. */
    public void fetchParingToken(WCloudHttpCallback<WCloudParingToken> callback) {
        mDeviceRepository.fetchDeviceParingToken(getUserId(), null, null, callback);
    }
}
