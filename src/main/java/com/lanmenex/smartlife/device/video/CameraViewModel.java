/*
 * Drives a camera screen's recording, two-way talk, full-screen toggle and device property
 * commands, and publishes the resulting state to the UI through LiveData. The owning screen must
 * assign mVideoPlayer, mVideoView and mContext before calling any action method, because each one
 * uses them directly. The view model passes itself to the player as the recording callback, so
 * success, fail and progress are what end a recording and report its time. Talk state is kept in
 * step in three places: mVideoView, mVideoPlayer and the audio capture thread held in
 * mAudioThread.
 */
package com.lanmenex.smartlife.device.video;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.FileUtils;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.common.widget.videoview.OperationCallBack;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer;
import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.data.event.DeviceTopicDefMessage;
import com.lanmenex.smartlife.device.R;

public class CameraViewModel extends BaseViewModel<CameraModel> implements OperationCallBack<String> {

    /**
     * Assigned from outside after construction; the player handles recording, mute and screen
     * mode, while the view holds the talk flag, audio capture and device detail.
     */
    public VideoPlayer mVideoPlayer;
    public VideoView mVideoView;

    /**
     * Used here only to look up dialog strings.
     */
    public Context mContext;

    /**
     * Text from the last recording that finished or failed, posted by success or fail alike.
     */
    private MutableLiveData<String> recordCallbackString = new MutableLiveData<>();
    private MutableLiveData<String> recordCallbackTime = new MutableLiveData<>();
    private MutableLiveData<Boolean> isRecording = new MutableLiveData<>();
    private MutableLiveData<Boolean> isTalk = new MutableLiveData<>();
    private MutableLiveData<Boolean> isFullScreen = new MutableLiveData<>();
    /**
     * Replaced on each startAudio and cleared by closeAudio.
     */
    private Thread mAudioThread;//语音线程

    public CameraViewModel(Application application, CameraModel model) {
        super(application, model);
    }

    public LiveData<Boolean> getIsTalk() {
        return isTalk;
    }

    public LiveData<Boolean> getIsRecording() {
        return isRecording;
    }

    public LiveData<Boolean> getIsFullScreen() {
        return isFullScreen;
    }

    public LiveData<String> getRecordCallbackTime() {
        return recordCallbackTime;
    }

    public LiveData<String> getRecordCallbackString() {
        return recordCallbackString;
    }


    /**
     * Toggles recording, saving into FileUtils.getDeviceVideoPath() with this object as callback.
     * Cloud alarm playback returns with nothing changed. For live playback while muted, recording
     * starts only after the user confirms the dialog, and cancelling does nothing.
     */
    public void videoRecording(CameraActivity activity) {
        if (mVideoPlayer.getPlayerType() == VideoPlayer.PlayerType.CLOUD_ALARM) {
            return;
        }
        // Stopping posts nothing here; isRecording turns false only when the player calls success
        // or fail.
        if (mVideoPlayer.isRecording()) {
            mVideoPlayer.stopRecord();
        } else {
            if (mVideoPlayer.getPlayerType() == VideoPlayer.PlayerType.LIVE) {
                if (mVideoPlayer.isMute()) {
                    MessageDialog.show(activity, "",
                            mContext.getResources().getString(R.string.dialog_record_tips),
                            mContext.getResources().getString(R.string.scene_dialog_discard),
                            mContext.getResources().getString(R.string.common_define))
                            .setConfirmClickListener(baseDialog -> {
                                mVideoPlayer.startRecording(FileUtils.getDeviceVideoPath(), this);
                                mVideoPlayer.setRecording(true);
                                isRecording.postValue(true);
                            })
                            .setCancelClickListener(baseDialog -> {

                            });
                } else {
                    mVideoPlayer.startRecording(FileUtils.getDeviceVideoPath(), this);
                    mVideoPlayer.setRecording(true);
                    isRecording.postValue(true);
                }
            } else {
                mVideoPlayer.startRecording(FileUtils.getDeviceVideoPath(), this);
                mVideoPlayer.setRecording(true);
                isRecording.postValue(true);
            }
        }
    }

