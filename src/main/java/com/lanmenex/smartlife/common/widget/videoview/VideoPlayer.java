/*
 * A video player view built on BaseVideoPlayer. It inflates its own control layout, routes control
 * clicks to itself, and passes the base class's playback, error, progress and recording events on
 * to one VideoPlayerListener. Touches on the inner play view go through a GestureDetector. A press
 * toggles the controls, and a one-axis fling while playing sends a camera turn code. Lifting the
 * finger queues a stop code 500 ms later. A Handler owned by the view runs the delayed control
 * hide and the turn stop. The type given to setPlayType chooses the mute path, the quality label
 * and which event codes are acted on.
 */
package com.lanmenex.smartlife.common.widget.videoview;

import android.content.Context;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.bean.EventMessage;
import com.worthcloud.avlib.bean.FPSInfo;
import com.worthcloud.avlib.bean.PlaybackProgress;
import com.worthcloud.avlib.widget.VideoPlayView;
import com.worthcloud.util.LogUtils;
import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.FileUtils;

public class VideoPlayer extends BaseVideoPlayer implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set to the screenshot path when screenshot has no target image view, or to the URL given to
     * setBgImage.
     */
    private String imageUrl;

    private TextView mTvQuality;

    private Context mContext;
    /**
     * Gives id-based access to the views of layout_video_player; each constructor builds it in
     * initView, so it is ready once construction returns.
     */
    public ViewHolder viewHolder;
    private boolean isRecording = false;
    /**
     * The view starts muted; setMute and setMuteStatus both overwrite this flag.
     */
    private boolean isMute = true;
    /**
     * Sent with the P2P mute request when sound_turn is clicked; setDevicePwd replaces it.
     */
    public String devicePwd = "123456";

    /**
     * Bound to the looper of the thread that builds the view; runs both ctrlDismiss and
     * stopTurningAction.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds the controls stay up after showCtrl(true), unless another show call restarts
     * the timer.
     */
    private static final int ctrlDismissTime = 3000;
    /**
     * Milliseconds between a finger lift and the stop-turning code -1.
     */
    private static final int stopTurningDelay = 500;

    /**
     * Set by a fling while the picture is zoomed, so the next press pans instead of toggling the
     * controls; every press clears it.
     */
    private boolean isMove;
    /**
     * Last value given to showCtrl; a press flips it.
     */
    private boolean isShow;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; getIsSeekBar exposes it.
     */
    private boolean isSeekBar = false;

    private GestureDetector mGestureDetector;

    /**
     * Pixels. A fling must travel more than this along one axis and less than this along the
     * other.
     */
    private static final int FLING_MIN_DISTANCE = 100;

    private View.OnTouchListener mTouchListener;

    private int videoQuality = 1;
    /**
     * One-shot listener: message 12294 fires it and then clears it.
     */
    private CheckDevicePwdListener checkDevicePwdListener;
    private VideoPlayerListener videoPlayerListener;
    /**
     * Null until setPlayType is called, so every type check below fails until then.
     */
    private PlayerType playerType;

    private boolean mIsTalk = false;// 是否在对讲

    /**
     * Each constructor runs initView after super, so the child views exist before any other method
     * is used.
     */
    public VideoPlayer(Context context) {
        super(context);
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Passes the base class's upload request to the listener; with no listener set, the request is
     * dropped.
     */
    @Override
    protected void uploadImage(String devId, String imagePath) {
        if (videoPlayerListener != null) {
            videoPlayerListener.uploadImage(devId, imagePath);
        }

    }

    @Override
    protected void videoError(int errorCode) {
        if (videoPlayerListener != null) {
            videoPlayerListener.videoError(errorCode);
        }


    }

    @Override
    protected void videoSetProgress(PlaybackProgress playbackProgress) {
        if (videoPlayerListener != null) {
            videoPlayerListener.updateProgress(playbackProgress);
        }
    }

    /**
     * Hides the quality label and any shown error layout before telling the listener that loading
     * started.
     */
    @Override
    public void onLoading() {
        super.onLoading();
        viewHolder.setVisible(R.id.tv_quality,false);
        if (viewHolder.getView(R.id.ll_error).getVisibility() == View.VISIBLE) {
            viewHolder.setVisible(R.id.ll_error, false);
        }
        if (videoPlayerListener != null) {
            videoPlayerListener.onLoading();
        }
    }

    /**
     * Reverses what onLoading and showErrorLayout hid: the quality label comes back for LIVE only,
     * and the error and loading views are hidden.
     */
    @Override
    protected void playing(String proxyID) {
        if (playerType == PlayerType.LIVE) {
            viewHolder.setVisible(R.id.tv_quality,true);
        }
        if (videoPlayerListener != null) {
            videoPlayerListener.onPlaying();
        }
        //隐藏错误界面
        if (viewHolder.getView(R.id.ll_error).getVisibility() == View.VISIBLE) {
            viewHolder.setVisible(R.id.ll_error, false);
        }
        if (loadView.getVisibility() == VISIBLE) {
            loadView.setVisibility(GONE);

        }
    }

    /**
     * CLOUD_ALARM playback leaves full screen when done, and any active recording is ended through
     * stopRecord.
     */
    @Override
    public void onPlayComplete() {
        super.onPlayComplete();
        if (playerType == PlayerType.CLOUD_ALARM) {
            stopView(true);
        }

        if (isRecording()) {
            stopRecord();
        }
    }

    public PlayerType getPlayerType() {
        return playerType;
    }


    /**
     * After the base class has handled the message, a few codes are acted on here; any other code
     * is ignored.
     */
    @Override
    public void onVideoMessage(EventMessage eventMessage) {
        super.onVideoMessage(eventMessage);
        LogUtils.debug("video_EventMessage-----onVideoMessage" + eventMessage.getMessageCode());
        int code = eventMessage.getMessageCode();
        switch (code) {
            case 8201:
                // Code 8201 counts only for LIVE and TF_VIDEO, and only when it names the device
                // now shown; the loading countdown is cancelled before the listener gets the code
                // as an error.
                if (playerType == PlayerType.LIVE || playerType == PlayerType.TF_VIDEO) {
                    if (eventMessage.getDeviceId().equals(deviceVideo.getDeviceUUID())) {
                        cancelLoadingCountDown();
                        if (videoPlayerListener != null) {
                            videoPlayerListener.videoError(8201);
                        }
                    }
                }
                break;
            case 12305:
                if (playerType == PlayerType.LIVE) {
                    // For LIVE, code 12305 carries an FPSInfo whose original and current rates are
                    // passed to the listener.
                    FPSInfo fpsInfo = (FPSInfo) eventMessage.getObject();
                    fpsInfo.getOrginFps();
                    fpsInfo.getCurrentFps();
                    if (videoPlayerListener != null) {
                        videoPlayerListener.videoFpsInfo(fpsInfo.getOrginFps(), fpsInfo.getCurrentFps());
                    }
                }
                break;
            case 12306:
                if (videoPlayerListener != null) {
                    videoPlayerListener.videoError(12306);
                }
                break;
            // The password listener is cleared after one call, so a repeat of 12294 does nothing
            // until a new one is set.
            case 12294:
                if (checkDevicePwdListener != null) {
                    checkDevicePwdListener.checkPwdSuss();
                    checkDevicePwdListener = null;
                }
                break;
            // Code 13 is reported to the listener as play complete; this does not run the
            // onPlayComplete override.
            case 13:
                if (videoPlayerListener != null) {
                    videoPlayerListener.onPlayComplete();
                }
                break;
        }
    }

    /**
     * Once P2P playback starts, the controls are shown and their 3000 ms hide timer starts.
     */
    @Override
    public void playVideoByP2P(DeviceVideo deviceVideo, boolean is480P, boolean isHd) {
        super.playVideoByP2P(deviceVideo, is480P, isHd);
        showCtrl(true, true);
    }

    /**
     * The listener sees every click, including ids handled nowhere here (quality, record, talk,
     * retry). Only sound, screenshot and screen switch act locally. Sound flips the current mute
     * state through the devicePwd path.
     */
    @Override
    public void onClick(View v) {
        if (videoPlayerListener != null) {
            videoPlayerListener.onVideoPlayerClick(v);
        }
        int id = v.getId();
        if (R.id.sound_turn == id) {
            setMute(!isMute, devicePwd);
        } else if (R.id.screen_shot == id) {
            screenshot(false);
        } else if (R.id.change_screen == id) {
            changeScreen();

        }
    }

    /**
     * A span that sends clicks to the given listener and always draws its text underlined.
     */
    static class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener mListener) {
            this.mListener = mListener;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }

    /**
     * Must run before any other method, because it assigns viewHolder, mTvQuality and the
     * inherited loadView.
     */
    private void initView(Context context) {
        mContext = context;
        viewHolder = ViewHolder.get(context, R.layout.layout_video_player, this);
        loadView = viewHolder.getView(R.id.ll_loading);
        mTvQuality = viewHolder.getView(R.id.tv_quality);
        //全屏浮现控件
        viewHolder.setOnClickListener(R.id.tv_quality, this);
        viewHolder.setOnClickListener(R.id.screen_shot, this);
        viewHolder.setOnClickListener(R.id.record_video, this);
        viewHolder.setOnClickListener(R.id.talk_to, this);
        viewHolder.setOnClickListener(R.id.sound_turn, this);
        viewHolder.setOnClickListener(R.id.change_screen, this);
        viewHolder.setOnClickListener(R.id.btn_retry, this);


        mGestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {//按下屏幕的时候
                // Example: while zoomed, a fling pans and sets isMove, so the next press leaves
                // the controls alone but clears isMove; the press after that toggles again.
                if (!videoPlayView.getZoomState()) {//没有放大屏幕的时候
                    showCtrl(!isShow);
                } else {
                    if (!isMove) {
                        showCtrl(!isShow);
                    }
                }
                isMove = false;
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {//长按事件并且没有松开屏幕
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {//点击屏幕立即松手
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {//长按
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Camera commands are sent only while playing: left 3, right 2, up 1, down 0.
                // Example: start (500,300), end (350,320) gives dx 150 > 100 and dy 20 < 100, so
                // code 3. A diagonal like (150,150) matches no branch, and a move of exactly 100
                // does not count.
                if (getIsPlaying()) {
                    //手指滑动时移动云台
                    //屏幕比例放大后，移动
                    if (!videoPlayView.getZoomState()) {//没有放大屏幕的时候
                        // A stop queued by an earlier release must not halt this movement.
                        handler.removeCallbacks(stopTurningAction);
                        if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE && Math.abs(e1.getY() - e2.getY()) < FLING_MIN_DISTANCE) {//向左
                            if (videoPlayerListener != null) {
                                videoPlayerListener.cloudTerraceCtrl(3);
                            }
                        } else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(e1.getY() - e2.getY()) < FLING_MIN_DISTANCE) {//右滑
                            if (videoPlayerListener != null) {
                                videoPlayerListener.cloudTerraceCtrl(2);
                            }

                        } else if (e1.getY() - e2.getY() > FLING_MIN_DISTANCE && Math.abs(e1.getX() - e2.getX()) < FLING_MIN_DISTANCE) {//向上
                            if (videoPlayerListener != null) {
                                videoPlayerListener.cloudTerraceCtrl(1);
                            }

                        } else if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE && Math.abs(e1.getX() - e2.getX()) < FLING_MIN_DISTANCE) {//向下
                            if (videoPlayerListener != null) {
                                videoPlayerListener.cloudTerraceCtrl(0);
                            }
                        }
                    } else {
                        // While zoomed, a fling marks a pan instead of turning the camera.
                        isMove = true;
                    }
                }
                return false;
            }
        });

        // GestureDetector reports a fling on ACTION_UP, so the fling's turn code is sent first and
        // stopTurning then queues -1. Each fling turns the camera for about 500 ms. Every lift
        // queues a stop, even after a plain tap.
        videoPlayView.setOnVideoPlayViewClick(new VideoPlayView.OnVideoPlayViewClick() {
            @Override
            public void onCustomTouchEvent(MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    stopTurning();
                }
            }

            @Override
            public void onViewClick() {
            }
        });
    }

    /**
     * Sends -1 to the listener; stopTurning queues it, and a later fling removes it.
     */
    private Runnable stopTurningAction = new Runnable() {
        @Override
        public void run() {
            if (videoPlayerListener != null) {
                videoPlayerListener.cloudTerraceCtrl(-1);
            }
        }
    };

    /**
     * Earlier pending stops are not removed here, so two quick lifts queue two -1 codes.
     */
    public void stopTurning() {
        handler.postDelayed(stopTurningAction, stopTurningDelay);
    }

    /**
     * Reports a click to the listener with no local handling.
     */
    private void onToClick(View v) {
        if (videoPlayerListener != null) {
            videoPlayerListener.onVideoPlayerClick(v);
        }
    }


    /**
     * With no target view, the new path is also kept in imageUrl.
     */
    public void screenshot(boolean isSave) {
        screenshot(null, isSave);
    }

    /**
     * The path comes from FileUtils on each call. The toast shows as soon as the base screenshot
     * call returns.
     */
    public void screenshot(ImageView imageView, boolean isSave) {
        String imagePath = FileUtils.getDeviceImagePath();
        if (imageView == null) {
            imageUrl = imagePath;
        }
        screenshot(imageView, imagePath, isSave);
        ToastUtils.showShort("图片已保存到手机相册");

    }

    public void setBgImage(String url) {
        imageUrl = url;
    }


    public void setVideoPlayerListener(VideoPlayerListener listener) {
        this.videoPlayerListener = listener;
    }

    public void setCheckDevicePwdListener(CheckDevicePwdListener checkDevicePwdListener) {
        this.checkDevicePwdListener = checkDevicePwdListener;
    }

    /**
     * Hides the controls; showCtrl queues it.
     */
    private Runnable ctrlDismiss = () -> showCtrl(false);

    public int getVideoQuality() {
        return videoQuality;
    }

    /**
     * Quality 0 picks the first label, 1 the second, and any other value (2 or -1) the third.
     */
    public void setVideoQuality(int quality) {
        this.videoQuality = quality;
        mTvQuality.setText((quality == 0) ? "流畅" : (quality == 1) ? "标清" : "高清");
    }

    public void setPlayType(PlayerType type) {
        this.playerType = type;
    }

    public void showCtrl(boolean isShow) {
        showCtrl(isShow, false);
    }

    /**
     * The container shows only in full screen; in portrait isShow and the hide timer still change,
     * but nothing appears. A hide call does not remove a pending ctrlDismiss.
     */
    public void showCtrl(boolean isShow, boolean justCtrl) {
        this.isShow = isShow;
        viewHolder.setVisible(R.id.ll_full_function_container, isScream && isShow);
        if (isShow) {
            // A hide queued by an earlier show is removed, so the controls stay 3000 ms after this
            // call.
            handler.removeCallbacks(ctrlDismiss);
            handler.postDelayed(ctrlDismiss, ctrlDismissTime);
        }
    }

    /**
     * Switches back only when currently full screen.
     */
    private void stopView(boolean isFull) {
        if (isScream) changeScreen();
    }

    public void setTfProgress(int process) {
        if (playerType == PlayerType.TF_VIDEO) {
        }
    }

    public void setTfProgressMax(int process) {
        if (playerType == PlayerType.TF_VIDEO) {
        }
    }

    /**
     * Only TF_VIDEO writes the text; other types ignore the call.
     */
    public void setTfText(int viewId, String content) {
        if (playerType == PlayerType.TF_VIDEO) viewHolder.setText(viewId, content);
    }

    public boolean getIsSeekBar() {
        return isSeekBar;
    }

    public void changeProgress(int progress) {
        changePlayPosition(progress);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }


    @Override
    public void pauseP2P(String proxyID) {

        super.pauseP2P(proxyID);
    }


    @Override
    public void continuePlayP2P(String proxyID) {
        super.continuePlayP2P(proxyID);

    }

    @Override
    public boolean getIsPlaying() {
        return isPlaying;
    }

    /**
     * Raises the flag for the whole drag; the position is not changed until the user lets go.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isSeekBar = true;
    }


    /**
     * One seek per drag, using the final progress; the flag drops only after the seek call.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        changeProgress(seekBar.getProgress());
        isSeekBar = false;
    }


    /**
     * Switches orientation through the base class and shows the controls either way. The listener
     * gets isScream as read after the switch, and reset runs when that value is false.
     */
    public void changeScreen() {
        if (isScream) {
            showPortraitScreen();
            showCtrl(true);
        } else {
            showLandscapeFullScreen();
            showCtrl(true);
        }
        if (videoPlayerListener != null) {
            videoPlayerListener.changeScream(isScream);
        }
        if (!isScream) {
            reset();
        }
    }


    public boolean isFullScream() {
        return isScream;

    }

    /**
     * The flag is raised and the listener gets code 1 with an empty message right after the base
     * call. Progress gives whole seconds, so 75 becomes 75000 ms for DateUtils.formatDuring.
     * Success reports code 2 with the result, failure reports its own code and message, and both
     * reset the record UI.
     */
    public void startRecord() {
        String path = FileUtils.getDeviceVideoPath();
        startRecording(path, new OperationCallBack<String>() {
            @Override
            public void success(String result) {
                setRecording(false);
                viewHolder.setVisible(R.id.ll_record, false);
                viewHolder.setChecked(R.id.record_video, false);
                if (videoPlayerListener != null) {
                    videoPlayerListener.recordCallBack(2, result);
                }
            }

            @Override
            public void progress(int curTime) {
                viewHolder.setVisible(R.id.ll_record, true);
                viewHolder.setChecked(R.id.record_video, true);
                viewHolder.setText(R.id.tv_record_time, DateUtils.formatDuring(curTime * 1000));
            }

            @Override
            public void fail(int errorCode, String errorMsg) {
                setRecording(false);
                viewHolder.setVisible(R.id.ll_record, false);
                viewHolder.setChecked(R.id.record_video, false);
                if (videoPlayerListener != null) {
                    videoPlayerListener.recordCallBack(errorCode, errorMsg);
                }
            }
        });
        setRecording(true);
        if (videoPlayerListener != null) {
            videoPlayerListener.recordCallBack(1, "");
        }

    }

    /**
     * The flag and record UI reset before the base stopRecording call.
     */
    public void stopRecord() {
        setRecording(false);
        viewHolder.setVisible(R.id.ll_record, false);
        viewHolder.setChecked(R.id.record_video, false);
        stopRecording();

    }


    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }


    public void isOpen(boolean isOpen) {
    }


    /**
     * Both choices are non-empty, so this overload always shows the retry button.
     */
    public void showErrorLayout(String strSpan, boolean isOnlie) {
        showErrorLayout(strSpan, isOnlie ? "查看帮助" : "离线帮助");
    }

    /**
     * Retry shows only for a non-empty second argument. The loading view goes INVISIBLE here and
     * keeps its space, while other methods use GONE.
     */
    public void showErrorLayout(String strSpan, String helpOrReplace) {
        viewHolder.setVisible(R.id.tv_quality,false);
        viewHolder.setVisible(R.id.ll_error, true);
        viewHolder.setVisible(R.id.btn_retry, !TextUtils.isEmpty(helpOrReplace));
        loadView.setVisibility(INVISIBLE);
    }

    public void hidErrorLayout() {
        viewHolder.setVisible(R.id.ll_error, false);
    }

    /**
     * Runs through the base class's context on the UI thread, so it may be called from any thread.
     * Showing the loading view also hides the error layout.
     */
    public void setLoadViewVis(boolean isVis) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVis) {
                    hidErrorLayout();
                }
                loadView.setVisibility(isVis ? VISIBLE : GONE);
            }
        });

    }

    public void setLoadingText(String loadingText) {
        viewHolder.setText(R.id.tv_loading_text, loadingText);
    }


    /**
     * Both cloud types mute the local view. LIVE, TF_VIDEO and an unset type take the P2P path
     * with the password. The listener hears the new state after the request.
     */
    public void setMute(boolean isMute, String devicePwd) {

        this.isMute = isMute;
        if (playerType == PlayerType.CLOUD_ALARM || playerType == PlayerType.CLOUD_PLAYBACK) {
            videoPlayView.setMute(isMute);
        } else {
            videoPlayView.p2pSetMute(isMute, devicePwd);
        }
        setMuteStatus(isMute);
    }

    /**
     * The listener is told first; every type except TF_VIDEO then sends the state through the
     * MediaControl singleton.
     */
    public void setMute(boolean isMute, MediaControl.AgreementType agreementType) {

        this.isMute = isMute;
        setMuteStatus(isMute);
        if (playerType != PlayerType.TF_VIDEO) {
            MediaControl.getInstance().setMuteCtrl(isMute, agreementType);
        }


    }


    public boolean isMute() {
        return isMute;
    }

    /**
     * Changes only the stored flag and the listener's display; the stream is untouched.
     */
    public void setMuteStatus(boolean isMute) {
        this.isMute = isMute;
        if (videoPlayerListener != null) {
            videoPlayerListener.onAudioStatus(isMute);
        }
    }


    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    /**
     * LIVE shows the quality label and handles fps and 8201. TF_VIDEO handles 8201, setTfText and
     * skips MediaControl mute. CLOUD_ALARM leaves full screen on completion, and both cloud types
     * mute locally.
     */
    public enum PlayerType {
        LIVE, TF_VIDEO, CLOUD_ALARM, CLOUD_PLAYBACK;
    }


    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    /**
     * Called once, on message 12294, after which the player drops it.
     */
    public interface CheckDevicePwdListener {
        void checkPwdSuss();
    }

    /**
     * Only stored and returned; nothing in this class reads the flag.
     */
    public boolean isIsTalk() {
        return mIsTalk;
    }

    public void setIsTalk(boolean isTalk) {
        this.mIsTalk = isTalk;
    }
}
