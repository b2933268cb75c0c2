package com.lanmenex.smartlife.sdk.share;

import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.Map;

/**
 * Sharing a device, a house or a room with another account, by account name or by share code.
 */
public class WCloudShareManager {

    public void shareDevice(String deviceId, String account, WCloudHttpCallback<Object> callback) {
        share(HttpUtils.params("account", account, "device_id", deviceId), callback);
    }

    public void shareHouse(int houseId, String account, WCloudHttpCallback<Object> callback) {
        share(HttpUtils.params("account", account, "house_id", houseId), callback);
    }

    public void shareRoom(int roomId, String account, WCloudHttpCallback<Object> callback) {
        share(HttpUtils.params("account", account, "room_id", roomId), callback);
    }

    /**
     * Sets the nickname the house's members see for the member {@code username}.
     */
    public void updateShareMemberNickName(String newName, String username, int houseId, WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().modifyShareUserNickName(HttpUtils.params(
                "nick_name", newName, "username", username, "house_id", houseId)), callback);
    }

    /**
     * @param callback gets the share code of the device (shown as a QR code to the receiver)
     */
    public void fetchDeviceShareCode(String deviceId, WCloudHttpCallback<String> callback) {
        HttpUtils.execute(HttpUtils.service().fetchDeviceShareCode(HttpUtils.params("device_id", deviceId)), callback);
    }

    /**
     * Accepts the device the share code stands for: it is then shared with the caller.
     */
    public void shareDeviceByShareCode(String shareCode, WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().shareDeviceByShareCode(shareCode, HttpUtils.params()), callback);
    }

    private void share(Map<String, Object> body, WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().share(body), callback);
    }
}
