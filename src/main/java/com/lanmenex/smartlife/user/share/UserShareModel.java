package com.lanmenex.smartlife.user.share;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

/**
 * Model for the sharing screen: both share lists in one call.
 */
public class UserShareModel extends BaseModel {

    private final UserRepository mUserRepository;

    public UserShareModel(Application application) {
        super(application);
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    public void fetchMyShareAndAcceptDevices(OnViewStateCallback<WCloudUserShareAndAcceptPlus> callback) {
        // A single request yields one WCloudUserShareAndAcceptPlus holding both lists; the view
        // model splits it into two LiveData streams.
        mUserRepository.fetchMyShareAndAcceptDevices(callback);
    }
}
