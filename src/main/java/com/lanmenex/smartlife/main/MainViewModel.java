/*
 * View model for MainActivity; it adds nothing beyond handing the Application and its MainModel to
 * BaseViewModel.
 */
package com.lanmenex.smartlife.main;

import android.app.Application;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;

public class MainViewModel extends BaseViewModel<MainModel> {

    public MainViewModel(@NonNull Application application,MainModel mModel) {
        super(application,mModel);
    }


}
