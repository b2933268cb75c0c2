/*
 * Model for the share detail screen: it builds a UserRepository from a new UserDataSourceImpl and
 * the app database, and forwards delete-share requests to it.
 */
package com.lanmenex.smartlife.user.share;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;

public class UserShareDeviceDetailModel extends BaseModel {
    private UserRepository mUserRepository;

    public UserShareDeviceDetailModel(Application application) {
        super(application);
        mUserRepository = new UserRepository(
                new UserDataSourceImpl(),
                AppDatabase.getInstance(application)
        );
    }

    /**
     * userName is the shared account's username and deviceId the shared device, and the outcome
     * comes back only through the callback.
     */
    public void deleteShareDevice(String userName, String deviceId, OnViewStateCallback<Object> callback) {
        mUserRepository.deleteShareDevice(userName, deviceId, callback);
    }
}
