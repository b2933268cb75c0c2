package com.lanmenex.smartlife.sdk.user;

import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

/**
 * The user's shares: what I share, what is shared with me, and ending a share.
 */
public class WCloudUserManager {

    public void fetchMyShareAndAcceptDevices(WCloudHttpCallback<WCloudUserShareAndAcceptPlus> callback) {
        HttpUtils.execute(HttpUtils.service().fetchMyShareAndAcceptDevices(), callback);
    }

    /**
     * Removes {@code username} from the members of the house.
     */
    public void deleteShareUser(String username, int houseId, WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().deleteShareUser(HttpUtils.params("username", username, "house_id", houseId)), callback);
    }

    /**
     * Ends the share of the device with {@code username}.
     */
    public void deleteShareDevice(String username, String deviceId, WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().deleteShareUser(HttpUtils.params("username", username, "device_id", deviceId)), callback);
    }
}
