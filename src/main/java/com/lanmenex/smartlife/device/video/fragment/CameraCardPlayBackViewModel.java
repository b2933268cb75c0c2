/*
 * Asks a camera for its online status and for one page of SD-card recordings, and republishes the
 * replies as LiveData for the UI. Both requests go out through the ControlDelegateService
 * singleton, and both listeners pass each reply string to the same onMessage. onMessage parses the
 * JSON and switches on its command field. Because the reply, not the request, picks the target,
 * either listener can fill either LiveData. Values are set with postValue, so the listener
 * callbacks may run off the main thread.
 */
package com.lanmenex.smartlife.device.video.fragment;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.net.ResultUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.JsonUtils;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicDefMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraCardPlayBackViewModel extends BaseViewModel<CameraCardPlayBackModel> {
    /**
     * Holds the latest page parsed from a reply's sd_file_list. It is exposed read-only through
     * getCardFileList, and each new reply replaces the previous page rather than appending to it.
     */
    private MutableLiveData<ArrayList<Map<String, Object>>> cardFileListEvent = new MutableLiveData<>();
    /**
     * Holds the online_status integer from the last status reply, exposed through
     * getDeviceOnlineStatus.
     */
    private MutableLiveData<Integer> deviceOnlineStatusEvent = new MutableLiveData<>();

    public CameraCardPlayBackViewModel(@NonNull Application application, CameraCardPlayBackModel model) {
        super(application, model);
    }

    /**
     * 监听sd文件列表
     */
    public LiveData<ArrayList<Map<String, Object>>> getCardFileList() {
        return cardFileListEvent;
    }

    /**
     * 监听设备是否在线
     */
    public LiveData<Integer> getDeviceOnlineStatus() {
        return deviceOnlineStatusEvent;
    }

    //监听设备是否在线
    public void getDeviceStatus(String deviceId) {
        // Builds a single-device request for the sd_status data point. onMessage matches the reply
        // by its command and reads online_status from it.
        DeviceTopicMessage topicMessage = new DeviceTopicMessage(300009);
        List<DeviceStatusMessage> list = new ArrayList<>();
        list.add(new DeviceStatusMessage(deviceId).addDpStatus(new String[]{"sd_status"}));
        topicMessage.setData(list);
        ControlDelegateService.getInstance().sendTopMessage(topicMessage, new OnTopicListener() {
            @Override
            public void onTopicMessage(String s) {
                // Unlike the file-list request, this path never touches the loading view.
                onMessage(s);
            }

            @Override
            public void onConnectActive(boolean b) {
                // Only logged here; the connection state is not published to observers.
                Log.d("active", Boolean.toString(b));
            }
        });
    }

    //获取卡片文件列表
    public void getCardPlayBackFileList(String deviceId, int currentPage, String year, String mouth, String day) {
        // Shows the loading view before sending; both listener callbacks below hide it again.
        getShowLoadingViewEvent().postValue(true);
        // The range runs from 00:00:00 to 23:59:59 of the chosen day. The time text is appended
        // straight to DateUtils.getDate's output.
        long startTime = DateUtils.dataToTimestamp(DateUtils.getDate(year, mouth, day) + "00:00:00");//转时间戳
        long endTime = DateUtils.dataToTimestamp(DateUtils.getDate(year, mouth, day) + "23:59:59");
        DeviceTopicDefMessage sdFileListMessage = new DeviceTopicDefMessage(300025, deviceId);
        sdFileListMessage.addProperty("channel", 0);
        sdFileListMessage.addProperty("file_type", 0);
        // The timestamps go out as decimal strings, while current_page goes out as a number.
        sdFileListMessage.addProperty("start_date", startTime + "");
        sdFileListMessage.addProperty("end_date", endTime + "");
        // currentPage is passed through unchanged, so the caller decides the page numbering. Each
        // page holds up to 10 entries.
        sdFileListMessage.addProperty("current_page", currentPage);
        sdFileListMessage.addProperty("quantity_per_page", 10);//每页10个视频
        sdFileListMessage.addProperty("password", "123456");//密码
        ControlDelegateService.getInstance().sendTopMessage(sdFileListMessage, new OnTopicListener() {
            @Override
            public void onTopicMessage(String s) {
                onMessage(s);
                // Runs after onMessage, so the loading view is hidden even when the reply was
                // dropped or carried another command.
                getShowLoadingViewEvent().postValue(false);
            }

            @Override
            public void onConnectActive(boolean b) {
                // Any onConnectActive call, whatever the flag, is treated as a failed request and
                // hides the loading view.
                Log.d("topicMessage", "fail");
                getShowLoadingViewEvent().postValue(false);
            }
        });
    }

    private void onMessage(String s) {
        LogUtils.e("CameraCardPlayBackViewModel:", s, ThreadUtils.isMainThread());
        // A null or empty reply is ignored, and neither LiveData changes.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        try {
            HashMap<String, Object> params = JsonUtils.jsonToMap(s);
            // If command or a value field is missing or not an Integer, the cast throws. The catch
            // below then drops the reply without posting anything.
            int command = (int) ResultUtils.getFromResult(params, "command");
            // Commands other than the two handled cases fall through without effect.
            switch (command) {
                case 300009://实时监测摄像机在线状态
                    int data = (int) ResultUtils.getFromResult(params, "online_status");
                    deviceOnlineStatusEvent.postValue(data);
                    break;
                case 300025://获取sd卡文件列表
                    // The list is posted as returned, without copying or a null check.
                    ArrayList<Map<String, Object>> cardFileList = (ArrayList<Map<String, Object>>) ResultUtils.getListFromResult(params, "sd_file_list");
                    cardFileListEvent.postValue(cardFileList);
                    break;
            }
        } catch (Exception ex) {

        }
    }
}
