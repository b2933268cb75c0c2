/*
 * Removes one account's share of a device. It shows loading, asks the model to delete, and posts
 * the account object to the delete event on success. Errors go to the error event, and loading is
 * cleared on completion.
 */
package com.lanmenex.smartlife.user.share;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.sdk.user.WCloudSharedAccountInfo;

public class UserShareDeviceDetailViewModel extends BaseViewModel<UserShareDeviceDetailModel> {
    /**
     * Starts null and is set only on success, and UserShareDeviceDetailActivity.onBackPressed
     * relies on that.
     */
    private final MutableLiveData<WCloudSharedAccountInfo> mDeleteEvent = new MutableLiveData<>();

    public UserShareDeviceDetailViewModel(Application application, UserShareDeviceDetailModel model) {
        super(application, model);
    }

    public LiveData<WCloudSharedAccountInfo> getDeleteEvent() {
        return mDeleteEvent;
    }

    public void deleteShareDevice(boolean isGroup, String deviceId, WCloudSharedAccountInfo info) {
        getShowLoadingViewEvent().postValue(true);

        OnViewStateCallback<Object> callback = state -> state
                .onSuccess(o -> mDeleteEvent.postValue(info))
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false));
        // The server call gets only the account's username, and info itself is kept for the
        // success post.
        mModel.deleteShareDevice(info.getUsername(), deviceId, callback);
    }
}
