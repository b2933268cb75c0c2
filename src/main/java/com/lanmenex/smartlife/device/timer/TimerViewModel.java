/*
 * Talks to a device over the shared topic service to fetch, create, change and delete its timers.
 * Each request shows loading, posts a 30-second timeout on a main-looper handler and sends a
 * DeviceTopicMessage tagged with deviceID. Replies come through the per-request listener or the
 * listener registered in the constructor, and both go to onMessage. onMessage matches the command
 * code and device id, cancels all pending timeouts, posts either the timer list or the action
 * result, and then hides loading.
 */
package com.lanmenex.smartlife.device.timer;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.device.data.TimerEntity;
import com.lanmenex.smartlife.device.data.TimerTask;
import com.lanmenex.smartlife.device.data.TimerTaskList;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimerViewModel extends BaseViewModel<TimerModel> implements OnTopicListener {

    /**
     * Command code for create, change and delete requests and their replies.
     * COMMON_TIMER_TASK_LIST is the code used for fetching the list.
     */
    private final int COMMON_TIMER_ACTION = 300010; // 动作
    private final int COMMON_TIMER_TASK_LIST = 300011; // 列表

    /**
     * Must be set before any send. Replies carrying any other id are ignored.
     */
    public String deviceID;

    private Handler mTimeoutHandler;
    private MutableLiveData<List<TimerEntity>> mTimerList;
    private MutableLiveData<DeviceTopicMessage<TimerTask>> mTimerActionResult;

    public TimerViewModel(@NonNull Application application, @NonNull TimerModel model) {
        super(application, model);

        // Registered under the simple class name, the same key onCleared uses to remove it.
        ControlDelegateService.getInstance().addTopicListener(getClass().getSimpleName(), this);
    }

    /**
     * 用于定时器发送指令超时
     *
     * @return {@link #mTimeoutHandler}
     */
    public Handler getTimeoutHandler() {
        if (mTimeoutHandler == null) {
            // Uses the main looper, so the timeout bodies run on the UI thread. They still use
            // postValue.
            mTimeoutHandler = new Handler(Looper.getMainLooper());
        }
        return mTimeoutHandler;
    }

    public MutableLiveData<List<TimerEntity>> getTimerList() {
        return mTimerList = createLazyLiveData(mTimerList);
    }

    public MutableLiveData<DeviceTopicMessage<TimerTask>> getTimerActionResult() {
        return mTimerActionResult = createLazyLiveData(mTimerActionResult);
    }

    public void sendGetTimerTaskList() {
        getTimeoutHandler().postDelayed(() -> {
            LogUtils.d("拉取定时列表超时");
            // On timeout the screen gets an empty list instead of staying in the loading state.
            getTimerList().postValue(Collections.emptyList());
            getShowInitLoadingViewEvent().postValue(false);
            getShowLoadingViewEvent().postValue(false);
        }, 30 * 1000); // 超时
        LogUtils.d("正在拉取定时列表...");
        getShowLoadingViewEvent().postValue(true);
        // A list request carries only the command and the device id, with no data.
        DeviceTopicMessage message = new DeviceTopicMessage(COMMON_TIMER_TASK_LIST, deviceID);
        ControlDelegateService.getInstance().sendTopMessage(message, new OnTopicListener() {
            @Override
            public void onTopicMessage(String topic) {
                onMessage(topic);
            }

            @Override
            public void onConnectActive(boolean isActive) {
            }
        });
    }

    /**
     * 新建定时器
     *
     * @param entity 定时器
     */
    public void createTimer(TimerEntity entity) {
        sendTimerAction("set_timer_task", entity);
    }

    /**
     * @param entity 定时器
     */
    public void modifyTimer(TimerEntity entity) {
        sendTimerAction("set_change_timer_task", entity);
    }

    /**
     * @param entity 定时器
     */
    public void deleteTimer(TimerEntity entity) {
        // Delete sends only the id. With id 5, the payload becomes {"set_del_timer_task": {"id":
        // 5}}.
        Map<String, Object> params = new HashMap<>();
        params.put("id", entity.getId());
        sendTimerAction("set_del_timer_task", params);
    }

    /**
     * 发送设置定时指令
     *
     * @param key    {@link #createTimer(TimerEntity)}、{@link #modifyTimer(TimerEntity)}、{@link #deleteTimer(TimerEntity)}
     * @param params 参数，定时任务 {@link com.lanmenex.smartlife.device.data.TimerEntity}
     */
    private void sendTimerAction(String key, Object params) {
        getShowLoadingViewEvent().postValue(true);

        Map<String, Object> ops = new HashMap<>();
        // The key names the action and the value is its argument, for example {"set_timer_task":
        // entity}.
        ops.put(key, params);

        // This timeout only hides loading. No result is posted, so the edit screen stays open.
        getTimeoutHandler().postDelayed(() -> {
            getShowLoadingViewEvent().postValue(false);
        }, 30 * 1000); // 超时

        DeviceTopicMessage<Map<String, Object>> message = new DeviceTopicMessage<>(COMMON_TIMER_ACTION, deviceID)
                .setData(ops);
        ControlDelegateService.getInstance().sendTopMessage(message, new OnTopicListener() {
            @Override
            public void onTopicMessage(String topic) {
                onMessage(topic);
            }

            @Override
            public void onConnectActive(boolean isActive) {

            }
        });
    }

    @Override
    public void onTopicMessage(String topic) {
        onMessage(topic);
    }

    public void onMessage(String topic) {
        LogUtils.d(topic);
        try {
            // The same JSON is parsed as a list reply and then as an action reply. Each parse is
            // guarded on its own, so a failure in one still lets the other run.
            DeviceTopicMessage<TimerTaskList> message = GsonUtils.fromJson(topic,
                    new TypeToken<DeviceTopicMessage<TimerTaskList>>() {
                    }.getType());
            if (message.getCommand() == COMMON_TIMER_TASK_LIST && TextUtils.equals(message.getDeviceId(), deviceID)) {
                // Removes every pending callback on the handler, so one matching reply cancels the
                // timeouts of all outstanding requests.
                clearTimeOut();
                // 拉去定时列表
                LogUtils.d("当前设备的定时器列表", deviceID);
                // A missing data object or a missing task list is posted as an empty list.
                mTimerList.postValue(message.getData() == null || message.getData().getTaskList() == null ?
                        Collections.emptyList() : message.getData().getTaskList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            DeviceTopicMessage<TimerTask> message = GsonUtils.fromJson(topic,
                    new TypeToken<DeviceTopicMessage<TimerTask>>() {
                    }.getType());
            if (message.getCommand() == COMMON_TIMER_ACTION && TextUtils.equals(message.getDeviceId(), deviceID)) {
                clearTimeOut();

                getTimerActionResult().postValue(message);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs for every message, matched or not, so any incoming message hides loading.
        getShowInitLoadingViewEvent().postValue(false);
        getShowLoadingViewEvent().postValue(false);
    }

    private void clearTimeOut() {
        if (mTimeoutHandler != null) {
            mTimeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onConnectActive(boolean isActive) {

    }

    @Override
    protected void onCleared() {
        // The listener is removed under the key it was added with. Then pending timeouts are
        // cleared and the handler is released, so getTimeoutHandler would build a new one.
        ControlDelegateService.getInstance().removeTopicListener(getClass().getSimpleName());
        super.onCleared();
        clearTimeOut();
        mTimeoutHandler = null;
    }
}
