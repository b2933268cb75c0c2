/*
 * Implements the device data source by calling three SDK helpers: device registration, sharing and
 * camera. The calls whose results touch stored devices (bind, unbind, room move and rename) wrap
 * the SDK callback themselves. That way the database write happens before the caller hears of
 * success, and nothing is written on failure. The remaining calls either pass the caller's raw SDK
 * callback straight through or wrap a ViewState callback with createCallback, so which style a
 * caller gets depends on the method. Each instance opens the shared AppDatabase and builds its own
 * SDK helpers.
 */
package com.lanmenex.smartlife.data.repository.device.source;

import android.app.Application;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.sdk.device.WCloudCameraManager;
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
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.share.WCloudShareManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The device calls of the cloud SDK. A call that changes a device the user holds (bind, unbind,
 * rename, move) also changes its stored row once the cloud has agreed, so the screens watching the
 * database follow.
 */
public class DeviceDataSourceImpl extends BaseRepository implements DeviceDataSource {

    /**
     * Shared database instance. Its device dao is where bind, unbind, move and rename keep rows in
     * step with the cloud.
     */
    private final AppDatabase mDatabase;
    /**
     * One SDK helper of each kind per data source. Registration covers binding, naming, location,
     * status, commands and pairing; sharing covers device and house sharing; camera covers alarms
     * and cloud storage.
     */
    private final WCloudDeviceRegistration mRegistration = new WCloudDeviceRegistration();
    private final WCloudShareManager mShareManager = new WCloudShareManager();
    private final WCloudCameraManager mCameraManager = new WCloudCameraManager();

    public DeviceDataSourceImpl(Application application) {
        mDatabase = AppDatabase.getInstance(application);
    }

