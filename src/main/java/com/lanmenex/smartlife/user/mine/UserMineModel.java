/*
 * Wraps a UserRepository built from a remote data source and the app database, and turns its
 * callbacks into ViewState results. A fetched profile is written to the local user table before
 * the caller hears of success. queryUserInfo asks the repository for LiveData of the user with the
 * id from getUserId.
 */
package com.lanmenex.smartlife.user.mine;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.message.entity.WCloudParentPushMessage;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;

public class UserMineModel extends BaseModel {

    private UserRepository mUserRepository;

    public UserMineModel(Application application) {
        super(application);
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
    }

    private LiveData<UserDetail> mUserDetail;

    public void fetchUserProfile(OnViewStateCallback<ArgUser> onViewStateCallback) {
        mUserRepository.fetchUserProfile(new AuthProviderListener<ArgUser>() {
            @Override
            public void argHttpSuccessCallback(ArgUser argUser) {
                //Insert data into local database
                AppDatabase.getInstance(mApplication).runInTransaction(() -> {
                    AppDatabase.getInstance(mApplication).userDao().clear();
                    AppDatabase.getInstance(mApplication).userDao().insertUser(new UserDetail().convert(argUser));
                });
                //Status callback
                onViewStateCallback.onCallback(ViewState.ofSuccess(argUser));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError httpError) {
                //Status callback
                onViewStateCallback.onCallback(ViewState.ofError(httpError.getErrorCode(), httpError.getErrorMsg()));
            }
        });
    }

    public LiveData<UserDetail> queryUserInfo() {
        return mUserRepository.queryUserInfo(getUserId());
    }

    public void fetchUserMsgList(int pageNum,int pageSize,OnViewStateCallback<WCloudParentPushMessage> callback) {
        // Three empty string filters are passed, and the page size goes ahead of the page number
        // in the repository call.
        mUserRepository.fetchUserMsgList("","","",pageSize,pageNum,callback);
    }

}
