package com.lanmenex.smartlife.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;

/**
 * Decides where the app opens: the main tabs when a login is saved, the login screen otherwise.
 */
public class SplashViewModel extends BaseViewModel<SplashModel> {

    private final MutableLiveData<String> openActivity = new MutableLiveData<>();

    public SplashViewModel(@NonNull Application application, SplashModel model) {
        super(application, model);
    }

    public LiveData<String> getOpenActivity() {
        return openActivity;
    }

    public void openApp() {
        openActivity.setValue(mModel.isLoggedIn() ? "/main/index" : "/login/login");
    }
}
