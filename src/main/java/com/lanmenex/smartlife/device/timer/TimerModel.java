package com.lanmenex.smartlife.device.timer;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

/**
 * The model of the timer screens; timers go over the topic channel, so it holds nothing.
 */
public class TimerModel extends BaseModel {

    public TimerModel(Application application) {
        super(application);
    }
}
