/*
 * Handle for one device that keeps the credentials and device id given at creation. It starts a
 * link through the media SDK and controls intercom audio and mute. Linking is skipped with only an
 * error log when the device id, access key, secret key or user id is empty. The handle is returned
 * either way, so callers can chain on it.
 */
package com.lanmenex.smartlife.common.service;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.listener.ValueCallBack;

public class ControlLive {

    private boolean isMute;
    private final String mUserId;
    private final String mAppId;
    private final String mAccessKey;
    private final String mSecretKey;
    private final String mDeviceId;

    ControlLive(String userId, String appId,
                String accessKey, String secretKey, String deviceId) {
        mUserId = userId;
        mAppId = appId;
        mAccessKey = accessKey;
        mSecretKey = secretKey;
        mDeviceId = deviceId;
    }

    ControlLive linkDevice(boolean checkLAN, String listenTopic, String sendTopic, ValueCallBack<LinkInfo> callBack) {
        if (TextUtils.isEmpty(mDeviceId) || TextUtils.isEmpty(mAccessKey) ||
                TextUtils.isEmpty(mSecretKey) || TextUtils.isEmpty(mUserId)) {
            LogUtils.e("DeviceId or AccessKey or SecretKey is empty");
            return this;
        }
        MediaControl.getInstance().getLinkHandler(mDeviceId, mAccessKey,
                mSecretKey, mUserId, checkLAN, listenTopic, sendTopic, callBack);
        return this;
    }

    /**
     * The default topics listen on app/<user>_<app> and send to dev/<device>; e.g. user u1, app a2
     * and device d3 give app/u1_a2 and dev/d3. The app id is not checked, so an empty one yields
     * app/u1_.
     */
    ControlLive linkDevice(boolean checkLAN, ValueCallBack<LinkInfo> callBack) {
        if (TextUtils.isEmpty(mDeviceId) || TextUtils.isEmpty(mAccessKey) ||
                TextUtils.isEmpty(mSecretKey) || TextUtils.isEmpty(mUserId)) {
            LogUtils.e("DeviceId or AccessKey or SecretKey is empty");
            return this;
        }
        MediaControl.getInstance().getLinkHandler(mDeviceId, mAccessKey, mSecretKey, mUserId, checkLAN,
                getListenTopic(), getDeviceTopic(mDeviceId), callBack);
        return this;
    }

    public void startAudio() {
        startAudio(true);
    }

    /**
     * Does nothing when the device id is empty.
     */
    public void startAudio(boolean openVoiceSpeaker) {

        if (!TextUtils.isEmpty(mDeviceId)) {
            MediaControl.getInstance().p2pSetIntercom(mDeviceId, openVoiceSpeaker);
        }
    }

    public void closeAudio() {
        closeAudio(false, 0);
    }

    /**
     * call is passed as the intercom flag and openVoiceSpeaker goes to the voice-close call; the
     * no-argument form passes false and 0. Does nothing when the device id is empty.
     */
    public void closeAudio(boolean call, int openVoiceSpeaker) {
        if (!TextUtils.isEmpty(mDeviceId)) {
            MediaControl.getInstance().p2pSetIntercom(mDeviceId, call);
            MediaControl.getInstance().p2pToDevieCloseVoice(mDeviceId, openVoiceSpeaker);
        }
    }

    /**
     * isMute only records the last value set through this method, and the SDK call takes no device
     * id.
     */
    public void setMute(boolean mute, MediaControl.AgreementType agreementType) {
        isMute = mute;
        MediaControl.getInstance().setMuteCtrl(mute, agreementType);
    }

    public boolean isMute() {
        return isMute;
    }


    /**
     * The link string is passed straight to the SDK and is not tied to this handle's device id.
     */
    public void destroyLink(String link) {
        MediaControl.getInstance().destroyLink(link);
    }

    private String getListenTopic() {
        return "app/" + mUserId + "_" + mAppId;
    }

    private String getDeviceTopic(String deviceId) {
        return "dev" + "/" + deviceId;
    }
}
