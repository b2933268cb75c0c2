/*
 * Registers itself with ControlDelegateService under its simple class name when created and
 * removes that key in onCleared. setDeviceSwitch builds and sends the switch message;
 * onTopicMessage filters incoming messages, then on an io thread loads the device, applies the
 * online and switch fields and saves it.
 */
package com.lanmenex.smartlife.family.room.detail;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * One room with its devices. The switch is sent over MQTT (300013 power_switch) like on the home
 * tab; the device's answer and its pushed status (300007, 300014) are written to the database, which
 * the room's LiveData follows.
 */
public class RoomDetailViewModel extends BaseViewModel<RoomDetailModel> implements OnTopicListener {
    private int mRoomId;
    private LiveData<RoomAndDeviceList> mRoomAndDeviceList;

    public RoomDetailViewModel(Application application, RoomDetailModel model) {
        super(application, model);
        ControlDelegateService.getInstance().addTopicListener(getClass().getSimpleName(), this);
    }

    /**
     * The same LiveData is returned for the same room, so its last value can be read later.
     */
    public LiveData<RoomAndDeviceList> getRoomAndDeviceList(int roomId) {
        // The model is asked again only for a different room id; calls with 5, 5 and 7 create two
        // LiveData, and the second call with 5 returns the first one.
        if (mRoomAndDeviceList == null || mRoomId != roomId) {
            mRoomId = roomId;
            mRoomAndDeviceList = mModel.getRoomAndDeviceList(roomId);
        }
        return mRoomAndDeviceList;
    }

    public void setDeviceSwitch(String deviceId, boolean on, String isOnline) {
        // Only the string "0" blocks the send; null or any other value counts as online, and when
        // blocked a short toast is shown instead of the command.
        if (TextUtils.equals(isOnline, "0")) {
            ToastUtils.showShort("设备不在线");
            return;
        }
        DeviceTopicMessage<Object> topicMessage = new DeviceTopicMessage<>(300013, deviceId);
        Map<String, Object> data = new HashMap<>();
        // The switch travels as 1 for on and 0 for off.
        data.put("power_switch", on ? 1 : 0);
        topicMessage.setData(data);
        ControlDelegateService.getInstance().sendTopMessage(topicMessage, this);
    }

    @Override
    public void onTopicMessage(String msg) {
        try {
            Map<String, Object> jsonMap = JsonUtils.jsonToMap(msg);
            // A missing or non-integer command throws on this cast and is caught below, so the
            // message is dropped.
            int command = (int) ResultUtils.getFromResult(jsonMap, "command");
            if (command != 300007 && command != 300013 && command != 300014) {
                return;
            }
            String deviceId = ResultUtils.getStringFromResult(jsonMap, "device_id");
            Map<String, Object> data = ResultUtils.getMapFromResult(jsonMap, "data");
            if (TextUtils.isEmpty(deviceId) || data == null) {
                return;
            }
            // A 300014 message marks the device online without reading online_status; the others
            // take it from data, and an empty value leaves the stored state unchanged.
            String online = command == 300014 ? "1" : ResultUtils.getStringFromResult(data, "online_status");
            String powerSwitch = ResultUtils.getStringFromResult(data, "power_switch");
            // The database lookup and update run on the io scheduler, off the thread that
            // delivered the message.
            Schedulers.io().scheduleDirect(() -> mModel.getDeviceById(deviceId, state -> state.onSuccess(device -> {
                if (device == null) {
                    return;
                }
                if (!TextUtils.isEmpty(online)) {
                    device.setOnline(online);
                }
                if (!TextUtils.isEmpty(powerSwitch)) {
                    // Parsed as an integer, so "1" gives 1.
                    device.setSwitchStatus(Integer.parseInt(powerSwitch));
                }
                mModel.updateDevice(device);
            })));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectActive(boolean activeState) {
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Uses the same key as the registration in the constructor.
        ControlDelegateService.getInstance().removeTopicListener(getClass().getSimpleName());
    }
}
