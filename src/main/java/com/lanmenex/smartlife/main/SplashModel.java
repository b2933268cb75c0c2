/*
 * Model over AppDataRepository that checks whether a login is stored.
 */
package com.lanmenex.smartlife.main;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;

/**
 * Answers whether a login is saved on this device.
 */
public class SplashModel extends BaseModel {
    public SplashModel(Application application) {
        super(application);
    }

    /**
     * True for any non-null stored authorization, whatever its contents; null means no login.
     */
    public boolean isLoggedIn() {
        return AppDataRepository.getLoggedInAuthorization() != null;
    }
}
