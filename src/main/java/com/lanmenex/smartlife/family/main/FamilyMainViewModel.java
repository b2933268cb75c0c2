/*
 * Backs the family home screen: it exposes the selected house, its rooms and its devices as
 * LiveData, keeps stored device states in step with MQTT pushes, and loads weather. Pushes and
 * replies to sent messages all enter through onMessage. It turns each handled command into a list
 * of maps and emits it on MQTTSubject. The subscription made in the constructor matches those maps
 * to the house's stored devices on an IO thread, and writes back through the model only when an
 * online or switch value changed. fetchDeviceListStates retries every 500 ms through a main-looper
 * Handler until the control service is connected and a house is loaded, then asks for every
 * device's state. onCleared stops the retry, unregisters the topic listener and disposes the
 * subscription.
 */
package com.lanmenex.smartlife.family.main;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.core.util.Consumer;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.avlib.listener.OperateListener;
import com.worthcloud.avlib.listener.ValueCallBack;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.BackgroundThread;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.data.repository.SafeObserver;
import com.lanmenex.smartlife.data.repository.weather.WeatherRepository;
import com.lanmenex.smartlife.data.repository.weather.source.WeatherDataSourceImpl;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * The class is registered with the control service as its topic listener and is passed to each
 * linkDevice call as the ValueCallBack, so both push messages and link results land on this
 * instance.
 */
public class FamilyMainViewModel extends BaseViewModel<FamilyMainModel> implements OnTopicListener, ValueCallBack<LinkInfo> {

    private DeviceTopicMessage<List<DeviceStatusMessage<String>>> mLastTopicMessage;

    /** 用户选中的家庭的名字 */
    public ObservableField<String> familyName = new ObservableField<>();

    /**
     * Holds the weather ViewState: refreshWeatherInfo posts loading and then success, and the two
     * failure methods post errors with their own codes.
     */
    private MutableLiveData<ViewState<WCloudWeatherInfo.HeWeather6Bean>> weatherInfoModel = new MutableLiveData<>();

    private WeatherRepository weatherRepository;

    private LiveData<HouseDetail> mHouseDetail;
    private LiveData<List<RoomAndDeviceList>> mRoomList;
    private LiveData<List<DeviceDetail>> mDeviceList;

    /**
     * True when any device in the current list has the online value "-1". As a MediatorLiveData it
     * only listens to the device list while it has an active observer.
     */
    private final MediatorLiveData<Boolean> isRefreshData = new MediatorLiveData<>();

    /**
     * Carries push payloads from onMessage into the database-update chain built in
     * initMQTTSubscribe. A PublishSubject replays nothing, so values emitted before that
     * subscription exists are lost.
     */
    private PublishSubject<List<Map<String, Object>>> MQTTSubject = PublishSubject.create();

    /**
     * Holds the ids of devices whose link succeeded. success and fail move an id from one list to
     * the other, and linkDevice skips ids already in this list.
     */
    public ArrayList<String> linkSuccessList = new ArrayList<String>();
    public ArrayList<String> linkFailList = new ArrayList<String>();

    /**
     * Order matters here: mHouseDetail must be assigned before the switchMap calls that use it as
     * their source. The initial loading view posted below stays up until a refreshData call
     * reaches onComplete.
     */
    public FamilyMainViewModel(Application application, FamilyMainModel model) {
        super(application, model);
        long startTs = System.currentTimeMillis();

        // 初始化SDK
        initWorthCloudSDK();

        mHouseDetail = mModel.getHouseDetail();

        // Each new house value re-queries rooms and devices by its id, and switchMap drops the
        // previous house's sources.
        mRoomList = Transformations.switchMap(mHouseDetail, input -> model.getRoomList(
                input.getHouseId()));
        mDeviceList = Transformations.switchMap(mHouseDetail, input -> model.getAllDeviceListOrder(
                input.getHouseId()));
        weatherRepository = WeatherRepository.getInstance(new WeatherDataSourceImpl());

        getShowInitLoadingViewEvent().postValue(true);
        // Example: for online values "1", "-1", "0" the loop stops at the second device and posts
        // true. An empty list posts false.
        isRefreshData.addSource(mDeviceList, it -> {
            boolean need = false;
            for (DeviceDetail deviceDetail : it) {
                if (TextUtils.equals(deviceDetail.getOnline(), "-1")) {
                    need = true;
                    break;
                }
            }

            LogUtils.d("是否去获取最新的设备状态", need);

            isRefreshData.postValue(need);
        });

        initMQTTSubscribe();

        LogUtils.d("耗时", System.currentTimeMillis() - startTs);
    }