    /**
     * Toggles the intercom. When not talking, isTalk is posted from mVideoView.getIsTalking()
     * rather than a fixed true, because startAudio returns early when there is no audio
     * acquisition and talk then stays off. While muted, talk starts only after the dialog is
     * confirmed.
     */
    public void initInter(CameraActivity activity) {
        if (mVideoView.getIsTalking()) {
            //关闭语音
            closeAudio();
            isTalk.postValue(false);
        } else {
            //开启语音前判断是否静音
            if (mVideoPlayer.isMute()) {
                MessageDialog.show(activity, "",
                        mContext.getResources().getString(com.lanmenex.smartlife.common.R.string.dialog_talk_tips),
                        mContext.getResources().getString(com.lanmenex.smartlife.common.R.string.scene_dialog_discard),
                        mContext.getResources().getString(com.lanmenex.smartlife.common.R.string.common_define))
                        .setConfirmClickListener(baseDialog -> {
                            startAudio();
                            isTalk.postValue(mVideoView.getIsTalking());
                        })
                        .setCancelClickListener(baseDialog -> {
                        });
            } else {
                startAudio();
                isTalk.postValue(mVideoView.getIsTalking());
            }
        }
    }

    //开启对讲
    private void startAudio() {
        if (mVideoView.getAudioAcquisition() == null) {
            return;
        }
        // Talking unmutes the player; the negated isMute passes false, together with the player's
        // devicePwd.
        if (mVideoPlayer.isMute()) {
            mVideoPlayer.setMute(!mVideoPlayer.isMute(), mVideoPlayer.devicePwd);
        }
        mVideoView.setTalking(true);
        mVideoPlayer.setIsTalk(true);
        MediaControl.getInstance().p2pSetIntercom(mVideoView.getDeviceDetail().getDeviceId(), true);//向设备发送打开对讲命令
        // Any earlier capture thread is interrupted before it is replaced, so only the newest one
        // is referenced.
        if (mAudioThread != null) {
            mAudioThread.interrupt();
        }
        mAudioThread = new Thread(mVideoView.getAudioAcquisition());
        mAudioThread.start();//开启音频采集线程
    }

    //关闭对讲
    private void closeAudio() {
        if (mVideoView.getAudioAcquisition() == null) {
            return;
        }
        // The device is told to stop intercom and close voice before local capture stops and both
        // talk flags are cleared.
        MediaControl.getInstance().p2pSetIntercom(mVideoView.getDeviceDetail().getDeviceId(), false);
        MediaControl.getInstance().p2pToDevieCloseVoice(mVideoView.getDeviceDetail().getDeviceId(), 0);
        mVideoView.getAudioAcquisition().stopAcquisition();
        mVideoView.setTalking(false);
        mVideoPlayer.setIsTalk(false);
        // Interrupted and dropped so the next startAudio builds a fresh thread.
        if (mAudioThread != null) {
            mAudioThread.interrupt();
            mAudioThread = null;
        }
    }

    /**
     * 控制设备
     */
    public void controlDevice(String param, int value) {
        // Sends one property and value for the current device as a topic message. Both listener
        // methods are empty, so replies and connection changes are ignored and the method returns
        // without waiting.
        DeviceTopicDefMessage topicDefMsg = new DeviceTopicDefMessage(300013,
                mVideoView.getDeviceDetail().getDeviceId());
        topicDefMsg.addProperty(param, value);
        ControlDelegateService.getInstance().sendTopMessage(topicDefMsg, new OnTopicListener() {
            @Override
            public void onConnectActive(boolean active) {

            }

            @Override
            public void onTopicMessage(String payload) {

            }
        });
    }

    //改变屏幕显示
    public void changeScreen() {
        // isFullScreen is read back from the player after the toggle, so the LiveData follows the
        // player's own state.
        mVideoPlayer.changeScreen();
        isFullScreen.postValue(mVideoPlayer.isScream());
    }

    public boolean getIsPlaying() {
        return mVideoPlayer.getIsPlaying();
    }

    @Override
    public void success(String msg) {
        // success and fail both clear the recording flag and post their message to the same
        // LiveData, so observers can only tell the outcome apart by its text.
        mVideoPlayer.setRecording(false);
        isRecording.postValue(false);
        recordCallbackString.postValue(msg);
    }

    /**
     * progress is treated as seconds and scaled by 1000 before formatting, so 75 becomes 75000.
     */
    @Override
    public void progress(int progress) {
        //这里使用格式化好的时间
        recordCallbackTime.postValue(DateUtils.formatDuring(progress * 1000));
    }

    @Override
    public void fail(int errCode, String msg) {
        mVideoPlayer.setRecording(false);
        isRecording.postValue(false);
        recordCallbackString.postValue(msg);
    }
}