    @Override
    public void bindDevice(WCloudCreateDevice device, OnViewStateCallback<WCloudDevice> callback) {
        mRegistration.bindDevice(device, new WCloudHttpCallback<WCloudDevice>() {
            @Override
            public void argHttpSuccessCallback(WCloudDevice result) {
                // A null result still reports success but stores nothing.
                if (result != null) {
                    DeviceDetail detail = new DeviceDetail().convert(result);
                    // The new device gets the count of devices already stored for its house as its
                    // sort, which places it last. With rows sorted 0, 1 and 2, the new one gets 3.
                    detail.setSort(mDatabase.deviceDao().loadAllDevicesByHouseId(detail.getHouseId()).size());
                    // insertDevices takes a list, so the single row is wrapped in one.
                    List<DeviceDetail> devices = new ArrayList<>();
                    devices.add(detail);
                    mDatabase.deviceDao().insertDevices(devices);
                }
                // Reported after the insert, so a screen reacting to success already finds the row
                // stored.
                callback.onCallback(ViewState.ofSuccess(result));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void unbindDevice(DeviceDetail device, OnViewStateCallback<Object> callback) {
        // Delegates by id, so both overloads behave the same.
        unbindDevice(device.getDeviceId(), callback);
    }

    @Override
    public void unbindDevice(String deviceId, OnViewStateCallback<Object> callback) {
        mRegistration.unbindDevice(deviceId, new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object result) {
                // The row is removed only after the cloud confirms. On failure it stays, matching
                // the cloud.
                mDatabase.deviceDao().deleteDeviceById(deviceId);
                callback.onCallback(ViewState.ofSuccess(result));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void modifyDeviceRoom(List<DeviceDetail> deviceList, RoomDetail room, OnViewStateCallback<Object> callback) {
        // The cloud call needs ids only. The full objects are kept for the local update after
        // success.
        List<String> deviceIds = new ArrayList<>();
        for (DeviceDetail device : deviceList) {
            deviceIds.add(device.getDeviceId());
        }
        mRegistration.modifyDeviceLocation(deviceIds, room.getHouseId(), room.getRoomId(), new WCloudHttpCallback<Object>() {
            @Override
            public void argHttpSuccessCallback(Object result) {
                // Changes the caller's objects in place, copying the house, room id and room name.
                // The stored rows then show the new room without another fetch, and the caller's
                // list reflects it too.
                for (DeviceDetail device : deviceList) {
                    device.setHouseId(room.getHouseId());
                    device.setRoomId(room.getRoomId());
                    device.setRoomName(room.getName());
                }
                mDatabase.deviceDao().updateDevices(deviceList);
                callback.onCallback(ViewState.ofSuccess(result));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void modifyDeviceName(DeviceDetail device, String deviceName, OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mRegistration.modifyDeviceName(device.getDeviceId(), deviceName, new WCloudHttpCallback<WCloudDeviceBasicInfo>() {
            @Override
            public void argHttpSuccessCallback(WCloudDeviceBasicInfo result) {
                // The passed object is changed and saved only once the cloud accepts the name. A
                // failure leaves both the object and its row with the old name.
                device.setName(deviceName);
                mDatabase.deviceDao().updateDevice(device);
                callback.onCallback(ViewState.ofSuccess(result));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    @Override
    public void shareDeviceByAccount(String devId, String account, OnViewStateCallback<Object> callback) {
        // Sharing and lookup calls touch no stored rows. Those taking an OnViewStateCallback go
        // through createCallback; the others pass the caller's SDK callback unchanged.
        mShareManager.shareDevice(devId, account, createCallback(callback));
    }

    @Override
    public void fetchDeviceShareCode(String deviceId, OnViewStateCallback<String> callback) {
        mShareManager.fetchDeviceShareCode(deviceId, createCallback(callback));
    }

    @Override
    public void shareDeviceByShareCode(String shareCode, WCloudHttpCallback<Object> callback) {
        // The caller receives the raw SDK callback, so it handles WCloudHTTPError itself.
        mShareManager.shareDeviceByShareCode(shareCode, callback);
    }

    @Override
    public void fetchDeviceBasicInfo(String deviceId, OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mRegistration.fetchDeviceBasicInfo(deviceId, createCallback(callback));
    }

    @Override
    public void sendCommand(WCloudDeviceRegistration.CommandParams commandParams, WCloudHttpCallback<Object> callBack) {
        // Commands are passed through as given. Nothing here waits for or records the device's
        // reaction.
        mRegistration.sendCommand(commandParams, callBack);
    }

    /**
     * The cloud asks for the device id only.
     */
    @Override
    public void fetchDeviceStatus(String userId, String productKey, String deviceId,
                                  WCloudHttpCallback<WCloudDeviceStatus> callback) {
        mRegistration.fetchDeviceStatus(deviceId, callback);
    }

    @Override
    public void fetchDeviceParingToken(String userId, String productKey, String deviceId,
                                       WCloudHttpCallback<WCloudParingToken> callBack) {
        // All three identifiers are forwarded, unlike in fetchDeviceStatus.
        mRegistration.fetchDeviceParingToken(userId, productKey, deviceId, callBack);
    }

    /**
     * The cloud looks the device up by the pairing token it was given.
     */
    @Override
    public void checkDeviceInCloud(String token, WCloudHttpCallback<WCloudDeviceBindResult> callback) {
        mRegistration.checkDeviceInCloud(token, callback);
    }

    @Override
    public void shareGroupByAccount(int houseId, String account, WCloudHttpCallback<Object> callback) {
        // Shares a whole house, by its id, with another account.
        mShareManager.shareHouse(houseId, account, callback);
    }

    @Override
    public void fetchCameraWarnInfo(String modelId, Map<String, Object> map, OnViewStateCallback<WCloudCameraWarnInfo> callback) {
        // The parameter map is forwarded unchanged.
        mCameraManager.fetchCameraWarnInfo(modelId, map, createCallback(callback));
    }

    @Override
    public void fetchCameraCloudBackInfo(Map<String, Object> map, OnViewStateCallback<WCloudCameraCloudBackInfo> callback) {
        mCameraManager.fetchCameraCloudBackInfo(map, createCallback(callback));
    }

    @Override
    public void getCameraWarnDailyNum(String deviceId, Map<String, Object> params,
                                      WCloudHttpCallback<WCloudCameraWarnDailyCount> callback) {
        // Unlike its neighbours, this one hands back the raw SDK callback.
        mCameraManager.getCameraWarnDailyNum(deviceId, params, callback);
    }

    @Override
    public void getCameraCloudStatus(String deviceId, OnViewStateCallback<WCloudCameraCloudStatus> callback) {
        mCameraManager.getCameraCloudStatus(deviceId, createCallback(callback));
    }

    @Override
    public void openCameraCloud(Map<String, Object> params, OnViewStateCallback<Object> callback) {
        mCameraManager.openCameraCloud(params, createCallback(callback));
    }
}
