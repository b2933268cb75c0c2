/*
 * View model for the camera alarm screen; it holds no state, since the activity loads alarms
 * through its own repository.
 */
package com.lanmenex.smartlife.device.video;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;

public class CameraWarnViewModel extends BaseViewModel<CameraWarnModel> {
    public CameraWarnViewModel(Application application, CameraWarnModel model) {
        super(application, model);
    }
}
