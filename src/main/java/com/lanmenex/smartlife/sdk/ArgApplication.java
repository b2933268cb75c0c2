package com.lanmenex.smartlife.sdk;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.lanmenex.smartlife.common.callback.AddFamilyCallback;
import com.lanmenex.smartlife.sdk.exception.WCloudError;
import com.lanmenex.smartlife.sdk.listener.CommonListener;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.push.entity.ArgCloudPushOption;

/**
 * Application base of an app built on the SDK: push registration of the installation and binding
 * of the logged-in account to it, through the Aliyun push service.
 */
public abstract class ArgApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Registers this installation with the push service; on success the callback gets the
     * installation's push device id. The vendor channels of {@code option} (Xiaomi, OPPO, Meizu)
     * are the push service's business; the local push stand-in has none of them.
     */
    public void registerPushService(ArgCloudPushOption option, WCloudHttpCallback<String> callback) {
        pushService().register(this, new CommonCallback() {
            @Override
            public void onSuccess(String deviceId) {
                callback.argHttpSuccessCallback(deviceId);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                callback.argHttpFailureCallback(new WCloudHTTPError(toInt(errorCode), errorMessage));
            }
        });
    }

    /**
     * Binds the logged-in account (its uid) to this installation, so pushes for it arrive here.
     */
    public void bindAccount(String uid, WCloudHttpCallback<String> callback) {
        pushService().bindAccount(uid, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                callback.argHttpSuccessCallback(response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                callback.argHttpFailureCallback(new WCloudHTTPError(toInt(errorCode), errorMessage));
            }
        });
    }

    public void unbindAccount(CommonListener listener) {
        pushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                listener.onSuccess();
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                listener.onFailure(new WCloudError(errorCode, errorMessage));
            }
        });
    }

    /**
     * @param callback on success gets the account that was bound (null when none was)
     */
    public void unbindAccount(AddFamilyCallback<String> callback) {
        pushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                callback.onFailure(errorCode, errorMessage, null);
            }
        });
    }

    private CloudPushService pushService() {
        PushServiceFactory.init(this);
        return PushServiceFactory.getCloudPushService();
    }

    private static int toInt(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
