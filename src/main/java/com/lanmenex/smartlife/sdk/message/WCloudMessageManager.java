package com.lanmenex.smartlife.sdk.message;

import com.lanmenex.smartlife.sdk.message.entity.WCloudParentPushMessage;
import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

/**
 * The user's messages (device events), page by page.
 */
public class WCloudMessageManager {
    private static final WCloudMessageManager INSTANCE = new WCloudMessageManager();

    public static WCloudMessageManager sharedInstance() {
        return INSTANCE;
    }

    /**
     * @param pageNum  page to fetch, counted from 1
     * @param pageSize messages per page
     */
    public void fetchUserMsgList(String userId, String appId, String pushType, int pageNum, int pageSize,
                                 WCloudHttpCallback<WCloudParentPushMessage> callback) {
        HttpUtils.execute(HttpUtils.service().fetchUserMsgList(userId, appId, pushType, pageNum, pageSize), callback);
    }
}
