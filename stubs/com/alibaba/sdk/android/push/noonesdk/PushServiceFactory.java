// Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no
// public registry serves. This local push service has no push channel: it gives the installation
// a device id (kept in the app's preferences), remembers the bound account there, and answers
// every call with success once register has been called.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Unlike the Aliyun push SDK, where register and account binding go through Aliyun's servers and
 * the device id is issued from there, nothing in this stub leaves the device: on first register it
 * makes the device id itself from a random UUID with its dashes removed, and it never delivers a
 * push.
 */
public class PushServiceFactory {
    private static final String PREFS = "alicloud_push_standin";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_ACCOUNT = "account";

    private static LocalPushService sService;

    public static synchronized void init(Context context) {
        if (sService == null) {
            sService = new LocalPushService(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
    }

    /**
     * @return the service; {@link #init(Context)} must have been called
     */
    public static synchronized CloudPushService getCloudPushService() {
        if (sService == null) {
            throw new IllegalStateException("PushServiceFactory.init(context) was not called");
        }
        return sService;
    }

    private static class LocalPushService implements CloudPushService {
        private final SharedPreferences prefs;
        private volatile boolean registered;

        LocalPushService(Context context) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            String deviceId = prefs.getString(KEY_DEVICE_ID, null);
            if (deviceId == null) {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_DEVICE_ID, deviceId).apply();
            }
            registered = true;
            if (callback != null) {
                callback.onSuccess(deviceId);
            }
        }

        @Override
        public String getDeviceId() {
            return registered ? prefs.getString(KEY_DEVICE_ID, null) : null;
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            if (!registered) {
                fail(callback, "not registered");
                return;
            }
            if (TextUtils.isEmpty(account)) {
                fail(callback, "empty account");
                return;
            }
            prefs.edit().putString(KEY_ACCOUNT, account).apply();
            if (callback != null) {
                callback.onSuccess(account);
            }
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            if (!registered) {
                fail(callback, "not registered");
                return;
            }
            String account = prefs.getString(KEY_ACCOUNT, null);
            prefs.edit().remove(KEY_ACCOUNT).apply();
            if (callback != null) {
                callback.onSuccess(account);
            }
        }

        private static void fail(CommonCallback callback, String message) {
            if (callback != null) {
                callback.onFailed("-1", message);
            }
        }
    }
}
