/*
 * Passes the user center's profile reads and writes to a single UserRepository. The model's only
 * addition is the current user id for reads.
 */
package com.lanmenex.smartlife.user.center;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;

/**
 * Model for the user center. Profile changes go to the cloud; the repository stores the profile
 * the cloud answers with, so queryUserInfo follows every change.
 */
public class UserCenterModel extends BaseModel {

    private final UserRepository mUserRepository;

    public UserCenterModel(Application application) {
        super(application);
        // Built once over a new remote source and the app-wide database, so every call on this
        // model uses the same repository.
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    public LiveData<UserDetail> queryUserInfo() {
        // getUserId() is read on each call.
        return mUserRepository.queryUserInfo(getUserId());
    }

    public void updateUserNickName(String nickName, OnViewStateCallback<UserDetail> callback) {
        mUserRepository.updateUserNickName(nickName, callback);
    }

    public void updateUserAvatar(String filePath, OnViewStateCallback<UserDetail> callback) {
        // filePath is passed on unchanged; reading and uploading the file is left to the
        // repository.
        mUserRepository.updateUserAvatar(filePath, callback);
    }
}
