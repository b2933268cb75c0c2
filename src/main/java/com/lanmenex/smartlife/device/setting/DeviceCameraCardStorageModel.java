package com.lanmenex.smartlife.device.setting;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

/**
 * The model of the camera's SD-card screen; its calls go over the topic channel, so it holds
 * nothing.
 */
public class DeviceCameraCardStorageModel extends BaseModel {

    public DeviceCameraCardStorageModel(Application application) {
        super(application);
    }
}
