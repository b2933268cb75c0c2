/*
 * Removes a device that was shared with this user. The loading event wraps the call, an error is
 * forwarded to the error event, and a success posts a fixed string to unBindEvent for the tab to
 * observe.
 */
package com.lanmenex.smartlife.user.share.fragment;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareInfo;

/**
 * View model of the accepted tab: unbinds a device shared with me.
 */
public class UserMyAcceptViewModel extends BaseViewModel<UserMyAcceptModel> {

    /**
     * The value the tab checks for after a successful unbind.
     */
    private static final String UNBIND_SUCCESS = "unBindSuccess";

    /**
     * postValue notifies active observers even when the same string is posted again, so each
     * successful unbind reaches the tab.
     */
    private final MutableLiveData<String> unBindEvent = new MutableLiveData<>();

    public UserMyAcceptViewModel(Application application, UserMyAcceptModel model) {
        super(application, model);
    }

    public LiveData<String> getUnBindEvent() {
        return unBindEvent;
    }

    public void unbind(WCloudUserShareInfo shareInfo) {
        getShowLoadingViewEvent().postValue(true);
        // Only the device id is sent, and shareInfo must not be null.
        mModel.unbindDevice(shareInfo.getDevice_id(), state -> state
                .onSuccess(o -> unBindEvent.postValue(UNBIND_SUCCESS))
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
