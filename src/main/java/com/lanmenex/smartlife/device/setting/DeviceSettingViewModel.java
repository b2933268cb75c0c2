/*
 * Backs the device settings screens. It loads the device, house and room data from the model and
 * runs delete, share, share-code, basic-info, rename and room-change requests, raising the loading
 * event before each call and publishing the result through a dedicated LiveData. At construction
 * it registers as a topic listener with the control service, and it unregisters in onCleared.
 * Incoming topic messages are parsed in onMessage and routed by their command value to either the
 * filter-life percentage or the firmware-update LiveData. Firmware commands go through
 * sendMessage, which arms a 30-second main-thread timeout that clears the loading view if no reply
 * comes back.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.entity.FirmwareUpdateInfo;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.react.ReactNativeManager;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Device information set page management
 *
 */
public class DeviceSettingViewModel extends BaseViewModel<DeviceSettingModel> implements OnTopicListener {
    /**
     * Set once by the first getDeviceById call; modifyDeviceName reads its current value, so
     * rename works only after that call has been made.
     */
    private LiveData<DeviceDetail> mDeviceDetail;
    /**
     * Must be set through setDeviceId before checkDeviceUsePeriod is used, because that request is
     * built from it and updateDeviceStatus compares incoming reports against it.
     */
    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    //Device information retrieval status
    private MutableLiveData<ViewState<WCloudDeviceBasicInfo>> basicInfo = new MutableLiveData<>();

    //Device useful life
    private MutableLiveData<String> deviceUsePeriod = new MutableLiveData<>();

    //Delete device status
    private MutableLiveData<ViewState<Object>> deleteDevice = new MutableLiveData<>();

    //Device sharing status
    private MutableLiveData<ViewState<Object>> shareDevice = new MutableLiveData<>();

    //Device sharing code
    private MutableLiveData<ViewState<String>> shareCode = new MutableLiveData<>();

    //Device name modification result
    private MutableLiveData<WCloudDeviceBasicInfo> modifyDeviceName = new MutableLiveData<>();

    public MutableLiveData<ViewState<WCloudDeviceBasicInfo>> getBasicInfo() {
        return basicInfo;
    }

    public MutableLiveData<String> getDeviceUsePeriod() {
        return deviceUsePeriod;
    }

    public MutableLiveData<ViewState<Object>> getDeleteDevice() {
        return deleteDevice;
    }

    public MutableLiveData<ViewState<Object>> getShareDevice() {
        return shareDevice;
    }

    public MutableLiveData<ViewState<String>> getShareCode() {
        return shareCode;
    }

    public MutableLiveData<WCloudDeviceBasicInfo> getModifyDeviceName() {
        return modifyDeviceName;
    }

    public LiveData<HouseDetail> getHouseDetail() {
        return mModel.getHouseDetail();
    }

    public DeviceSettingViewModel(@NonNull Application application, DeviceSettingModel model) {
        super(application, model);
        // The listener is keyed by the simple class name, and onCleared removes it with the same
        // key.
        ControlDelegateService.getInstance().addTopicListener(getClass().getSimpleName(), this);
    }

    private final MutableLiveData<DeviceTopicMessage<FirmwareUpdateInfo>> mFirmwareUpdate = new MutableLiveData<>();

    public LiveData<DeviceTopicMessage<FirmwareUpdateInfo>> getFirmwareUpdate() {
        return mFirmwareUpdate;
    }

    /**
     * Fed from mDeviceDetail in getDeviceById. As a MediatorLiveData it follows that source only
     * while it has an active observer.
     */
    final MediatorLiveData<String> mPluginVersion = new MediatorLiveData<>();

    public LiveData<String> getPluginVersion() {
        return mPluginVersion;
    }

