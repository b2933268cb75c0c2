/*
 * Wraps the cloud's device calls. Each method turns its arguments into a path value or a body
 * built by HttpUtils.params, then passes that call and the caller's callback to HttpUtils.execute,
 * which delivers the result; no state is kept between calls. For a new device,
 * fetchDeviceParingToken gives the token the device is handed. checkDeviceInCloud asks with that
 * token whether the device has been bound. bindDevice sends a filled WCloudCreateDevice, token
 * included.
 */
package com.lanmenex.smartlife.sdk.device;

import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBindResult;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;
import java.util.Map;

/**
 * A user's devices in the cloud: pairing and binding, unbinding, name and room, information,
 * state and commands.
 */
public class WCloudDeviceRegistration {

    /**
     * A pairing token for a device about to be set up; the device presents it to the cloud.
     */
    public void fetchDeviceParingToken(String userId, String productKey, String deviceId,
                                       WCloudHttpCallback<WCloudParingToken> callback) {
        // The body keys are the server's snake_case names; deviceId names a device that is not yet
        // bound.
        HttpUtils.execute(HttpUtils.service().fetchDeviceParingToken(HttpUtils.params(
                "user_id", userId, "product_key", productKey, "device_id", deviceId)), callback);
    }

    /**
     * Whether the device given {@code token} has reached the cloud and been bound.
     */
    public void checkDeviceInCloud(String token, WCloudHttpCallback<WCloudDeviceBindResult> callback) {
        HttpUtils.execute(HttpUtils.service().checkDeviceInCloud(token), callback);
    }

    public void bindDevice(WCloudCreateDevice device, WCloudHttpCallback<WCloudDevice> callback) {
        // Sends all seven fields of the WCloudCreateDevice. House and room ids are ints, so one
        // never set goes out as 0; room 0 is what WCloudDevice uses for no room.
        HttpUtils.execute(HttpUtils.service().bindDevice(HttpUtils.params(
                "device_id", device.getDevice_id(),
                "product_key", device.getProduct_key(),
                "mac", device.getMac(),
                "name", device.getName(),
                "house_id", device.getHouse_id(),
                "room_id", device.getRoom_id(),
                "token", device.getToken())), callback);
    }

    public void unbindDevice(String deviceId, WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().unbindDevice(deviceId), callback);
    }

    public void fetchDeviceBasicInfo(String deviceId, WCloudHttpCallback<WCloudDeviceBasicInfo> callback) {
        HttpUtils.execute(HttpUtils.service().fetchDeviceBasicInfo(deviceId), callback);
    }

    public void modifyDeviceName(String deviceId, String name, WCloudHttpCallback<WCloudDeviceBasicInfo> callback) {
        // Only the name goes in the body, through the general modifyDeviceInfo call; the answer is
        // the device's updated basic information.
        HttpUtils.execute(HttpUtils.service().modifyDeviceInfo(deviceId, HttpUtils.params("name", name)), callback);
    }

    /**
     * Moves the devices into the room {@code roomId} of the house {@code houseId}.
     */
    public void modifyDeviceLocation(List<String> deviceIds, int houseId, int roomId, WCloudHttpCallback<Object> callback) {
        // All listed devices move in one request; the list goes into the body as given, next to
        // the two int ids.
        HttpUtils.execute(HttpUtils.service().modifyDeviceLocation(HttpUtils.params(
                "device_ids", deviceIds, "house_id", houseId, "room_id", roomId)), callback);
    }

    public void fetchDeviceStatus(String deviceId, WCloudHttpCallback<WCloudDeviceStatus> callback) {
        HttpUtils.execute(HttpUtils.service().fetchDeviceStatus(deviceId), callback);
    }

    public void sendCommand(CommandParams commandParams, WCloudHttpCallback<Object> callback) {
        // The params map is sent whole as a nested object under "params", keyed like the status
        // map of WCloudDeviceStatus.
        HttpUtils.execute(HttpUtils.service().sendCommand(HttpUtils.params(
                "device_id", commandParams.getDevId(), "params", commandParams.getParams())), callback);
    }

    /**
     * A command for one device: function-point identifiers and the values to set.
     */
    public static class CommandParams {
        /**
         * The map is kept by reference, so changes the caller makes to it before the command is
         * sent are sent too.
         */
        private final String devId;
        private final Map<String, Object> params;

        public CommandParams(String devId, Map<String, Object> params) {
            this.devId = devId;
            this.params = params;
        }

        public String getDevId() {
            return devId;
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
