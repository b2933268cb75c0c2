/*
 * Gives the camera function settings screen a model with only the base model's behaviour.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

public class DeviceCameraFuncSettingModel extends BaseModel {

    public DeviceCameraFuncSettingModel(Application application) {
        super(application);
    }
}