    private void initWorthCloudSDK() {
        // The SDK init result is ignored.
        SmartLifeApplication.getMainApplication().initWorthCloudSDK(new OperateListener() {

            @Override
            public void success() {
            }

            @Override
            public void fail(long code) {
            }
        });

        // 设备的回调
        ControlDelegateService.getInstance().addTopicListener(getClass().getSimpleName(), this);
    }

    /**
     * Opens the weather detail route, passing the given coordinates and place names as extras.
     */
    public void openWeatherDetail(Double defaultLongitude, Double defaultLatitude, String city, String district) {
        ARouter.getInstance().build("/weather/detail")
                .withDouble("lng", defaultLongitude)
                .withDouble("lat", defaultLatitude)
                .withString("city", city)
                .withString("district", district)
                .navigation();
    }

    @Override protected void onCleared() {
        super.onCleared();
        // Removing callbacks before nulling the handler stops a pending 500 ms retry from calling
        // fetchDeviceListStates after the ViewModel is cleared.
        if (mSendMsgHandler != null) {
            mSendMsgHandler.removeCallbacksAndMessages(null);
        }
        mSendMsgHandler = null;

        ControlDelegateService.getInstance().removeTopicListener(getClass().getSimpleName());

        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = null;
        MQTTSubject = null;
    }

    public MutableLiveData<ViewState<WCloudWeatherInfo.HeWeather6Bean>> getWeatherInfoModel() {
        return weatherInfoModel;
    }

    /**
     * Replacing the field sends later weather posts to the new LiveData, so observers of the old
     * one get nothing further.
     */
    public void setWeatherInfoModel(MutableLiveData<ViewState<WCloudWeatherInfo.HeWeather6Bean>> weatherInfoModel) {
        this.weatherInfoModel = weatherInfoModel;
    }

    public LiveData<HouseDetail> getHouseDetail() {
        return mHouseDetail;
    }

    public LiveData<List<RoomAndDeviceList>> getRoomList() {
        return mRoomList;
    }

    public LiveData<List<DeviceDetail>> getDeviceList() {
        return mDeviceList;
    }

    /**
     * This passes straight through to the model on every call, and nothing is cached here.
     */
    public LiveData<List<HouseDetail>> getHouseDetailList() {
        return mModel.getHouseDetailList();
    }

    public LiveData<Boolean> getIsRefreshData() {
        return isRefreshData;
    }

    public void switchHouse(int houseId) {
        mModel.switchHouse(houseId);
    }

    /**
     * Shows the loading view and reloads rooms and devices for the house. On success it asks for
     * live device states, and in onComplete it hides both loading views.
     */
    public void refreshData() {
        getShowLoadingViewEvent().postValue(true);

        mModel.fetchHouseAllRoomAndDevices(state -> {
            state.onSuccess(data -> {
                LogUtils.d("数据回来了");
                fetchDeviceListStates();
            }).onComplete(aVoid -> {
                getShowInitLoadingViewEvent().postValue(false);
                getShowLoadingViewEvent().postValue(false);
            });
        });
    }


