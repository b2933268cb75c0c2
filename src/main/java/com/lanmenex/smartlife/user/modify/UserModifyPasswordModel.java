/*
 * Sends a password change for the logged-in account through a UserRepository, which is built here
 * over the remote user data source and the app database.
 */
package com.lanmenex.smartlife.user.modify;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;

/**
 * Model for the password change. The account is the one saved at login.
 */
public class UserModifyPasswordModel extends BaseModel {

    private final UserRepository mUserRepository;

    public UserModifyPasswordModel(Application application) {
        super(application);
        // Each model builds its own repository; the database instance comes from
        // AppDatabase.getInstance for this application.
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    public void modifyPassword(String oldPassword, String newPassword, OnViewStateCallback<Object> callback) {
        // getUserName comes from BaseModel. Both passwords are passed on unchecked, so any rule on
        // them must be applied by the caller.
        mUserRepository.passwordReset(getUserName(), oldPassword, newPassword, callback);
    }
}
