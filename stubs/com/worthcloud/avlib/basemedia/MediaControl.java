// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.basemedia;

import android.text.TextUtils;

import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.avlib.listener.ValueCallBack;
import com.worthcloud.standin.DeviceSide;
import com.worthcloud.standin.DeviceState;
import com.worthcloud.util.LogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The SDK's media and topic control. Topic side: after sign-in (WorthCloudSdk.initSdk) the app
 * subscribes its topic with initTopicService and publishes JSON commands with sendMessageToTopic
 * to "data_from_app/&lt;userId&gt;_&lt;appId&gt;"; the stand-in's device side (DeviceSide) answers each
 * with the same msg_id and pushes status changes, all delivered to the topic listener in order on
 * the SDK's own thread. P2P side: getLinkHandler links to a device as the device side allows and
 * reports through ValueCallBack on that thread; intercom and mute are kept per device.
 */
public class MediaControl {

    public enum Server { DEFAULT, DEBUG, FG, INDIA, EUROPE }

    public enum AgreementType { P2P, RTMP }

    public enum PlayType { LIVE, TF_VIDEO, CLOUD_VIDEO, ALARM_VIDEO }

    /** Link errors: device offline, link refused by the device, credentials missing. */
    public static final int LINK_ERROR_OFFLINE = 8200;
    public static final int LINK_ERROR_REFUSED = 8201;
    public static final int LINK_ERROR_AUTH = 8196;

    private static final MediaControl INSTANCE = new MediaControl();

    private final ExecutorService mSdkThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "worthcloud-sdk");
        thread.setDaemon(true);
        return thread;
    });
    private final ScheduledExecutorService mTimer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "worthcloud-timer");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicLong mNextHandle = new AtomicLong(1);
    private final Map<String, Long> mLinks = new HashMap<>();
    private final Map<AgreementType, Boolean> mMute = new HashMap<>();

    private volatile boolean mShowLog;
    private volatile Server mServer;
    private volatile String mUserId;
    private volatile String mAppId;
    private volatile String mTopicId;
    private volatile OnTopicListener mTopicListener;

    public static MediaControl getInstance() {
        return INSTANCE;
    }

    public void setIsShowLog(boolean showLog) {
        mShowLog = showLog;
        LogUtils.setShow(showLog);
    }

    /** Runs a task on the SDK's thread, where every callback of the SDK is made. */
    public void execute(Runnable task) {
        mSdkThread.execute(task);
    }

    /** Runs a task on the SDK's thread after a delay. */
    public void schedule(Runnable task, long delayMillis) {
        mTimer.schedule(() -> mSdkThread.execute(task), delayMillis, TimeUnit.MILLISECONDS);
    }

    /** Sign-in made by WorthCloudSdk.initSdk. */
    public synchronized void signIn(Server server, String userId, String appId) {
        mServer = server;
        mUserId = userId;
        mAppId = appId;
    }

    public synchronized void signOut() {
        mUserId = null;
        mAppId = null;
        mTopicId = null;
        mTopicListener = null;
    }

    public Server getServer() {
        return mServer;
    }

    /** Subscribes the app's topic; the listener hears the connection come up, then every message. */
    public void initTopicService(String topicId, OnTopicListener listener) {
        synchronized (this) {
            if (mUserId == null) {
                LogUtils.error("initTopicService before initSdk succeeded");
                return;
            }
            mTopicId = topicId;
            mTopicListener = listener;
        }
        execute(() -> {
            if (mTopicListener == listener) {
                listener.onConnectActive(true);
            }
        });
    }

    public String getTopicId() {
        return mTopicId;
    }

    public void unInitialize() {
        synchronized (this) {
            signOut();
            mLinks.clear();
        }
    }

    /**
     * Publishes a message. Messages to "data_from_app/<userId>_<appId>" reach the device side;
     * nothing else subscribes in the stand-in.
     */
    public void sendMessageToTopic(String topic, String msg) {
        if (mTopicListener == null) {
            LogUtils.error("topic service not initialised, message dropped: " + msg);
            return;
        }
        if (topic == null || !topic.startsWith("data_from_app/")) {
            LogUtils.error("no subscriber on topic " + topic);
            return;
        }
        if (mShowLog) {
            LogUtils.logD("MediaControl", "send " + topic + " " + msg);
        }
        execute(() -> DeviceSide.onAppMessage(msg));
    }

    /**
     * Delivers a message of the device side to the subscribed topic listener, on the SDK's thread.
     * Used by DeviceSide for replies and pushes.
     */
    public void deliver(String msg) {
        execute(() -> {
            OnTopicListener listener = mTopicListener;
            if (listener != null) {
                listener.onTopicMessage(msg);
            }
        });
    }

    /**
     * Links to a device for P2P streaming. Fails with LINK_ERROR_AUTH when keys or the user are
     * missing, LINK_ERROR_OFFLINE when the device side has the device offline, or the device's own
     * link error (DeviceState.setLinkError); otherwise the callback gets the link. The second
     * argument of fail is the device id.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void getLinkHandler(String deviceId, String accessKey, String secretKey, String userId,
                               boolean checkLAN, String listenTopic, String sendTopic, ValueCallBack callBack) {
        execute(() -> {
            if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(accessKey) || TextUtils.isEmpty(secretKey)
                    || TextUtils.isEmpty(userId)) {
                callBack.fail(LINK_ERROR_AUTH, deviceId);
                return;
            }
            DeviceState device = DeviceSide.device(deviceId);
            if (!device.isOnline()) {
                callBack.fail(LINK_ERROR_OFFLINE, deviceId);
                return;
            }
            int error = device.getLinkError();
            if (error != 0) {
                callBack.fail(error, deviceId);
                return;
            }
            long handle;
            synchronized (this) {
                Long old = mLinks.get(deviceId);
                handle = old != null ? old : mNextHandle.getAndIncrement();
                mLinks.put(deviceId, handle);
            }
            device.linked(true);
            callBack.success(new LinkInfo(deviceId, handle));
        });
    }

    /** Whether handle is the live link of deviceId. */
    public synchronized boolean isLinked(String deviceId, long handle) {
        Long current = mLinks.get(deviceId);
        return current != null && current == handle;
    }

    public void destroyLink(String deviceId) {
        synchronized (this) {
            mLinks.remove(deviceId);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            DeviceSide.device(deviceId).linked(false);
        }
    }

    /** Opens or closes the device's speaker for talk. */
    public void p2pSetIntercom(String deviceId, boolean open) {
        DeviceSide.device(deviceId).setIntercom(open);
    }

    /** Closes the voice channel to the device. */
    public void p2pToDevieCloseVoice(String deviceId, int flag) {
        DeviceSide.device(deviceId).setVoiceOpen(false);
    }

    public synchronized void setMuteCtrl(boolean mute, AgreementType agreementType) {
        mMute.put(agreementType, mute);
    }

    public synchronized boolean isMute(AgreementType agreementType) {
        Boolean mute = mMute.get(agreementType);
        return mute != null && mute;
    }
}
