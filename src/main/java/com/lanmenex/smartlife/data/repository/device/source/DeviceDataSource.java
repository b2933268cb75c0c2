/*
 * Contract for the remote device operations that DeviceRepository forwards to. Each method returns
 * void and delivers its outcome only through its callback. Some methods take the app's
 * OnViewStateCallback and others take the SDK's WCloudHttpCallback. For sendCommand and
 * shareGroupByAccount the repository adapts view-state callbacks with createCallback, so
 * implementations of those two always see the SDK callback type.
 */
package com.lanmenex.smartlife.data.repository.device.source;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.sdk.device.WCloudDeviceRegistration;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnDailyCount;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBindResult;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.List;
import java.util.Map;

public interface DeviceDataSource {

    /**
     * The result carries the device created by binding.
     */
    void bindDevice(WCloudCreateDevice device, OnViewStateCallback<WCloudDevice> callback);


    /**
     * Two unbind forms: one takes the full stored detail and the other only the id, and both
     * report through a view-state callback.
     */
    void unbindDevice(DeviceDetail device, OnViewStateCallback<Object> callback);

    void unbindDevice(String deviceId, OnViewStateCallback<Object> callback);


    /**
     * Moves every listed device into the given room in one request.
     */
    void modifyDeviceRoom(List<DeviceDetail> deviceList, RoomDetail room, OnViewStateCallback<Object> callback);

    void modifyDeviceName(DeviceDetail device, String deviceName, OnViewStateCallback<WCloudDeviceBasicInfo> callback);


    void shareDeviceByAccount(String devId, String account, OnViewStateCallback<Object> callback);

    void fetchDeviceShareCode(String deviceId, OnViewStateCallback<String> callback);

    /**
     * Accepting a share code reports through the raw SDK callback, unlike the account-based share
     * above.
     */
    void shareDeviceByShareCode(String shareCode, WCloudHttpCallback<Object> callback);


    void fetchDeviceBasicInfo(String deviceId, OnViewStateCallback<WCloudDeviceBasicInfo> callback);

    /**
     * Called both with createCallback-wrapped callbacks and with raw ones from the JSON-string
     * path of DeviceRepository.
     */
    void sendCommand(WCloudDeviceRegistration.CommandParams commandParams, WCloudHttpCallback<Object> callBack);


    void fetchDeviceStatus(String userId, String productKey, String deviceId,
                           WCloudHttpCallback<WCloudDeviceStatus> callback);

    /**
     * Takes the same user, product key and device id as fetchDeviceStatus.
     */
    void fetchDeviceParingToken(String userId, String productKey, String deviceId,
                                WCloudHttpCallback<WCloudParingToken> callBack);

    /**
     * Looks up a bind result by token alone.
     */
    void checkDeviceInCloud(String token, WCloudHttpCallback<WCloudDeviceBindResult> callback);

    /**
     * Shares a whole house, identified by its integer id, with an account.
     */
    void shareGroupByAccount(int houseId, String account, WCloudHttpCallback<Object> callback);

    void fetchCameraWarnInfo(String modelId, Map<String, Object> map, OnViewStateCallback<WCloudCameraWarnInfo> callback);

    void fetchCameraCloudBackInfo(Map<String, Object> map, OnViewStateCallback<WCloudCameraCloudBackInfo> callback);

    /**
     * The only camera query that reports through WCloudHttpCallback; the others use view-state
     * callbacks.
     */
    void getCameraWarnDailyNum(
            String deviceId, Map<String, Object> params,
            WCloudHttpCallback<WCloudCameraWarnDailyCount> callback);

    void getCameraCloudStatus(String deviceId, OnViewStateCallback<WCloudCameraCloudStatus> callback);

    /**
     * Parameters are passed as an untyped map, so key names and value types are set by the caller.
     */
    void openCameraCloud(Map<String, Object> params, OnViewStateCallback<Object> callback);

}