    // TODO  监听并处理MQTT 的推送
    private Disposable mDisposable;
    private void initMQTTSubscribe() {
        // Runs on an IO thread because it reads and writes the database. For each stored device of
        // the current house, the first push map with the same device_id is applied, and pushes for
        // ids not in the house are ignored. Example: with a stored switch of 0 and a push of
        // power_switch "1", "0" differs from "1", so the switch becomes 1 and isSame turns false.
        // The whole list is then written back once, after the loop.
        mDisposable = MQTTSubject.observeOn(Schedulers.io()).map(mapList -> {
            // 根据MQTT 消息 修改数据库相关状态
            if (mHouseDetail.getValue() == null) {
                return mapList;
            }

            List<DeviceDetail> allDeviceListByHouse = mModel.getAllDeviceListByHouseId(
                    mHouseDetail.getValue().getHouseId());

            if (allDeviceListByHouse == null) {
                return mapList;
            }
            // 标记是否有数据更新
            boolean isSame = true;
            for (DeviceDetail deviceDetail : allDeviceListByHouse) {
                for (Map<String, Object> map : mapList) {
                    String deviceIdMsg = ResultUtils.getStringFromResult(map, "device_id");
                    if (TextUtils.equals(deviceDetail.getDeviceId(), deviceIdMsg)) {
                        String onlineMsg = ResultUtils.getStringFromResult(map, "online_status");
                        String powerSwitchMsg = ResultUtils.getStringFromResult(map, "power_switch");

                        // Like the switch, an empty online status leaves the stored value alone.
                        // The 300014 branch adds "1" itself, since that push has no online field.
                        if (!TextUtils.isEmpty(onlineMsg) && !TextUtils.equals(deviceDetail.getOnline(), onlineMsg)) {
                            // 需要更新数据库
                            LogUtils.d(deviceDetail.getName() + ":" + deviceDetail.getRoomName(),
                                    "在线状态发生改变:" + deviceDetail.getOnline() + "->" + onlineMsg);
                            deviceDetail.setOnline(onlineMsg);
                            isSame = false;
                        }

                        if (!TextUtils.isEmpty(powerSwitchMsg) && !TextUtils.equals(
                                deviceDetail.getSwitchStatus() + "", powerSwitchMsg)) {
                            // 需要更新数据库   TODO 这里支持双开后 需要修改
                            try {
                                LogUtils.d(deviceDetail.getName(),
                                        "开关发生改变:" + deviceDetail.getSwitchStatus() + "->" + powerSwitchMsg);
                                // A non-numeric power_switch throws here and is caught. That
                                // device keeps its old switch value, while an online change
                                // already made to it still counts toward the write.
                                deviceDetail.setSwitchStatus(Integer.valueOf(powerSwitchMsg));
                                isSame = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Only the first map with a matching id is used for each device.
                        break;
                    }
                }
            }
            if (!isSame) {
                // 数据节点发生了变换
                LogUtils.w("推送过来的数据发生了变化，修改数据库");
                mModel.updateDeviceList(allDeviceListByHouse);
            }
            return mapList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Runs on the main looper. Each message re-enters fetchDeviceListStates, which either sends
     * the query or schedules itself again, forming a 500 ms retry loop.
     */
    private Handler mSendMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            fetchDeviceListStates();
        }
    };

    // 此方法用于 如果Mqtt 未连接时，重试发消息
    public void fetchDeviceListStates() {
        // Both checks are needed because the query goes over the control service and is built from
        // the current house's devices.
        if (ControlDelegateService.getInstance().isConnected() && mHouseDetail.getValue() != null) {
            // 如果MQTT 已经连接上了，并且房屋id 不为空的情况 才去拿设备id 列表
            sendDeviceListStatesMsg();

            // Clears any queued retry, so a pending message does not send a second query.
            if (mSendMsgHandler != null) {
                // 取消重试
                mSendMsgHandler.removeCallbacksAndMessages(null);
            }
        } else {
            if (mSendMsgHandler != null) {
                LogUtils.d("MQTT 还未连接上，500毫秒后继续发消息");
                // 没有连接成功，等待500ms后再试试
                mSendMsgHandler.sendEmptyMessageDelayed(0, 500);
            }
        }
    }

    /**
     * The query is built off the main thread, since it reads the database, and is then sent on the
     * main thread. Whatever the given listener receives is handed to onMessage.
     */
    private synchronized void sendDeviceListStatesMsg() {
        // 内部方法 说明 houseDetail 一定不为空
        if (mHouseDetail.getValue() == null) {
            return;
        }
        // defer postpones the database read until subscription, so it runs on the IO scheduler.
        Observable.defer(() -> {
            List<DeviceDetail> allDeviceListByHouse = mModel.getAllDeviceListByHouseId(
                    mHouseDetail.getValue().getHouseId());

            DeviceTopicMessage<List<DeviceStatusMessage<String>>> topicMessage = new DeviceTopicMessage<>(
                    300009);
            List<DeviceStatusMessage<String>> data = new ArrayList<>();
            for (DeviceDetail deviceDetail : allDeviceListByHouse) {
                if (TextUtils.equals(deviceDetail.getDeviceType(), "local_ble")) {
                    // ble 设备无法通过 mqtt 来获取信息
                    continue;
                }
                // 默认是开关，sxzes 型号查询 device_sleep
                String attr = TextUtils.equals(deviceDetail.getModel(), "sxzes") ? "device_sleep" : "power_switch";

                data.add(new DeviceStatusMessage<String>(deviceDetail.getDeviceId()).addDpStatus(
                        new String[]{attr}));
            }
            topicMessage.setData(data);

            return Observable.just(topicMessage);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new SafeObserver<DeviceTopicMessage<?>>() {
                    @Override public void onNext(DeviceTopicMessage<?> deviceTopicMessage) {
                        sendTopic(deviceTopicMessage, new OnTopicListener() {
                            @Override public void onTopicMessage(String s) {
                                FamilyMainViewModel.this.onMessage(s);
                            }

                            @Override public void onConnectActive(boolean activeState) {
                                // 丢弃这个回调
                            }
                        });
                    }

                    @Override public void onError(Throwable throwable) {

                    }
                });

    }

    /**
     * Null messages are skipped. This method and sendDeviceListStatesMsg both lock this instance.
     */
    private synchronized void sendTopic(DeviceTopicMessage<?> deviceTopicMessage,
            OnTopicListener listener) {
        // 发消息
        if (deviceTopicMessage != null) {
            ControlDelegateService.getInstance().sendTopMessage(deviceTopicMessage, listener);
        }
    }


    /**
     * A device whose online value is "0" gets a toast and no message is sent. Otherwise command
     * 300013 is sent to that device with power_switch 1 when on is true and 0 when it is false,
     * and whatever the listener receives goes to onMessage.
     */
    public void setDeviceSwitch(String deviceId, boolean on, String isOnline) {
        if (isOnline.equals("0"))
        {
            ToastUtils.showShort("设备不在线");
            return;
        }

        DeviceTopicMessage<Object> topicMessage = new DeviceTopicMessage<>(
                300013, deviceId);

        Map<String, Object> data = new HashMap<>();
        data.put("power_switch", on ? 1 : 0);
        topicMessage.setData(data);

        sendTopic(topicMessage, new OnTopicListener() {
            @Override public void onTopicMessage(String s) {
                FamilyMainViewModel.this.onMessage(s);
            }

            @Override public void onConnectActive(boolean activeState) {
                // 丢弃
            }
        });
    }

    /**
     * Pushes from the registered service listener take the same path as the listeners passed with
     * sent messages.
     */
    @Override public void onTopicMessage(String topic) {
        onMessage(topic);
    }

    @Override public void onConnectActive(boolean activeState) {

    }

    /**
     * Reads the command field and turns each handled case into a list of maps that carry a
     * device_id, which updateDeviceStatus then emits. Other commands are ignored, and a JSON parse
     * failure is printed and dropped.
     */
    public void onMessage(String extra) {
        LogUtils.e("DeviceFragment收到设备的推送消息:", extra, ThreadUtils.isMainThread());
        if (StringUtils.isEmpty(extra)) {
            return;
        }
        try {
            Map<String, Object> jsonMap = JsonUtils.jsonToMap(extra);

            int command = (int) ResultUtils.getFromResult(jsonMap, "command");
            switch (command) {
                case 300007:
                    // TODO  设备状态修改
                {
                    // The top-level device_id is copied into data so that the update chain can
                    // match it against stored devices.
                    String deviceId = (String) jsonMap.get("device_id");
                    Map<String, Object> data = ResultUtils.getMapFromResult(jsonMap, "data");
                    data.put("device_id", deviceId); // 保存一个ID

                    updateDeviceStatus(Arrays.asList(data));
                }
                break;
                case 300009:
                    // TODO 设备列表状态全量更新  -- 完成
                {
                    List<Map<String, Object>> data = ResultUtils.getListFromResult(jsonMap,
                            "data");
                    // The list reply also triggers linkDevice before the states are applied.
                    linkDevice();

                    updateDeviceStatus(data);
                }
                break;
                case 300014:
                    // TODO  设备上线
                {
                    String deviceId = (String) jsonMap.get("device_id");
                    Map<String, Object> data = ResultUtils.getMapFromResult(jsonMap, "data");
                    data.put("device_id", deviceId);
                    // 透传的 状态没有online 字段
                    data.put("online_status", "1");

                    updateDeviceStatus(Arrays.asList(data));
                }
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void linkDevice() {
        // Takes the current device list snapshot and, on a background thread, asks the control
        // service to link each sxzes device that has a non-empty online value and whose id is not
        // in linkSuccessList. Inside the lambda, this refers to the ViewModel, so results come
        // back to success and fail.
        List<DeviceDetail> value = mDeviceList.getValue();
        if (value != null) {
            BackgroundThread.post(() -> {
                for (int i = 0; i < value.size(); i++) {
                    DeviceDetail deviceDetail = value.get(i);
                    if (!TextUtils.isEmpty(deviceDetail.getOnline())
                            && TextUtils.equals("sxzes", deviceDetail.getModel())
                            && (linkSuccessList.size() == 0 || !linkSuccessList.contains(deviceDetail.getDeviceId()))) {
                        String deviceId = deviceDetail.getDeviceId();
                        ControlDelegateService.getInstance().linkDevice(deviceId, this);
                    }
                }
            });
        }
    }

    private void updateDeviceStatus(List<Map<String, Object>> data) {
        // A null list is dropped here, so the subject never emits null. After onCleared there is
        // no subject, and a late reply is dropped too.
        if (data == null || MQTTSubject == null) {
            return;
        }

        // TODO 发射数据流
        MQTTSubject.onNext(data);
    }

    public String returnUserId() {
        return mModel.getUserId();
    }

    /**
     * A repeated success for the same id is ignored. Otherwise the id is recorded and taken out of
     * linkFailList.
     */
    @Override public void success(LinkInfo data) {
        LogUtils.d("预打洞成功  ", data.getDeviceId());
        String deviceId = data.getDeviceId();
        if (linkSuccessList.contains(deviceId)) {
            return;
        }

        linkSuccessList.add(deviceId);

        LogUtils.d("打洞成功的数量=  ", String.valueOf(linkSuccessList.size()));

        for (int i = 0; i < linkFailList.size(); i++) {
            if (linkFailList.get(i).equals(deviceId)) {
                linkFailList.remove(deviceId);
            }
        }
    }

    /**
     * A repeated failure for the same id is ignored. Otherwise the id is recorded and taken out of
     * linkSuccessList.
     */
    @Override public void fail(long errorCode, String deiviceId) {
        LogUtils.d("预打洞失败", deiviceId);

        if (linkFailList.contains(deiviceId)) {
            return;
        }

        linkFailList.add(deiviceId);

        LogUtils.d("打洞失败的数量=  ", String.valueOf(linkFailList.size()));

        for (int i = 0; i < linkSuccessList.size(); i++) {
            if (linkSuccessList.get(i).equals(deiviceId)) {
                linkSuccessList.remove(deiviceId);
            }
        }
    }

    /**
     * Errors go to the shared error view event, and weatherInfoModel is not updated for them. The
     * loading view is hidden once the callback completes.
     */
    public void refreshWeatherInfo(double lng, double lat) {
        weatherInfoModel.postValue(ViewState.ofLoading());
        weatherRepository.requsetWeatherNow(
                lng, lat,
                new OnViewStateCallback<WCloudWeatherInfo.HeWeather6Bean>() {
                    @Override
                    public void onCallback(ViewState<WCloudWeatherInfo.HeWeather6Bean> state) {
                        state.onSuccess(new Consumer<WCloudWeatherInfo.HeWeather6Bean>() {
                            @Override
                            public void accept(WCloudWeatherInfo.HeWeather6Bean heWeather6Bean) {
                                weatherInfoModel.postValue(ViewState.ofSuccess(heWeather6Bean));
                            }
                        }).onError(new Consumer<ViewState.Error<WCloudWeatherInfo.HeWeather6Bean>>() {
                            @Override
                            public void accept(ViewState.Error<WCloudWeatherInfo.HeWeather6Bean> it) {
                                getShowErrorViewEvent().postValue(it);
                            }
                        }).onComplete(new Consumer<Void>() {
                            @Override
                            public void accept(Void unused) {
                                getShowLoadingViewEvent().postValue(false);
                            }
                        });
                    }
                });
    }

    public void refreshWeatherInfoFailed(int errorCode, String message) {
        weatherInfoModel.postValue(ViewState.ofError(errorCode, message));
    }

    public void refreshWeatherInfoNoPermission() {
        // -1 is the error code used for a missing permission.
        weatherInfoModel.postValue(ViewState.ofError(-1, "没有权限"));
    }
}
