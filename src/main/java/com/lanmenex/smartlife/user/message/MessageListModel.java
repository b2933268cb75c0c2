/*
 * Fetches one page of the user's message list by passing the page number and size to a
 * UserRepository, which reports the outcome through the caller's callback.
 */
package com.lanmenex.smartlife.user.message;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.message.entity.WCloudParentPushMessage;

public class MessageListModel extends BaseModel {
    private final UserRepository mUserRepository;

    public MessageListModel(Application application) {
        super(application);

        // Each model builds its own repository over a new data source and the database obtained
        // from the application.
        mUserRepository = new UserRepository(new UserDataSourceImpl(),
                AppDatabase.getInstance(application));
    }

    public void fetchUserMsgList(int page, int pageSize,
                                 OnViewStateCallback<WCloudParentPushMessage> callback) {
        mUserRepository.fetchUserMsgList("", "", "",
                page, pageSize, callback);
    }
}
