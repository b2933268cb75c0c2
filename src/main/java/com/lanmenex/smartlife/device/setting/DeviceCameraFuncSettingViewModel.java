/*
 * Reads and changes two camera function flags for one device over the shared
 * ControlDelegateService topic channel, and publishes the results as LiveData. getCameraFucStatus
 * turns loading on and sends command 300009 asking for "basic_flip" and "basic_indicator". Its
 * reply goes to onMessage, which turns loading off and posts the first device's dp_status map.
 * Each setter sends command 300013 with a single key set to 1 or 0. When the reply's code is 0, it
 * posts the requested value as "1" or "0" to its own LiveData. Every update uses postValue, so the
 * listener callbacks may run on any thread.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class DeviceCameraFuncSettingViewModel extends BaseViewModel<DeviceCameraFuncSettingModel> {

    /**
     * Holds the dp_status map from the latest 300009 reply; its keys are whatever the device
     * returns, not only the two requested ones.
     */
    private final MutableLiveData<Map<String, String>> cameraFuncStatus = new MutableLiveData<>();
    private final MutableLiveData<String> deviceFlipStatusEvent = new MutableLiveData<>();
    private final MutableLiveData<String> deviceIndicatorStatusEvent = new MutableLiveData<>();
    private Handler mMessageTimeOut = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getShowLoadingViewEvent().postValue(false);
        }
    };

    public DeviceCameraFuncSettingViewModel(Application application, DeviceCameraFuncSettingModel model) {
        super(application, model);
    }

    public LiveData<Map<String, String>> getCameraFuncStatus() {
        return cameraFuncStatus;
    }

    public LiveData<String> getDeviceFlipStatus() {
        return deviceFlipStatusEvent;
    }

    public LiveData<String> getDeviceIndicatorStatus() {
        return deviceIndicatorStatusEvent;
    }

    /**
     * Loading is switched on here and switched off in onMessage when any reply reaches this
     * listener.
     */
    public void getCameraFucStatus(String deviceId) {
        getShowLoadingViewEvent().postValue(true);
        DeviceTopicMessage deviceTopicMessage = new DeviceTopicMessage(300009);
        List<DeviceStatusMessage> deviceStatusMessage = new ArrayList<>();
        // The request carries one DeviceStatusMessage for one device, which is why onMessage reads
        // only element 0 of the reply's data list.
        deviceStatusMessage.add(
                new DeviceStatusMessage(deviceId)
                        .addDpStatus(new String[]{"basic_flip", "basic_indicator"})
        );
        deviceTopicMessage.setData(deviceStatusMessage);
        // Replies are forwarded to the public onMessage, so a caller can also feed messages into
        // it directly.
        ControlDelegateService.getInstance().sendTopMessage(deviceTopicMessage, new OnTopicListener() {
            @Override
            public void onTopicMessage(String s) {
                onMessage(s);
            }

            @Override
            public void onConnectActive(boolean b) {
                Log.d("active", Boolean.toString(b));
            }
        });
    }

    /**
     * Sends the caller's key with true as 1 and false as 0, e.g. key "basic_flip" with true sends
     * {"basic_flip":1} under command 300013.
     */
    public void setCameraFlipStatus(String deviceId, String key, final boolean value) {
        DeviceTopicMessage deviceTopicMessage = new DeviceTopicMessage(300013, deviceId);
        Map<String, Integer> statusMap = new HashMap<>();
        statusMap.put(key, value ? 1 :0);
        deviceTopicMessage.setData(statusMap);
        ControlDelegateService.getInstance().sendTopMessage(deviceTopicMessage, new OnTopicListener() {
            @Override
            public void onTopicMessage(String s) {
                try {
                    Map<String, Object> result = JsonUtils.jsonToMap(s);
                    int code =  (int) result.get("code");
                    // Only a reply code of 0 publishes anything; any other code leaves
                    // deviceFlipStatusEvent unchanged.
                    if (code == 0) {
                        // The posted value is the one requested, now confirmed by code 0, not a
                        // value read back from the reply.
                        if (value) {
                            deviceFlipStatusEvent.postValue("1");
                        } else {
                            deviceFlipStatusEvent.postValue("0");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectActive(boolean b) {

            }
        });
    }


    /**
     * Works like setCameraFlipStatus with the same command 300013, but a code-0 reply publishes to
     * deviceIndicatorStatusEvent instead.
     */
    public void setCameraIndicatorStatus(String deviceId, String key, final boolean value) {
        DeviceTopicMessage deviceTopicMessage = new DeviceTopicMessage(300013, deviceId);
        Map<String, Integer> statusMap = new HashMap<>();
        statusMap.put(key, value ? 1 :0);
        deviceTopicMessage.setData(statusMap);
        ControlDelegateService.getInstance().sendTopMessage(deviceTopicMessage, new OnTopicListener() {
            @Override
            public void onTopicMessage(String s) {
                try {
                    Map<String, Object> result = JsonUtils.jsonToMap(s);
                    int code =  (int) result.get("code");
                    if (code == 0) {
                        if (value) {
                            deviceIndicatorStatusEvent.postValue("1");
                        } else {
                            deviceIndicatorStatusEvent.postValue("0");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectActive(boolean b) {

            }
        });
    }

    /**
     * Hides loading for every message, then parses only replies whose command is 300009. For
     * those, data must be a list whose first element holds a "dp_status" map. An empty list, a
     * missing key or a wrong type lands in the catch, and nothing is posted.
     */
    public void onMessage(String message) {
        getShowLoadingViewEvent().postValue(false);
        LogUtils.e("DeviceCameraFuncSetting收到设备的推送消息:",message, ThreadUtils.isMainThread());
        try {
            HashMap<String, Object> map = JsonUtils.jsonToMap(message);
            int command = (int) ResultUtils.getFromResult(map, "command");
            if (command == 300009) {
                List dataList = ResultUtils.getListFromResult(map, "data");
                Map data = (Map) dataList.get(0);
                Map<String, String> dataMapFromResult = ResultUtils.getMapFromResult(data, "dp_status");
                cameraFuncStatus.postValue(dataMapFromResult);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(e);
        }
    }

    /**
     * Drops any messages still queued on the main-thread handler before this ViewModel goes away,
     * then nulls the field; the null check keeps a repeated call from failing.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (mMessageTimeOut != null) {
            mMessageTimeOut.removeCallbacksAndMessages(null);
        }
        mMessageTimeOut = null;
    }
}