    public LiveData<DeviceDetail> getDeviceById(String device) {
        // The LiveData is created on the first call only, and later calls return it whatever
        // device id they pass. This keeps the plugin-version source from being added more than
        // once.
        if (mDeviceDetail == null) {
            mDeviceDetail = mModel.getDeviceById(device);
            mPluginVersion.addSource(mDeviceDetail, n -> {
                if (n != null) {
                    // Each non-null device emission starts a new plugin-info lookup by product
                    // key. Errors and completion are ignored, so a failed lookup leaves the last
                    // version in place.
                    ReactNativeManager.getPluginInfo(n.getProductKey(), device)
                            .subscribe(new Observer<ReactNativeManager.PackageInfo>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Only the latest subscription is kept here, overwriting any
                                    // earlier one; onCleared disposes it.
                                    mDisposable = d;
                                }

                                @Override
                                public void onNext(@NonNull ReactNativeManager.PackageInfo info) {
                                    if (info != null) {
                                        // postValue is used because this callback may run off the
                                        // main thread.
                                        mPluginVersion.postValue(info.pluginVersion);
                                    }
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
            });
        }
        return mDeviceDetail;
    }

    public String getUserId() {
        return mModel.getUserId();
    }

    /**
     * Delete devices.
     * @param device device
     */
    public void deleteDevice(DeviceDetail device) {
        // The loading view is shown before the request and hidden in the callback before the
        // result is posted. Every request method below follows this pattern.
        getShowLoadingViewEvent().postValue(true);
        mModel.deleteDevice(device, new OnViewStateCallback<Object>() {
            @Override
            public void onCallback(ViewState<Object> data) {
                getShowLoadingViewEvent().postValue(false);
                deleteDevice.postValue(data);
            }
        });
    }

    /**
     * deviceShare By Account.
     */
    public void shareDeviceByAccount(String deviceId, String account) {
        getShowLoadingViewEvent().postValue(true);
        mModel.shareDeviceByAccount(deviceId, account, new OnViewStateCallback<Object>() {
            @Override
            public void onCallback(ViewState<Object> data) {
                getShowLoadingViewEvent().postValue(false);
                shareDevice.postValue(data);
            }
        });
    }

    /**
     * Fetch the device share code.
     * @param deviceId
     */
    public void fetchDeviceShareCode (String deviceId) {
        getShowLoadingViewEvent().postValue(true);
        mModel.fetchDeviceShareCode (deviceId, new OnViewStateCallback<String>() {
            @Override
            public void onCallback(ViewState<String> data) {
                getShowLoadingViewEvent().postValue(false);
                shareCode.postValue(data);
            }
        });
    }

    /**
     * Fetch Device basicInfo.
     */
    public void fetchDeviceBasicInfo(String deviceId) {
        getShowLoadingViewEvent().postValue(true);
        mModel.fetchDeviceBasicInfo(deviceId, new OnViewStateCallback<WCloudDeviceBasicInfo>() {
            @Override
            public void onCallback(ViewState<WCloudDeviceBasicInfo> data) {
                getShowLoadingViewEvent().postValue(false);
                basicInfo.postValue(data);
            }
        });
    }

    /**
     * Modify device names.
     * @param deviceId deviceId
     * @param newName name
     */
    public void modifyDeviceName(String deviceId, String newName) {
        // Nothing is posted if the device detail has not loaded yet; an empty name shows the hint.
        if (mDeviceDetail.getValue() != null) {
            if (TextUtils.isEmpty(newName)) {
                getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.common_input_20_hint)));
                return;
            }

            // An unchanged name skips the request and posts an empty WCloudDeviceBasicInfo, so the
            // observer still receives a result.
            if (TextUtils.equals(newName, mDeviceDetail.getValue().getName())) {
                modifyDeviceName.postValue(new WCloudDeviceBasicInfo());
                return;
            }

            getShowLoadingViewEvent().postValue(true);
            // The loading view is hidden in onComplete, which runs after either success or error.
            mModel.modifyDeviceName(mDeviceDetail.getValue(), newName, state -> state
                    .onSuccess(modifyDeviceName::postValue)
                    .onError(getShowErrorViewEvent()::postValue)
                    .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
        }
    }

    /**
     * Check for firmware updates
     * @param deviceId
     */
    public void checkFirmwareInfo(String deviceId) {
        sendMessage(deviceId, 300015);

    }

    /**
     * Update firmware
     * @param deviceId
     */
    public void updateFirmware(String deviceId) {
        sendMessage(deviceId, 300016);

    }

    /**
     * Sending messages
     * @param deviceId
     * @param command
     */
    private void sendMessage(String deviceId, int command) {
        // Clears any pending timeout first, so back-to-back commands keep only one timer, which
        // fires 30 × 1000 = 30000 ms after the latest send.
        mMessageTimeOut.removeCallbacksAndMessages(null);
        mMessageTimeOut.sendEmptyMessageDelayed(0, 30 * 1000);

        getShowLoadingViewEvent().postValue(true);
        DeviceTopicMessage<String> message = new DeviceTopicMessage<>(command, deviceId);
        message.setData("");
        // The reply handler passed here routes responses through onMessage, the same path the
        // class-wide listener uses.
        ControlDelegateService.getInstance().sendTopMessage(message, new OnTopicListener() {
            @Override
            public void onTopicMessage(String s) {
                onMessage(s);
            }

            @Override
            public void onConnectActive(boolean b) {

            }
        });
    }

    /**
     * Request to retrieve the life of the filtration unit
     */
    public void checkDeviceUsePeriod() {
        // The request carries one status entry for the current deviceId that asks for the
        // "filter_life" point. It is sent as a JSON string with no reply handler, so the answer
        // arrives through the registered onTopicMessage and is published by updateDeviceStatus.
        DeviceTopicMessage<List<DeviceStatusMessage>> message = new DeviceTopicMessage<>(300009);
        List<DeviceStatusMessage> infoList = new ArrayList<>();
        DeviceStatusMessage<String> topicMessage = new DeviceStatusMessage<>(deviceId);
        topicMessage.addDpStatus(new String[]{"filter_life"});
        infoList.add(topicMessage);
        message.setData(infoList);

        ControlDelegateService.getInstance().sendTopMessage(GsonUtils.toJson(message));
    }

