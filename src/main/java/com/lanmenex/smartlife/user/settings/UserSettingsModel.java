/*
 * Model for the settings screen: it builds a UserRepository from a new UserDataSourceImpl and the
 * app database, and passes logout requests to it.
 */
package com.lanmenex.smartlife.user.settings;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;

public class UserSettingsModel extends BaseModel {

    private UserRepository mUserRepository;

    public UserSettingsModel(Application application) {
        super(application);
        mUserRepository = new UserRepository(
                new UserDataSourceImpl(),
                AppDatabase.getInstance(application)
        );
    }

    /**
     * The outcome comes back only through the callback, which UserSettingsViewModel builds.
     */
    public void logout(OnViewStateCallback<Object> callback) {
        mUserRepository.logout(callback);
    }
}
