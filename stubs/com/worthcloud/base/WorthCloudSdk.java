// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.listener.OperateListener;

import java.util.Locale;

/**
 * Entry of the SDK: signs the app in to the topic service of the chosen server. The stand-in's
 * service runs in this process (see com.worthcloud.standin.DeviceSide); the sign-in checks that an
 * app id, access key and secret key were given and reports on the SDK's own thread.
 */
public class WorthCloudSdk {
    /** Error code of a sign-in without app id or keys. */
    public static final int ERROR_AUTH = 10001;

    private static final WorthCloudSdk INSTANCE = new WorthCloudSdk();

    public static WorthCloudSdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Application application, MediaControl.Server server, String userId, String appId,
                        String accessKey, String secretKey, OperateListener listener) {
        MediaControl.getInstance().execute(() -> {
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(appId)
                    || TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(secretKey)) {
                MediaControl.getInstance().signOut();
                if (listener != null) {
                    listener.onError(null, ERROR_AUTH, "app id, access key and secret key are required");
                }
                return;
            }
            MediaControl.getInstance().signIn(server, userId, appId);
            if (listener != null) {
                listener.onSuccess(null);
            }
        });
    }

    /** Whether the device's language is Chinese, which the SDK uses for its own texts. */
    public boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return "zh".equals(locale.getLanguage());
    }
}
