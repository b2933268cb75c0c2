/*
 * Model for the camera alarm screen, adding nothing to BaseModel beyond its constructor.
 */
package com.lanmenex.smartlife.device.video;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

public class CameraWarnModel extends BaseModel {
    public CameraWarnModel(Application application) {
        super(application);
    }
}
