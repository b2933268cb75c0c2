/*
 * Drives the camera settings screen along two paths. Basic info goes through the model and is
 * posted as a ViewState. Status, control and firmware requests go as topic messages through
 * ControlDelegateService, each with its own listener. The view model is also registered as a topic
 * listener from construction to onCleared, so firmware pushes arrive unasked. Both firmware
 * replies and pushes end in onTopicMessage, which passes on only those whose device id equals
 * mDeviceId. getDeviceById, checkFirmwareInfo and updateFirmware set that field.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.entity.FirmwareUpdateInfo;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicDefMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The camera settings screen: basic info from the cloud; status, controls and firmware over the
 * topic channel. Firmware replies and the upgrade's pushes (300015-300018) of this camera go to
 * getFirmwareUpdate.
 */
public class DeviceCameraSettingViewModel extends BaseViewModel<DeviceCameraSettingModel> implements OnTopicListener {

    /** Asked in this order, so that sd_status is read before sd_storage. */
    private static final String[] STATUS_KEYS = {"device_sleep", "basic_device_volume", "sd_status", "sd_storage"};

    /**
     * Posted whether the fetch succeeds or fails; the observer reads the ViewState to tell which.
     */
    private final MutableLiveData<ViewState<WCloudDeviceBasicInfo>> mBasicInfo = new MutableLiveData<>();
    private final MutableLiveData<Map<String, String>> mStatus = new MutableLiveData<>();
    private final MutableLiveData<DeviceTopicMessage<FirmwareUpdateInfo>> mFirmwareUpdate = new MutableLiveData<>();
    /**
     * Holds "1" or "0", and only after a successful controlDeviceSleep; getCameraStatus posts
     * sleep state through mStatus instead.
     */
    private final MutableLiveData<String> mDeviceSleepStatus = new MutableLiveData<>();
    private final MutableLiveData<Integer> mDeviceSound = new MutableLiveData<>();
    /**
     * Null until one of the three setters runs; until then only messages whose device id is also
     * null pass the check in onTopicMessage.
     */
    private String mDeviceId;

    public DeviceCameraSettingViewModel(Application application, DeviceCameraSettingModel model) {
        super(application, model);
        // Stays registered for the view model's whole life; onCleared removes it under the same
        // class-name key.
        ControlDelegateService.getInstance().addTopicListener(getClass().getSimpleName(), this);
    }

    public LiveData<DeviceDetail> getDeviceById(String deviceId) {
        mDeviceId = deviceId;
        return mModel.getDeviceById(deviceId);
    }

    public LiveData<ViewState<WCloudDeviceBasicInfo>> getBasicInfo() {
        return mBasicInfo;
    }

    public LiveData<Map<String, String>> getStatus() {
        return mStatus;
    }

    public LiveData<DeviceTopicMessage<FirmwareUpdateInfo>> getFirmwareUpdate() {
        return mFirmwareUpdate;
    }

    public LiveData<String> getDeviceSleepStatus() {
        return mDeviceSleepStatus;
    }

    public LiveData<Integer> getDeviceSound() {
        return mDeviceSound;
    }

    public void fetchDeviceBasicInfo(String deviceId) {
        getShowLoadingViewEvent().postValue(true);
        // Loading is hidden in the callback on success and failure alike, before the state is
        // posted.
        mModel.fetchDeviceBasicInfo(deviceId, state -> {
            getShowLoadingViewEvent().postValue(false);
            mBasicInfo.postValue(state);
        });
    }

    public void checkFirmwareInfo(String deviceId) {
        mDeviceId = deviceId;
        // The reply is routed to the same onTopicMessage as pushes, so it passes through the same
        // command and device filter.
        send(new DeviceTopicMessage<String>(300015, deviceId).setData(""), this::onTopicMessage);
    }

    public void updateFirmware(String deviceId) {
        mDeviceId = deviceId;
        send(new DeviceTopicMessage<String>(300016, deviceId).setData(""), this::onTopicMessage);
    }

