/*
 * Sends memory-card commands for one camera over the shared ControlDelegateService topic channel
 * and exposes format results as a LiveData. getCardStorage requests the sd_storage status and only
 * logs the reply. cardFormat sends a format command and posts 0 to the format LiveData when the
 * reply's code is 0; the storage activity observes that LiveData.
 */
package com.lanmenex.smartlife.device.setting;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicDefMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceCameraCardStorageViewModel extends BaseViewModel<DeviceCameraCardStorageModel> {
    /**
     * Set with postValue, which may be called from any thread, so the listener callbacks can
     * update it directly.
     */
    private final MutableLiveData<Integer> formatStateEvent = new MutableLiveData<>();

    public DeviceCameraCardStorageViewModel(Application application, DeviceCameraCardStorageModel model) {
        super(application, model);
    }

    public LiveData<Integer> getFormatState() {
        return formatStateEvent;
    }


    public void getCardStorage(String deviceId) {
        // Wraps a one-device status request for the sd_storage point in a list, which becomes the
        // message data.
        DeviceTopicMessage message = new DeviceTopicMessage<>(300009);
        List<DeviceStatusMessage> statusMessageList = new ArrayList<>();
        statusMessageList.add(new DeviceStatusMessage(deviceId)
                .addDpStatus(new String[]{"sd_storage"}));
        message.setData(statusMessageList);
        ControlDelegateService.getInstance().sendTopMessage(message, new OnTopicListener() {
            @Override
            public void onTopicMessage(String result) {
                Log.d("topicMessage", result);
            }

            @Override
            public void onConnectActive(boolean active) {
                Log.d("active", Boolean.toString(active));
            }
        });
    }

    public void cardFormat(String deviceId) {
        DeviceTopicDefMessage message = new DeviceTopicDefMessage(300013, deviceId);
        message.addProperty("sd_format_state", 100);
        ControlDelegateService.getInstance().sendTopMessage(message, new OnTopicListener() {
            @Override
            public void onTopicMessage(String result) {
                Map<String, Object> resultMap;
                try {
                    resultMap = JsonUtils.jsonToMap(result);
                    // A reply that isn't valid JSON, lacks code or holds a non-Integer code throws
                    // here and is caught below, so no state is posted.
                    int code = (Integer) resultMap.get("code");
                    // code 0 means the card was formatted
                    if (code == 0) {
                        formatStateEvent.postValue(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d("topicMessage", result);
            }

            @Override
            public void onConnectActive(boolean active) {
                // Logs fail for any connection change, including when active is true.
                Log.d("topicMessage", "fail");
            }
        });
    }
}
