/*
 * Singleton that starts the cloud SDK and its MQTT topic service, sends messages to the app's
 * topic and routes incoming topic messages. A message sent with a listener is held in a pending
 * map under its message id. An incoming message whose msg_id matches is given to that listener and
 * removed; any other message is treated as a server push, checked for firmware-upgrade commands
 * and passed to every tagged listener. A connection change goes to both kinds of listener and
 * empties the pending map. Sends are refused until init succeeds, and device links are delegated
 * to ControlLive objects built from the stored credentials.
 */
package com.lanmenex.smartlife.common.service;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.avlib.listener.OperateListener;
import com.worthcloud.avlib.listener.ValueCallBack;
import com.worthcloud.base.WorthCloudSdk;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.lanmenex.smartlife.common.entity.FirmwareUpdateInfo;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ControlDelegateService implements OnTopicListener {

    static final String TAG = ControlDelegateService.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile ControlDelegateService sInstance;

    private String mUserId;
    private String mAppId;
    private String mAccessKey;
    private String mSecretKey;
    /**
     * Written from the SDK connection callback and read by callers on other threads, hence
     * volatile.
     */
    private volatile boolean isConnected;

    /**
     * Pending replies keyed by message id, each pairing the sent message with the listener waiting
     * for its reply; the map object is also the lock used by the send, receive and connection
     * paths.
     */
    private final ArrayMap<String, Pair<DeviceTopicMessage<?>, OnTopicListener>> mTopicMessageMap = new ArrayMap<>();
    /**
     * True only after the SDK init callback reports success; it is set false on error and by
     * unInitialize, and both send methods refuse to queue while it is false.
     */
    boolean isInitialized = false;
    /**
     * Listeners for server pushes and connection changes, keyed by a tag chosen by the caller.
     */
    private final ArrayMap<String, OnTopicListener> mTopicListeners = new ArrayMap<>();

    /**
     * SDK calls, parsing and sends run on this one thread, so messages leave in the order they were
     * sent. Replies and pushes are handed to listeners on the main thread.
     */
    private final Executor mExecutor = Executors.newSingleThreadExecutor();
    private final MainThreadExecutor mMainThreadExecutor = new MainThreadExecutor();

    private ControlDelegateService() {
    }

    public static ControlDelegateService getInstance() {
        if (sInstance == null) {
            synchronized (ControlDelegateService.class) {
                if (sInstance == null) {
                    sInstance = new ControlDelegateService();
                }
            }
        }
        return sInstance;
    }

    /**
     * Credentials are stored at once on the calling thread, but the SDK work is queued on the
     * single executor. There the previous session is torn down first, so calling init again
     * restarts cleanly.
     */
    public synchronized void init(Application application, NotifyOptions options, OperateListener listener) {
        if (application == null || options == null) {
            throw new IllegalArgumentException("Application or NotifyOptions is null");
        }

        mUserId = options.userId;
        mAppId = options.appId;
        mAccessKey = options.accessKey;
        mSecretKey = options.secretKey;

        mExecutor.execute(()-> {

            unInitialize();

            MediaControl.getInstance().setIsShowLog(options.showLog);
            // Milliseconds since the epoch, so each init gives the SDK a new user id; topics still
            // use the user id from the options.
            String sdkUserId = System.currentTimeMillis() + "";
            LogUtils.eTag(TAG, "初始化MQTT user id为：", sdkUserId);
            WorthCloudSdk.getInstance().initSdk(application, options.server, sdkUserId, options.appId,
                    options.accessKey, options.secretKey, new OperateListener() {
                        @Override
                        public void onSuccess(@Nullable String msgId) {
                            // The flag is set before the caller's listener runs, so that listener
                            // can send straight away.
                            isInitialized = true;

                            if (listener != null) {
                                listener.onSuccess(msgId);
                            }

                            // The topic service is started only after success, with this object as
                            // its listener, so messages and connection changes arrive in
                            // onTopicMessage and onConnectActive.
                            MediaControl.getInstance().initTopicService(options.topicId, ControlDelegateService.this);
                        }

                        @Override
                        public void onError(@Nullable String msgId, int code, @Nullable String error) {
                            isInitialized = false;

                            if (listener != null) {
                                listener.onError(msgId, code, error);
                            }
                        }
                    });

            WorthCloudSdk.getInstance().isZh(application);
        });
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Also called at the start of every queued init.
     */
    public void unInitialize() {
        LogUtils.eTag(TAG, "unInitialize");
        MediaControl.getInstance().unInitialize();
        isInitialized = false;
    }

    @Override
    public void onTopicMessage(String msg) {
        LogUtils.wTag(TAG, "接收到一条消息", msg);
        // Listeners always run on the main thread, because matching and dispatch are posted there
        // after parsing; the pending map is read and changed there under its lock.
        mExecutor.execute(() -> {
            synchronized (mTopicMessageMap) {
                try {
                    // If reading msg_id or parsing the JSON throws, the outer catch logs it and
                    // nothing is dispatched.
                    String id = ResultUtils.getStringFromResult(JsonUtils.jsonToMap(msg), "msg_id");
                    // Matching is posted to the main thread rather than done inline, so the
                    // executor's lock covers only the id lookup.
                    mMainThreadExecutor.execute(() -> {
                        synchronized (mTopicMessageMap) {
                            // A match means this is the reply to a message sent with a listener.
                            // The entry is removed after its one callback, so a second message
                            // with the same id is handled as a push.
                            if (mTopicMessageMap.indexOfKey(id) >= 0) {
                                LogUtils.wTag(TAG, "手机端主动发起的一条消息回复", mTopicMessageMap.size());
                                Pair<DeviceTopicMessage<?>, OnTopicListener> pair = mTopicMessageMap.get(id);
                                if (pair != null && pair.second != null) {
                                    pair.second.onTopicMessage(msg);
                                }
                                mTopicMessageMap.remove(id);
                                LogUtils.wTag(TAG, "移除本次消息回调", mTopicMessageMap.size());
                            } else {
                                LogUtils.wTag(TAG, "服务器主动推送的一条消息");
                                try {
                                    TypeToken<DeviceTopicMessage<FirmwareUpdateInfo>> typeToken =
                                            new TypeToken<DeviceTopicMessage<FirmwareUpdateInfo>>() {
                                    };
                                    DeviceTopicMessage<FirmwareUpdateInfo> message = GsonUtils.fromJson(msg, typeToken.getType());
                                    // Commands 300016, 300017 and 300018 store an upgrade progress
                                    // of 0, the message's upgrade status, and -1 respectively; any
                                    // other command stores nothing.
                                    if (message != null && (message.getCommand() == 300016 || message.getCommand() == 300017
                                            || message.getCommand() == 300018)) {
                                        if (message.getCommand() == 300016) {
                                            AppDataRepository.saveFirmwareUpgradeProgress(0);
                                        } else if (message.getCommand() == 300017) {
                                            FirmwareUpdateInfo data = message.getData();
                                            // If the data field is missing, this throws and the
                                            // catch below leaves the stored progress unchanged.
                                            AppDataRepository.saveFirmwareUpgradeProgress(data.getUpgradeStatus());
                                        } else if (message.getCommand() == 300018) {
                                            AppDataRepository.saveFirmwareUpgradeProgress(-1);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Every push reaches all tagged listeners, even when the parse or
                                // firmware handling above failed.
                                for (Map.Entry<String, OnTopicListener> entry : mTopicListeners.entrySet()) {
                                    entry.getValue().onTopicMessage(msg);
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        });
    }

    /**
     * Listeners are called directly on the thread that delivers this callback, without posting to
     * the main thread. Every change, up or down, drops all pending replies after notifying them,
     * so a reply that arrives later is treated as a push.
     */
    @Override
    public void onConnectActive(final boolean isActive) {
        LogUtils.eTag(TAG, "MQTT 连接状态", isActive);
        isConnected = isActive;
        synchronized (mTopicMessageMap) {
            for (Map.Entry<String, OnTopicListener> entry : mTopicListeners.entrySet()) {
                entry.getValue().onConnectActive(isActive);
            }

            for (int i = 0; i < mTopicMessageMap.size(); i++) {
                Pair<DeviceTopicMessage<?>, OnTopicListener> topicListener = mTopicMessageMap.valueAt(i);
                if (topicListener != null && topicListener.second != null) {
                    topicListener.second.onConnectActive(isActive);
                }
            }
            mTopicMessageMap.clear();
        }
    }

    /**
     * Null listeners are ignored, and adding again under the same tag replaces the earlier
     * listener.
     */
    public void addTopicListener(String tag, OnTopicListener listener) {
        if (listener != null) {
            LogUtils.dTag(TAG, listener.getClass().getSimpleName() + "添加被动消息监听");
            mTopicListeners.put(tag, listener);
        }
    }

    /**
     * Null or empty tags are ignored.
     */
    public void removeTopicListener(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            mTopicListeners.remove(tag);
        }
    }

    /**
     * Without a successful init, the message is dropped with only a log. Unlike the string
     * overload, this does not check the connection and returns nothing.
     */
    public <T> void sendTopMessage(DeviceTopicMessage<T> message, OnTopicListener listener) {
        if (!isInitialized) {
            LogUtils.eTag(TAG, "SDK还未初始化");
            return;
        }
        mExecutor.execute(() -> {
            synchronized (mTopicMessageMap) {
                String topic = getTopic();
                if (topic == null) {
                    LogUtils.eTag(TAG, "没有主题...");
                    return;
                }

                // The listener is registered before sending so a fast reply finds it; an id that
                // is already pending keeps its first listener, and a null listener is stored but
                // skipped on reply.
                if (mTopicMessageMap.indexOfKey(message.getMsgId()) < 0) {
                    mTopicMessageMap.put(message.getMsgId(), Pair.create(message, listener));
                }

                String msg = GsonUtils.toJson(message);
                MediaControl.getInstance().sendMessageToTopic(topic, msg);
                LogUtils.dTag(TAG, "发送一条消息，有回调", topic, msg);
            }
        });
    }

    /**
     * Returns -1 if not initialized, -2 if disconnected, and 0 once the send is queued; the queued
     * send is still skipped if no topic can be built.
     */
    public int sendTopMessage(String msg) {
        if (!isInitialized) {
            LogUtils.eTag(TAG, "SDK还未初始化");
            return -1;
        }
        if (!isConnected) {
            LogUtils.eTag(TAG, "MQTT断开");
            return -2;
        }
        mExecutor.execute(() -> {
            synchronized (mTopicMessageMap) {
                String topic = getTopic();
                if (topic == null) {
                    LogUtils.eTag(TAG, "没有主题...");
                    return;
                }

                MediaControl.getInstance().sendMessageToTopic(topic, msg);
                LogUtils.dTag(TAG, "发送一条消息", topic, msg);
            }
        });
        return 0;
    }

    /**
     * For user u1 and app a2 this gives data_from_app/u1_a2; it returns null when either is empty,
     * and both send methods then log and drop the message.
     */
    private String getTopic() {
        if (!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mUserId)) {
            return String.format(Locale.getDefault(), "data_from_app/%s_%s",
                    mUserId,
                    mAppId);
        } else {
            return null;
        }
    }

    /**
     * ControlLive builds the default listen and send topics from the stored ids.
     */
    public ControlLive linkDevice(String p2pDeviceID, boolean checkLAN, ValueCallBack<LinkInfo> callBack) {
        LogUtils.dTag(TAG, "开始打洞", p2pDeviceID);
        return createControlLive(p2pDeviceID).linkDevice(checkLAN, callBack);
    }

    public ControlLive linkDevice(String p2pDeviceID, ValueCallBack<LinkInfo> callBack) {
        return linkDevice(p2pDeviceID, true, callBack);
    }

    /**
     * Explicit topics turn off the LAN check.
     */
    public ControlLive linkDevice(String p2pDeviceID, String listenTopic, String sendTopic, ValueCallBack<LinkInfo> callBack) {
        return linkDevice(p2pDeviceID, false, listenTopic, sendTopic, callBack);
    }

    public ControlLive linkDevice(String p2pDeviceID, boolean checkLAN, String listenTopic, String sendTopic, ValueCallBack<LinkInfo> callBack) {
        MediaControl.getInstance().getLinkHandler(p2pDeviceID, mAccessKey, mSecretKey, mUserId, checkLAN, listenTopic, sendTopic, callBack);
        return createControlLive(p2pDeviceID).linkDevice(checkLAN, listenTopic, sendTopic, callBack);
    }

    /**
     * Each call makes a new handle that copies the credentials current at that moment; a later
     * init does not change it.
     */
    private ControlLive createControlLive(String deviceId) {
        return new ControlLive(mUserId, mAppId, mAccessKey, mSecretKey, deviceId);
    }

    /**
     * Options captured by the Builder and read only inside init; showLog defaults to false.
     */
    public static class NotifyOptions {
        MediaControl.Server server;
        String userId;
        String appId;
        String accessKey;
        String secretKey;
        boolean showLog;
        String topicId;

        private NotifyOptions(Builder builder) {
            server = builder.server;
            userId = builder.userId;
            appId = builder.appId;
            accessKey = builder.accessKey;
            secretKey = builder.secretKey;
            showLog = builder.showLog;
            topicId = builder.topicId;
        }

        public static class Builder {
            MediaControl.Server server;
            String userId;
            String appId;
            String accessKey;
            String secretKey;
            boolean showLog = false;
            String topicId;

            public Builder setServer(MediaControl.Server server) {
                this.server = server;
                return this;
            }

            public Builder setUserId(String userId) {
                this.userId = userId;
                return this;
            }

            public Builder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder setAccessKey(String accessKey) {
                this.accessKey = accessKey;
                return this;
            }

            public Builder setSecretKey(String secretKey) {
                this.secretKey = secretKey;
                return this;
            }

            public Builder setShowLog(boolean showLog) {
                this.showLog = showLog;
                return this;
            }

            public Builder setTopicId(String topicId) {
                this.topicId = topicId;
                return this;
            }

            public NotifyOptions build() {
                return new NotifyOptions(this);
            }
        }
    }

    /**
     * Always posts to the main looper's queue, so the task runs later even when execute is called
     * on the main thread.
     */
    static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    }
}
