/*
 * Model for the main screen that only passes the Application to BaseModel.
 */
package com.lanmenex.smartlife.main;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

public class MainModel extends BaseModel {
    public MainModel(Application application) {
        super(application);
    }
}
