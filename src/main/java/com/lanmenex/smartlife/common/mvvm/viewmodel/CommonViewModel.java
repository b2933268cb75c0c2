package com.lanmenex.smartlife.common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

/**
 * The view model of screens that keep their state in another (activity-scoped) view model.
 */
public class CommonViewModel extends BaseViewModel<BaseModel> {

    public CommonViewModel(@NonNull Application application, BaseModel model) {
        super(application, model);
    }
}
