/*
 * Supplies the logged-in user's stored profile as LiveData through a UserRepository built over the
 * remote user source and the app database.
 */
package com.lanmenex.smartlife.user.qr;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;

/**
 * Model of the my-QR-code screen: the stored profile, for the avatar.
 */
public class UserQrModel extends BaseModel {

    private final UserRepository mUserRepository;

    public UserQrModel(Application application) {
        super(application);
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    public LiveData<UserDetail> queryUserInfo() {
        // getUserId comes from BaseModel. The returned LiveData is whatever the repository gives
        // for that id, and the QR activity observes it through the view model.
        return mUserRepository.queryUserInfo(getUserId());
    }
}
