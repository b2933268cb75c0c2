/*
 * A video panel that wraps a VideoPlayer with sound, screenshot, screen-switch, recording,
 * talk-back and resolution controls, and that can play a live peer-to-peer stream, SD-card (TF)
 * playback or cloud video. For live video, initLink asks MediaControl for a link handler on a
 * background thread; success and fail come back to this view as a ValueCallBack, and success
 * starts playback on the UI thread. Player events from VideoPlayer pass through this view, which
 * adds its own handling and forwards them to the listener set by setListener. setPlayerType should
 * run before talk-back is used, because only the LIVE type creates the audio capture object.
 * setDeviceDetail must run before anything that reads the device id, or those calls throw a
 * NullPointerException.
 */
package com.lanmenex.smartlife.common.widget.videoview;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.basemedia.MediaControl.AgreementType;
import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.bean.PlaybackProgress;
import com.worthcloud.avlib.ctrl.AudioAcquisition;
import com.worthcloud.avlib.listener.ValueCallBack;
import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.service.BackgroundThread;
import com.lanmenex.smartlife.common.service.LoadFileService;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer.PlayerType;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;

import java.util.Calendar;

public class VideoView extends LinearLayout implements ValueCallBack<LinkInfo>, VideoPlayerListener, View.OnClickListener {


    /**
     * Task id put on the NetEntity built by sendBroadCast; the entity also carries the device id
     * and the link result.
     */
    private static final String LINK_SUCCESS = "linkSuccess";

    public VideoPlayer videoPlayer;
    private Context context;

    private AudioAcquisition audioAcquisition;

    private Thread mAudioThread;
    private ViewHolder viewHolder;
    public boolean isTalking;
    private AppCompatImageView mIvScreenShot;
    private AppCompatImageView mIvSoundTurn, mIvScreenChange;
    private PlayerType playerType;
    /**
     * Set true by a successful link callback and false by a failed one; the retry button passes it
     * to initLink, where true reuses the existing link.
     */
    public boolean mIsSuccess;
    private DeviceDetail mDetail;
    private String userId;
    /**
     * Counts link failures in a row: the first two each start another attempt, and the third ends
     * retrying; only the retry button resets it to 0.
     */
    private int count = 0;

