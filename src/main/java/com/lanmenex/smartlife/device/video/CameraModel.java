/*
 * Camera screen model that only passes the Application through to BaseModel.
 */
package com.lanmenex.smartlife.device.video;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

public class CameraModel extends BaseModel {
    public CameraModel(Application application) {
        super(application);
    }

}
