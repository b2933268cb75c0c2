/*
 * Gives every model the application and access to the saved session: user id and name, house id,
 * server location and token. Each getter and saver hands straight to the static AppDataRepository,
 * so all models read and write the same stored values. The savers return this so that calls can be
 * chained.
 */
package com.lanmenex.smartlife.common.mvvm.model;

import android.app.Application;

import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;

/**
 * Base of every model: the application and the saved session values (user, house, server) that
 * the models read and write through AppDataRepository.
 */
public class BaseModel {

    /**
     * Kept for subclasses; none of the methods here use it.
     */
    protected Application mApplication;

    public BaseModel(Application application) {
        mApplication = application;
    }

    public String getUserId() {
        return AppDataRepository.getUserId();
    }

    public String getUserName() {
        return AppDataRepository.getUserName();
    }

    public BaseModel saveUserName(String userName) {
        AppDataRepository.saveUserName(userName);
        return this;
    }

    public int getHouseId() {
        return AppDataRepository.getHouseId();
    }

    public int getServerLocation() {
        return AppDataRepository.getServerLocation();
    }

    public BaseModel saveServerLocation(int location) {
        AppDataRepository.saveServerLocation(location);
        return this;
    }

    public BaseModel saveTokenInfo(ArgAuthorization authorization) {
        AppDataRepository.saveTokenInfo(authorization);
        return this;
    }
}