    /**
     * Holds the plugin-info subscription from getDeviceById so it can be disposed when the
     * ViewModel is cleared.
     */
    Disposable mDisposable;

    @Override
    public void onTopicMessage(String s) {
        onMessage(s);
    }

    /**
     * Parses the JSON into a map and switches on its "command" value; commands not listed are
     * ignored. A missing or non-integer command throws, and the exception is caught and logged
     * below.
     */
    public void onMessage(String msg) {
        if (StringUtils.isEmpty(msg)) return;
        try {
            Map object = JsonUtils.jsonToMap(msg);
            int command = (int) ResultUtils.getFromResult(object, "command");
            switch (command) {
                case 300009: {
                    // This reply carries a list of status entries under "data".
                    List<Map<String, Object>> mapList = ResultUtils.getListFromResult(object, "data");
                    updateDeviceStatus(mapList);
                    break;
                }
                case 300007:
                case 300014: {
                    //A single device status report
                    String deviceId = (String) object.get("device_id");
                    Map<String, Object> data = ResultUtils.getMapFromResult(object, "data");
                    // A single report keeps the device id at the top level, so it is copied into
                    // the data map and wrapped as a one-item list, the shape updateDeviceStatus
                    // expects.
                    data.put("device_id", deviceId);
                    updateDeviceStatus(Arrays.asList(data));
                    break;
                }
                case 300015:
                case 300016:
                case 300017:
                case 300018: {
                    //Firmware update responses
                    LogUtils.d(msg);
                    // The whole message is deserialized again with Gson to get a typed payload,
                    // and the loading view shown by sendMessage is cleared.
                    DeviceTopicMessage<FirmwareUpdateInfo> data = GsonUtils.fromJson(msg, new TypeToken<DeviceTopicMessage<FirmwareUpdateInfo>>() {
                    }.getType());
                    getShowLoadingViewEvent().postValue(false);
                    mFirmwareUpdate.postValue(data);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * Publishes the filter life of the tracked device as a percentage. Only the first matching
     * entry that carries a value is used.
     */
    private void updateDeviceStatus(List<Map<String, Object>> mapList) {
        if (mapList == null) return;
        for (Map<String, Object> item : mapList) {
            String deviceId = ResultUtils.getStringFromResult(item, "device_id");
            // Stops the whole scan at the first entry whose id differs from this.deviceId, so
            // later entries are not examined.
            if (!TextUtils.equals(this.deviceId, deviceId)) return;

            Map<String, Object> info = ResultUtils.getMapFromResult(item, "dp_status");
            if (info != null && !TextUtils.isEmpty((String) info.get("filter_life"))) {
                // The reported value is scaled by 10; for example "7" becomes 70 and is posted as
                // "70%". A non-numeric string throws, and onMessage catches it.
                int usePeriod =Integer.valueOf((String) info.get("filter_life")) * 10;
                String usePeriodString = "" + usePeriod + "%";
                deviceUsePeriod.postValue(usePeriodString);
                break;
            }
        }
    }

    @Override
    public void onConnectActive(boolean b) {

    }

    /**
     * Hides the loading view when a command response times out
     */
    private Handler mMessageTimeOut = new Handler(Looper.getMainLooper()) {
        // Any message on this handler clears the loading view. Only empty messages with what 0 are
        // sent to it.
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            getShowLoadingViewEvent().postValue(false);
        }
    };

    @Override
    protected void onCleared() {
        ControlDelegateService.getInstance().removeTopicListener(getClass().getSimpleName());

        // The handler is nulled after its queue is cleared, so no delayed timeout can run after
        // the ViewModel is gone.
        if (mMessageTimeOut != null) {
            mMessageTimeOut.removeCallbacksAndMessages(null);
            mMessageTimeOut = null;
        }

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
        super.onCleared();
    }


    public LiveData<List<RoomDetail>> getCurHouseAllRooms(){
        return mModel.getCurHouseAllRooms();
    }

    public LiveData<RoomDetail> getRoomById(int roomId) {
        return mModel.getRoomById(roomId);
    }

    public void modifyDeviceRoom(DeviceDetail deviceDetail, RoomDetail roomDetail) {
        getShowLoadingViewEvent().postValue(true);
        // The single device is wrapped in a list for the model call. Only errors are surfaced; on
        // success, onComplete just hides the loading view.
        mModel.modifyDeviceRoom(Collections.singletonList(deviceDetail), roomDetail, state -> state
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
