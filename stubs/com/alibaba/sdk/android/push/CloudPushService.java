// Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no
// public registry serves: the push service of this app installation.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    /**
     * Registers this installation; on success the response is its device id.
     */
    void register(Context context, CommonCallback callback);

    /**
     * @return the device id of this installation, or null before register succeeded
     */
    String getDeviceId();

    /**
     * Binds an account to this installation; pushes for that account are shown here.
     */
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);
}