    /** Asks for sleep, volume and SD card; the answer is posted to getStatus in STATUS_KEYS order. */
    public void getCameraStatus(String deviceId) {
        // This message carries no device id of its own; the id travels inside the status entry.
        DeviceTopicMessage<List<DeviceStatusMessage<String>>> message = new DeviceTopicMessage<>(300009);
        message.setData(Collections.singletonList(new DeviceStatusMessage<String>(deviceId).addDpStatus(STATUS_KEYS)));
        send(message, msg -> {
            Map<String, Object> reply = JsonUtils.jsonToMap(msg);
            List<Map<String, Object>> list = ResultUtils.getListFromResult(reply, "data");
            // Only the first entry of data is read; missing or empty data leaves points null, and
            // an empty map is posted.
            Map<String, Object> points = list == null || list.isEmpty() ? null : ResultUtils.getMapFromResult(list.get(0), "dp_status");
            Map<String, String> status = new LinkedHashMap<>();
            // The LinkedHashMap keeps STATUS_KEYS order, and absent or null keys are skipped; for
            // example, a reply holding only sd_status 1 posts just {sd_status: "1"}.
            for (String key : STATUS_KEYS) {
                if (points != null && points.get(key) != null) {
                    status.put(key, String.valueOf(points.get(key)));
                }
            }
            mStatus.postValue(status);
        });
    }

    /** Sends a control (e.g. device_restart 1); only errors are shown. */
    public void controlDevice(String deviceId, String key, int value) {
        // An empty done means a successful control changes no LiveData.
        control(deviceId, key, value, () -> {
        });
    }

    public void controlDeviceSound(String deviceId, String key, int volume) {
        control(deviceId, key, volume, () -> mDeviceSound.postValue(volume));
    }

    public void controlDeviceSleep(String deviceId, String key, boolean sleep) {
        // true is sent as 1 and then posted as "1"; false as 0 and "0".
        control(deviceId, key, sleep ? 1 : 0, () -> mDeviceSleepStatus.postValue(sleep ? "1" : "0"));
    }

    /** 300013 {key: value}; done runs when the device answers code 0. */
    private void control(String deviceId, String key, int value, Runnable done) {
        getShowLoadingViewEvent().postValue(true);
        send(new DeviceTopicDefMessage(300013, deviceId).addProperty(key, value), msg -> {
            getShowLoadingViewEvent().postValue(false);
            Map<String, Object> reply = JsonUtils.jsonToMap(msg);
            Object code = reply.get("code");
            // A missing or non-Integer code counts as failure and is reported with code -1 and the
            // reply's msg.
            if (code instanceof Integer && (int) code == 0) {
                done.run();
            } else {
                getShowErrorViewEvent().postValue(ViewState.ofError(code instanceof Integer ? (int) code : -1,
                        ResultUtils.getStringFromResult(reply, "msg")));
            }
        });
    }

    /**
     * Lets reply handlers throw, for example on a parse error; send catches and logs what they
     * throw.
     */
    private interface Reply {
        void accept(String msg) throws Exception;
    }

    private void send(DeviceTopicMessage<?> message, Reply reply) {
        // Each request gets a new listener, separate from the one registered in the constructor;
        // its connection callback does nothing.
        ControlDelegateService.getInstance().sendTopMessage(message, new OnTopicListener() {
            @Override
            public void onTopicMessage(String msg) {
                try {
                    reply.accept(msg);
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onConnectActive(boolean isActive) {
            }
        });
    }

    /** Firmware replies and pushes of this camera. */
    @Override
    public void onTopicMessage(String msg) {
        try {
            // Every message reaching here is parsed as a firmware message; one that does not parse
            // is logged and dropped.
            DeviceTopicMessage<FirmwareUpdateInfo> message = GsonUtils.fromJson(msg,
                    new TypeToken<DeviceTopicMessage<FirmwareUpdateInfo>>() {
                    }.getType());
            // Inclusive range: 300014, or a message for another device, is dropped.
            if (message.getCommand() >= 300015 && message.getCommand() <= 300018
                    && TextUtils.equals(message.getDeviceId(), mDeviceId)) {
                mFirmwareUpdate.postValue(message);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onConnectActive(boolean isActive) {
    }

    @Override
    protected void onCleared() {
        // Removed under the key used in the constructor, so this instance stops getting pushes.
        ControlDelegateService.getInstance().removeTopicListener(getClass().getSimpleName());
        super.onCleared();
    }
}
