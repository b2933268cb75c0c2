/*
 * Backs the two actions of the scan screen on a decoded code: sharing a house with an account, and
 * accepting a device shared by code. The constructor builds a user repository and a device
 * repository, each over AppDatabase.getInstance(application). shareHouse passes the caller's
 * callback straight through. shareDeviceByShareCode adapts the repository's HTTP callback into a
 * ViewState, so both results reach the view in the same form.
 */
package com.lanmenex.smartlife.scan;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

/**
 * The two things a scanned code can do: share a house with the account it names, or accept a
 * device shared by code.
 */
public class ScanMainModel extends BaseModel {
    private final UserRepository mUserRepository;
    private final DeviceRepository mDeviceRepository;

    public ScanMainModel(Application application) {
        super(application);
        mUserRepository = new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(application));
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public void shareHouse(int houseId, String account, OnViewStateCallback<Object> callback) {
        // The repository reports to the callback itself; no adapting happens here.
        mUserRepository.shareHouse(houseId, account, callback);
    }

    public void shareDeviceByShareCode(String code, OnViewStateCallback<Object> callback) {
        mDeviceRepository.shareDeviceByShareCode(code, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object result) {
                // The raw result is wrapped unchanged.
                callback.onCallback(ViewState.ofSuccess(result));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                // Failures carry the server's error code and message into ViewState.ofError so the
                // view can show them.
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }
}
