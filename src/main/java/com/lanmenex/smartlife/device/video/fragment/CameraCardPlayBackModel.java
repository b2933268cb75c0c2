package com.lanmenex.smartlife.device.video.fragment;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

/**
 * Model for the SD-card playback page, adding nothing to BaseModel.
 */
public class CameraCardPlayBackModel extends BaseModel {
    public CameraCardPlayBackModel(Application application) {
        super(application);
    }
}
