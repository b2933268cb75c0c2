package com.lanmenex.smartlife.data.repository;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

/**
 * Base of the repositories: turns a cloud callback's result into a ViewState for the screens.
 */
public abstract class BaseRepository {

    /**
     * Success becomes ofSuccess(result); a failure becomes ofError with the server's code and
     * message.
     */
    protected <T> WCloudHttpCallback<T> createCallback(OnViewStateCallback<T> callback) {
        return new WCloudHttpCallback<T>() {
            @Override
            public void argHttpSuccessCallback(T result) {
                callback.onCallback(ViewState.ofSuccess(result));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        };
    }
}