    private VideoViewControl viewControl;
    /**
     * Outer receiver of the forwarded player events; every forward checks for null, so no listener
     * is needed.
     */
    private VideoPlayerListener listener;
    public boolean isLink;
    /**
     * True after a failed link attempt; initLink then destroys the old link before opening a new
     * one.
     */
    private boolean mIsFail = false;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates the layout into this view before initView runs, because initView looks up child
        // views through viewHolder.
        viewHolder = ViewHolder.get(context, R.layout.layout_video_view, this);
        initView(context);
    }

    public void setLinkState(Boolean linkState) {
        mIsSuccess = linkState;
    }

    public boolean getLinkState() {
        return mIsSuccess;
    }

    public boolean isLink() {
        return isLink;
    }

    public void setLink(boolean link) {
        isLink = link;
    }

    private void initView(Context context) {
        viewControl = new VideoViewControl(this, context);
        videoPlayer = viewHolder.getView(R.id.video_player);
        setVideoPlayer(videoPlayer);
        // Player events come back to this view first, so it can update its own state before
        // forwarding them to listener.
        videoPlayer.setVideoPlayerListener(this);

        mIvScreenShot = viewHolder.getView(R.id.iv_screen_shot);
        mIvSoundTurn = viewHolder.getView(R.id.iv_sound_turn);
        mIvScreenChange = viewHolder.getView(R.id.iv_screen_change);
        initClickListener();
    }


    public VideoPlayer getVideoPlayer() {
        return videoPlayer;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }


    private void initClickListener() {
        // 声音的开关
        mIvSoundTurn.setOnClickListener(v -> {
            // Talk-back and sound are exclusive: while talking the sound stays on. While recording
            // with sound on it can't be muted, but a muted recording can still be unmuted.
            if (isTalking) {
                ToastUtils.showShort("正在对讲中,不能进行声音开关操作");
            } else if (videoPlayer.isRecording() && !videoPlayer.isMute()) {
                ToastUtils.showShort("视频录制中,不能进行声音开关操作");
            } else {
                videoPlayer.setMute(!videoPlayer.isMute(), videoPlayer.devicePwd);
                // Refreshes the icon after the mute state has changed, so it shows the new state.
                changeScreenSoundTurn();
            }
        });
        // 截屏
        mIvScreenShot.setOnClickListener(v -> {

            if (!videoPlayer.getIsPlaying()) {
                return;
            }
            videoPlayer.screenshot(false);

        });
        // 屏幕切换
        mIvScreenChange.setOnClickListener(v -> {

            if (!videoPlayer.getIsPlaying()) {
                return;
            }

            videoPlayer.changeScreen();
        });
    }


    public void changeScreenSoundTurn() {
        if (videoPlayer.isMute()) {
            mIvSoundTurn.setBackground(context.getDrawable(R.mipmap.ic_screen_sound_close));
        } else {
            mIvSoundTurn.setBackground(context.getDrawable(R.mipmap.ic_screen_sound_open));
        }
    }

    public void videoRecording() {

        // Cloud alarm video is never recorded here, so this call does nothing for that type.
        if (playerType == PlayerType.CLOUD_ALARM) return;
        if (videoPlayer.isRecording()) {
            videoPlayer.stopRecord();

        } else {
            if (playerType == PlayerType.LIVE) {

                // A muted live stream would record without sound, so the user must confirm first;
                // cancel does nothing. The context must be an AppCompatActivity, or the cast
                // throws.
                if (videoPlayer.isMute()) {
                    MessageDialog.show((AppCompatActivity) context, "",
                            getResources().getString(R.string.dialog_record_tips),
                            getResources().getString(R.string.scene_dialog_discard),
                            getResources().getString(R.string.common_define))
                            .setConfirmClickListener(baseDialog -> videoPlayer.startRecord())
                            .setCancelClickListener(baseDialog -> {
                            });
                } else {
                    videoPlayer.startRecord();
                }
            } else {
                videoPlayer.startRecord();
            }
        }
    }

    // 对讲与声音开关是互斥的操作
    public void initInter() {
        // Acts as a toggle: while talking, a call ends talk-back. Otherwise it starts talk-back,
        // first asking for confirmation if the player is muted, because startAudio will turn the
        // sound on.
        if (isTalking) {
            closeAudio();
        } else {
            if (videoPlayer.isMute()) {
                MessageDialog.show((AppCompatActivity) context, "",
                        getResources().getString(R.string.dialog_talk_tips),
                        getResources().getString(R.string.scene_dialog_discard),
                        getResources().getString(R.string.common_define))
                        .setConfirmClickListener(baseDialog -> startAudio())
                        .setCancelClickListener(baseDialog -> {
                        });
            } else {
                startAudio();
            }
        }
    }

    public void setDeviceDetail(DeviceDetail detail) {
        mDetail = detail;

    }

    public DeviceDetail getDeviceDetail() {
        return mDetail;
    }

    //打洞连接
    public void initLink(String deviceId, boolean isOnline) {
        // Local id has the form "app/<userId>_10002". For example, userId "42" gives
        // "app/42_10002", and device "abc" gives the serial "dev/abc".
        String localUserId = "app/" + userId + "_" + 10002;
        String serial = "dev/" + deviceId;
        videoPlayer.setLoadViewVis(true);
        // The link request runs on BackgroundThread; its result arrives later through success or
        // fail on this object.
        BackgroundThread.post(() -> {
            // When true, the fifth argument is false, so the existing link is reused; otherwise a
            // new link is requested, after the old one is destroyed if the last attempt failed.
            if (isOnline) {
                MediaControl.getInstance().getLinkHandler(deviceId,
                        "YOUR_APP_ID",
                        "YOUR_APP_SECRET", userId, false, localUserId, serial, this);
                Log.d("initLink ===", "已经打洞了，直接加流");
            } else {
                Log.d("initLink ===", "重新打洞");
                if (mIsFail) MediaControl.getInstance().destroyLink(deviceId);
                MediaControl.getInstance().getLinkHandler(deviceId,
                        "YOUR_APP_ID",
                        "YOUR_APP_SECRET", userId, true, localUserId, serial, this);
            }

        });
    }


    public void initAudio() {
        AudioAcquisition.AudioSamplingFrequencyType audioFrequency = AudioAcquisition.AudioSamplingFrequencyType.Intercom_16;
        // Samples at the intercom frequency over the P2P protocol; this object is the Runnable
        // that startAudio runs on mAudioThread.
        audioAcquisition = new AudioAcquisition(context, audioFrequency, MediaControl.AgreementType.P2P);

        audioAcquisition.setAudioErrorCallBack(integer -> ToastUtils.showShort("录音权限被禁止"));
    }

    private void startAudio() {
        // Without initAudio (only run for LIVE in setPlayerType), talk-back does nothing.
        if (null == audioAcquisition) {
            return;
        }

        // Turns the sound on, since talk-back and mute are exclusive.
        if (videoPlayer.isMute()) {
            videoPlayer.setMute(!videoPlayer.isMute(), videoPlayer.devicePwd);
        }

        setTalking(true);
        videoPlayer.setIsTalk(isTalking);
        // The device is switched to intercom mode before audio capture starts.
        MediaControl.getInstance().p2pSetIntercom(mDetail.getDeviceId(), true);

        // Any earlier capture thread is interrupted first, so only one thread sends audio at a
        // time.
        if (mAudioThread != null) {
            mAudioThread.interrupt();
        }
        mAudioThread = new Thread(audioAcquisition);
        mAudioThread.start();

    }


    private void closeAudio() {

        if (null == audioAcquisition) {
            return;
        }

        // The device is told to leave intercom mode and close its voice channel before local
        // capture stops.
        MediaControl.getInstance().p2pSetIntercom(mDetail.getDeviceId(), false);
        MediaControl.getInstance().p2pToDevieCloseVoice(mDetail.getDeviceId(), 0);

        audioAcquisition.stopAcquisition();

        // The flags are cleared before the thread is dropped, so the sound button and the player
        // see talk-back as ended; clearing mAudioThread lets the next startAudio create a fresh
        // thread.
        setTalking(false);
        videoPlayer.setIsTalk(isTalking);
        if (mAudioThread != null) {
            mAudioThread.interrupt();
            mAudioThread = null;
        }
    }


    @Override
    public void Screenshot(String picturePath) {
        if (listener != null) {
            listener.Screenshot(picturePath);
        }

    }

    @Override
    public void onVideoPlayerClick(View view) {
        if (listener != null) {
            listener.onVideoPlayerClick(view);
        }
        // The quality button steps the resolution 0→1→2→0; any other current value also goes to 0.
        if (view.getId() == R.id.tv_quality) {
            Log.d("设备分辨率：", String.valueOf(videoPlayer.getVideoQuality()));
            int status = videoPlayer.getVideoQuality() == 0 ? 1
                    : videoPlayer.getVideoQuality() == 1 ? 2 : 0;
            setDeviceResolution(status);

        } else if (view.getId() == R.id.talk_to) {
            if (playerType == PlayerType.LIVE) {
                initInter();
            } else if (playerType == PlayerType.TF_VIDEO) {
            } else if (playerType == PlayerType.CLOUD_PLAYBACK) {
            } else {
                if (playerType == PlayerType.CLOUD_ALARM) {
                    // On the cloud alarm type the talk button downloads the alarm video instead.
                    loadVideoFile(videoPlayer.playVideo.getUrl(), videoPlayer.playVideo.getVideoName());
                }
            }

        } else if (view.getId() == R.id.record_video) {
            if (playerType == PlayerType.CLOUD_ALARM) {
                // Recording is not offered for cloud alarm video, so the button's checked state is
                // reset.
                viewHolder.setChecked(R.id.record_video, false);
            }

        } else if (view.getId() == R.id.btn_retry) {
            // Retry only runs for a live stream on a device whose online field parses to 1; a
            // non-numeric value would throw from parseInt. It starts a fresh cycle of three
            // attempts.
            if (!TextUtils.isEmpty(mDetail.getOnline()) && 1 == Integer.parseInt(mDetail.getOnline()) && playerType == PlayerType.LIVE) {
                count = 0;
                initLink(mDetail.getDeviceId(), mIsSuccess);
            }
        }

    }

    /**
     * 设置设备分辨率
     */
    private void setDeviceResolution(int status) {
        Calendar calendar = Calendar.getInstance();
        long millis = calendar.getTimeInMillis();
        // The message id is the time in milliseconds followed by a random five-digit number from
        // 10000 to 99999. For example, millis 123 and value 45678 give "12345678".
        String msgId = millis + "";
        int value = (int) ((Math.random() * 9 + 1) * 10000);
        msgId += value;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msg_id", msgId);
        jsonObject.addProperty("command", 300013);
        jsonObject.addProperty("device_id", mDetail.getDeviceId());
        jsonObject.addProperty("timestamp", millis + "");
        JsonObject object = new JsonObject();
        object.addProperty("resolution", status);
        jsonObject.add("data", object);

        Log.d("请求数据： ", jsonObject.toString());
        // The player's quality label changes only when sendTopMessage returns 0; any other result
        // leaves the old quality shown.
        if (ControlDelegateService.getInstance().sendTopMessage(jsonObject.toString()) == 0) {
            videoPlayer.setVideoQuality(status);
        }
    }

    @Override
    public void videoError(int errNo) {
        if (listener != null) {
            listener.videoError(errNo);
        }
    }

    @Override
    public void updateProgress(PlaybackProgress progress) {
        if (listener != null) {
            listener.updateProgress(progress);
        }
    }

    @Override
    public void changeScream(boolean isLand) {
        if (listener != null) {
            listener.changeScream(isLand);
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) videoPlayer.getLayoutParams();
        // In landscape the 16:9 ratio is removed and the bottom is pinned to the parent, so the
        // player fills the screen; in portrait the ratio returns and the bottom constraint is
        // unset.
        layoutParams.dimensionRatio = isLand ? null : "16:9";
        layoutParams.bottomToBottom = isLand ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
        // After the layout change, the sound button's checked state is synced again with the real
        // mute state.
        videoPlayer.viewHolder.setChecked(R.id.sound_turn, !videoPlayer.isMute());
    }

    @Override
    public void onAudioStatus(boolean isMute) {
        if (listener != null) {
            listener.onAudioStatus(isMute);
        }
    }

    @Override
    public void cloudTerraceCtrl(int code) {
        if (listener != null) {
            listener.cloudTerraceCtrl(code);
        }
    }

    @Override
    public void recordCallBack(int type, String recordFilePath) {
        if (listener != null) {
            listener.recordCallBack(type, recordFilePath);
        }
    }

    @Override
    public void videoFpsInfo(int originFps, int currentFps) {
        if (listener != null) {
            listener.videoFpsInfo(originFps, currentFps);
        }
    }

    @Override
    public void saveScreenshot() {
        if (listener != null) {
            listener.saveScreenshot();
        }
    }

    @Override
    public void onLoading() {
        if (listener != null) {
            listener.onLoading();
        }
    }

    @Override
    public void onPlaying() {
        // For TF and cloud playback, the talk_to control is set checked once playing starts.
        if (playerType == PlayerType.TF_VIDEO || playerType == PlayerType.CLOUD_PLAYBACK) {
            videoPlayer.viewHolder.setChecked(R.id.talk_to, true);
        } else if (playerType == PlayerType.CLOUD_ALARM) {
        }
        if (listener != null) {
            listener.onPlaying();
        }
    }

    @Override
    public void onPlayComplete() {
        // Completion is forwarded only for cloud alarm video; other types swallow it.
        if (playerType == PlayerType.CLOUD_ALARM && listener != null) {
            listener.onPlayComplete();
        }
    }

    @Override
    public void uploadImage(String fileId, String imgUrl) {
        if (listener != null) {
            listener.uploadImage(fileId, imgUrl);
        }
    }

    public void setListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setPlayerType(PlayerType type) {
        this.playerType = type;
        // Only LIVE creates the audio capture object, so talk-back works only after this call with
        // LIVE; every one of the four types hides the quality button.
        if (type == PlayerType.LIVE) {
            initAudio();
            videoPlayer.viewHolder.setVisible(R.id.tv_quality, false);
        } else if (type == PlayerType.TF_VIDEO) {
            videoPlayer.viewHolder.setVisible(R.id.tv_quality, false);

        } else if (type == PlayerType.CLOUD_PLAYBACK) {
            videoPlayer.viewHolder.setVisible(R.id.tv_quality, false);

        } else if (type == PlayerType.CLOUD_ALARM) {
            videoPlayer.viewHolder.setVisible(R.id.tv_quality, false);

        }
    }

    /**
     * 云端报警的视频的获取
     * @param videoUrl
     * @param videoName
     */
    private void loadVideoFile(String videoUrl,String videoName){
        // An empty URL starts no download. Otherwise the service is bound with auto-create, and
        // the URL and name travel as intent extras.
        if (TextUtils.isEmpty(videoUrl))return;
        Intent intent = new Intent(context, LoadFileService.class);
        intent.putExtra("video_url", videoUrl);
        intent.putExtra("video_name", videoName);
        context.bindService(intent,connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * A single shared connection, so the unbindService calls in the callbacks match the
     * bindService call in loadVideoFile.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            LoadFileService.LoadBinder binder = (LoadFileService.LoadBinder) iBinder;
            LoadFileService service = binder.getService();
            service.setCallback(new LoadFileService.Callback() {
                @Override
                public void onStart() {
                    ((Activity) context).runOnUiThread(() -> ToastUtils.showShort("开始下载"));
                }

                @Override
                public void onSuccess(String savePath) {
                    // The service is unbound when the download ends, whether it succeeds or fails,
                    // and the toast shows the save path or the error.
                    context.unbindService(connection);
                    ((Activity) context).runOnUiThread(() -> ToastUtils.showShort(savePath));
                }

                @Override
                public void onFail(String error) {
                    context.unbindService(connection);
                    ((Activity) context).runOnUiThread(() -> ToastUtils.showShort(error));
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }

    };

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            default:
                break;
        }


    }

    @Override
    public void success(LinkInfo linkInfo) {
        Log.d("VideoView 打洞成功回调 ", "success方法");
        // A success clears the failure flag, so the next initLink reuses this link instead of
        // destroying it.
        mIsSuccess = true;
        mIsFail = false;
        sendBroadCast(true);
        ((Activity) context).runOnUiThread(() -> playP2P(linkInfo));

    }

    private void sendBroadCast(boolean isSuccess) {
        NetEntity netEntity = new NetEntity<>();
        netEntity.setTaskId(LINK_SUCCESS);
        netEntity.setResultString(mDetail.getDeviceId());

        netEntity.setCacheData(isSuccess);
    }

    @Override
    public void fail(long err, String msg) {
        Log.d("VideoView 打洞失败回调 ", msg);
        mIsSuccess = false;
        mIsFail = true;
        // Example: the first and second failures (count 1 and 2) each retry with a new link; the
        // third (count 3) stops, marks the view unlinked and may show the error layout.
        count++;
        if (count > 2) {
            sendBroadCast(false);
            setLink(false);
            if (playerType == PlayerType.LIVE) {
                // The retry error layout is shown only for live video and only for these three
                // error codes; other codes stop silently.
                if (err == 8200 || err == 8201 || err == 8196)
                    ((Activity) context).runOnUiThread(() ->
                            showErrorLayout(context.getString(R.string.video_loading_fail), context.getString(R.string.retry_load))
                    );
            }
        } else {
            initLink(mDetail.getDeviceId(), false);
        }
    }


    public void playP2P(LinkInfo linkInfo) {

        // Forces the player into LIVE mode, whatever playerType this view holds, because a P2P
        // link always carries live video.
        videoPlayer.setPlayType(PlayerType.LIVE);
        videoPlayer.playVideoByP2P(initDeviceVideo(linkInfo), videoPlayer.isMute(), false);
    }

    private DeviceVideo initDeviceVideo(LinkInfo linkInfo) {

        DeviceVideo deviceVideo = new DeviceVideo();
        // Channel 0, the link handler from the callback, this device's id and the player's device
        // password together describe the stream to open.
        deviceVideo.setChanel(0);
        deviceVideo.setLinkHandler(linkInfo.getLinkHandler());
        deviceVideo.setDeviceUUID(mDetail.getDeviceId());
        deviceVideo.setDevicePwd(videoPlayer.devicePwd);

        return deviceVideo;
    }

    public void playByTF(DeviceVideo deviceVideo) {
        // A null video is ignored; otherwise the player takes this view's type and keeps its
        // current mute state.
        if (null == deviceVideo) {
            return;
        }
        videoPlayer.setPlayType(playerType);
        videoPlayer.playTFVideoByP2P(deviceVideo, videoPlayer.isMute());
    }

    public void setPlayer(PlayVideo playVideo, boolean isTimeOut) {
        if (playVideo == null) {
            return;
        }

        videoPlayer.setPlayType(playerType);
        videoPlayer.firstPlayVideo(playVideo, isTimeOut);
        // Applies the current mute state again under the RTMP protocol for URL-based playback.
        videoPlayer.setMute(videoPlayer.isMute(), AgreementType.RTMP);
    }

    public void onVideoContinuePlay() {
        videoPlayer.onVideoContinuePlay();
    }

    public void onVideoPause() {
        videoPlayer.onVideoPause();
    }

    public void onVideoStop() {
        // Talk-back is ended before stopping, because initInter closes the audio while isTalking
        // is true.
        if (isTalking) initInter();
        videoPlayer.onVideoStop();
    }

    public AudioAcquisition getAudioAcquisition() {
        return audioAcquisition;
    }

    public boolean getIsTalking() {
        return isTalking;
    }

    public void setTalking(boolean talking) {
        isTalking = talking;
    }


    public void showError(String msg) {
        videoPlayer.showErrorLayout(msg, true);
    }

    public void hideError() {
        videoPlayer.hidErrorLayout();
    }

    public void setDeviceIsOpen(boolean isOpen) {
        videoPlayer.isOpen(isOpen);
    }

    public void setMute(AgreementType agreementType) {
        videoPlayer.setMute(videoPlayer.isMute(), agreementType);

    }

    public void setTfProgress(int progress) {

        videoPlayer.setTfProgress(progress);
    }

    public void showErrorLayout(String strSpan, String helpOrReplace) {
        videoPlayer.showErrorLayout(strSpan, helpOrReplace);
    }

    public void changeProgress(int progress) {
        videoPlayer.changeProgress(progress);

    }

    public void setTfProgressMax(int max) {
        videoPlayer.setTfProgressMax(max);
    }

    public void changePlayPosition(int position) {
        videoPlayer.changePlayPosition(position);
    }

    public boolean getIsSeekBar() {
        return videoPlayer.getIsSeekBar();
    }

    public boolean isFullScream() {
        return videoPlayer.isFullScream();
    }

    public void changeScreen() {
        videoPlayer.changeScreen();
    }
}
