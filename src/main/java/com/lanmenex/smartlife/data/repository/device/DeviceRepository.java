/*
 * Single entry point for device data. Local lookups and writes go to the device DAO of the app
 * database, and remote operations are handed to DeviceDataSource. Most callbacks pass through
 * unchanged. sendCommand with CommandParams and shareGroupByAccount are different: they receive an
 * OnViewStateCallback and adapt it through createCallback, inherited from BaseRepository, because
 * the data source expects a WCloudHttpCallback. The string overload of sendCommand first parses
 * JSON into a parameter map and turns parse failures into HTTP-style errors.
 */
package com.lanmenex.smartlife.data.repository.device;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSource;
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

import java.util.List;
import java.util.Map;

public class DeviceRepository extends BaseRepository {

    /**
     * Remote operations; this class does no network work of its own.
     */
    private final DeviceDataSource mDataSource;
    private final AppDatabase mDatabase;

    public DeviceRepository(
            DeviceDataSource dataSource,
            AppDatabase database) {
        this.mDataSource = dataSource;
        this.mDatabase = database;
    }


    /**
     * Reads the DAO on the calling thread and always reports a success state. Whatever the DAO
     * returns, including the no-match case, is wrapped as is, and no failure state is produced
     * here.
     */
    public void getDeviceById(String deviceId, OnViewStateCallback<DeviceDetail> callback) {
        DeviceDetail deviceDetail = mDatabase.deviceDao().getDeviceById(deviceId);
        callback.onCallback(ViewState.ofSuccess(deviceDetail));
    }

    /**
     * Observable version of the lookup; observers receive later database changes instead of a
     * single read.
     */
    public LiveData<DeviceDetail> getDevice(String devId) {
        return mDatabase.deviceDao().loadDeviceById(devId);
    }

    public void bindDevice(WCloudCreateDevice device, OnViewStateCallback<WCloudDevice> callback) {
        mDataSource.bindDevice(device, callback);
    }

    public void unbindDevice(DeviceDetail device, OnViewStateCallback<Object> callback) {
        mDataSource.unbindDevice(device, callback);
    }

    public void unbindDevice(String devId, OnViewStateCallback<Object> callback) {
        mDataSource.unbindDevice(devId, callback);
    }


    /**
     * Both list queries run on the calling thread, and which devices each one includes is decided
     * by its DAO query.
     */
    public List<DeviceDetail> getDeviceList(int houseId) {
        return mDatabase.deviceDao().loadAllDevicesByHouseId(houseId);
    }

    public List<DeviceDetail> getCloudDeviceList(int houseId) {
        return mDatabase.deviceDao().loadCloudDevices(houseId);
    }

    // 更新本地数据库
    public void updateDeviceList(List<DeviceDetail> devices) {
        mDatabase.deviceDao().updateDevices(devices);
    }

    public void updateDevice(DeviceDetail device) {
        mDatabase.deviceDao().updateDevice(device);
    }


    /**
     * The room change and the rename are only forwarded. Whether the local rows are updated
     * afterwards depends on the data source, not on this class.
     */
    public void modifyDeviceRoom(List<DeviceDetail> deviceList, RoomDetail room, OnViewStateCallback<Object> callback) {
        mDataSource.modifyDeviceRoom(deviceList, room, callback);
    }

    public void modifyDeviceName(DeviceDetail device, String deviceName, OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mDataSource.modifyDeviceName(device, deviceName, callback);
    }

    public void shareDeviceByAccount(String devId, String account, OnViewStateCallback<Object> callback) {
        mDataSource.shareDeviceByAccount(devId, account, callback);
    }

    public void fetchDeviceShareCode(String devId, OnViewStateCallback<String> callback) {
        mDataSource.fetchDeviceShareCode(devId, callback);
    }

    public void shareDeviceByShareCode(String shareCode, WCloudHttpCallback<Object> callback) {
        mDataSource.shareDeviceByShareCode(shareCode, callback);
    }

    public void fetchDeviceBasicInfo(String devId, OnViewStateCallback<WCloudDeviceBasicInfo> callback) {
        mDataSource.fetchDeviceBasicInfo(devId, callback);
    }

    /**
     * createCallback converts the caller's view-state callback into the WCloudHttpCallback that
     * the data source requires.
     */
    public void sendCommand(WCloudDeviceRegistration.CommandParams cmdParams, OnViewStateCallback<Object> callback) {
        mDataSource.sendCommand(cmdParams, createCallback(callback));
    }


    public void sendCommand(String devId, String cmdParams, WCloudHttpCallback<Object> callback) {
        try {
            // cmdParams must be a JSON object. For example, {"switch":1} becomes a map with key
            // switch and value 1.0, because Gson reads untyped numbers as Double.
            Map<String, Object> params = GsonUtils.fromJson(cmdParams, new TypeToken<Map<String, Object>>() {}.getType());
            mDataSource.sendCommand(new WCloudDeviceRegistration.CommandParams(devId, params), callback);
        } catch (Exception e) {
            // Malformed JSON, and any exception thrown synchronously by the data source call,
            // reaches the callback as an error with code -1 and the exception message. Nothing is
            // thrown to the caller.
            callback.argHttpFailureCallback(new WCloudHTTPError(-1, e.getMessage()));
        }
    }


    /**
     * Status and pairing-token requests take the same user, product key and device id, and use the
     * raw SDK callback.
     */
    public void fetchDeviceStatus(String userId, String productKey, String devId,
                                  WCloudHttpCallback<WCloudDeviceStatus> callback) {
        mDataSource.fetchDeviceStatus(userId, productKey, devId, callback);
    }

    public void fetchDeviceParingToken(String userId, String productKey, String devId,
                                       WCloudHttpCallback<WCloudParingToken> callback) {
        mDataSource.fetchDeviceParingToken(userId, productKey, devId, callback);
    }

    public void checkDeviceInCloud(String token,
                                   WCloudHttpCallback<WCloudDeviceBindResult> callback) {
        mDataSource.checkDeviceInCloud(token, callback);
    }

    /**
     * House sharing goes through createCallback like the command overload above, so the caller
     * gets view-state results.
     */
    public void shareGroupByAccount(int houseId, String account, OnViewStateCallback<Object> callback) {
        mDataSource.shareGroupByAccount(houseId, account, createCallback(callback));
    }

    /**
     * The camera operations are forwarded unchanged. Only the daily warning count uses a
     * WCloudHttpCallback.
     */
    public void fetchCameraWarnInfo(String modelId, Map<String, Object> map, OnViewStateCallback<WCloudCameraWarnInfo> callback) {
        mDataSource.fetchCameraWarnInfo(modelId, map, callback);
    }


    public void fetchCameraCloudBackInfo(Map<String, Object> params, OnViewStateCallback<WCloudCameraCloudBackInfo> callback) {
        mDataSource.fetchCameraCloudBackInfo(params, callback);
    }

    public void getCameraWarnDailyNum(String deviceId, Map<String, Object> params, WCloudHttpCallback<WCloudCameraWarnDailyCount> callback) {
        mDataSource.getCameraWarnDailyNum(deviceId, params, callback);
    }

    public void getCameraCloudStatus(String deviceId, OnViewStateCallback<WCloudCameraCloudStatus> callback) {
        mDataSource.getCameraCloudStatus(deviceId, callback);
    }

    public void openCameraCloud(Map<String, Object> params, OnViewStateCallback<Object> callback) {
        mDataSource.openCameraCloud(params, callback);
    }

}
