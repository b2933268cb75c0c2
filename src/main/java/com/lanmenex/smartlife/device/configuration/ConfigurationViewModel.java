package com.lanmenex.smartlife.device.configuration;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;

/**
 * The view model of the Wi-Fi entry screen, whose state is the Wi-Fi helper's; it holds nothing.
 */
public class ConfigurationViewModel extends BaseViewModel<BaseModel> {

    public ConfigurationViewModel(Application application, BaseModel model) {
        super(application, model);
    }
}
