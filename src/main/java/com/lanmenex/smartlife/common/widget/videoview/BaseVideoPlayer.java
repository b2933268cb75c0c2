/*
 * RelativeLayout that wraps a VideoPlayView from avlib, serves as its OnVideoViewListener, and
 * adds a loading timeout, screenshots, recording and fullscreen switching. Playback starts by RTMP
 * through firstPlayVideo or by P2P for live streams and TF-card files. The view's onLoading and
 * onHideLoading callbacks start and stop a 20-second countdown, and if it expires, videoError(0)
 * is reported. Recording runs a 300-second countdown that reports elapsed seconds through an
 * OperationCallBack, and stopRecording chooses success or failure from the duration and the file
 * size. The flags isPlaying, isLoading and isRecording are shared between the timer callbacks and
 * the public methods. The host context must be an Activity, because init casts it.
 */
package com.lanmenex.smartlife.common.widget.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.bean.EventMessage;
import com.worthcloud.avlib.bean.PlaybackProgress;
import com.worthcloud.avlib.bean.StreamType;
import com.worthcloud.avlib.bean.TFRemoteFileCtrl;
import com.worthcloud.avlib.listener.OnVideoViewListener;
import com.worthcloud.avlib.widget.VideoPlayView;
import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.utils.DisplayUtils;
import com.lanmenex.smartlife.common.utils.FileUtils;

import java.io.File;

public abstract class BaseVideoPlayer extends RelativeLayout implements OnVideoViewListener
{
    /**
     * Holds the constructor's Context cast to Activity; any other Context makes init throw
     * ClassCastException.
     */
    protected Activity context;
    public VideoPlayView videoPlayView;
    private long SECOND = 1000;
    /**
     * This is 20000 ms. SECOND and LOADING_TIME are declared above the timer, so they are set
     * before the timer is built.
     */
    private long LOADING_TIME = 20 * SECOND;
    protected boolean isLoading = false;
    private boolean isRetry = false;
    /**
     * This is 300000 ms, and it is declared above recordCountDown, which uses it.
     */
    private long RECORDING_TIME = 300 * SECOND;
    /**
     * Holds whole seconds recorded so far; stopRecording compares it with 5.
     */
    private long duration = 0;
    public boolean isRecording = false;
    /**
     * A single timer instance is reused: onLoading starts it, and cancelLoadingCountDown stops it.
     * It ticks once per second for up to 20 seconds.
     */
    public CountDownTimer loadingCountDown = new CountDownTimer(LOADING_TIME, SECOND)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            // At millisUntilFinished = 16900, loading has lasted 3100 ms, so an active recording
            // is stopped.
            if (LOADING_TIME - millisUntilFinished > 3000)
            {
                if (isRecording)
                {
                    stopRecording();
                }
            }
            // If the activity is gone, the timer is cancelled and the load view hidden, but the
            // rest of this tick still runs.
            if (context == null || context.isFinishing())
            {
                cancelLoadingCountDown();
            }
            // A retry replays the stored playVideo through firstPlayVideo with screenshots off,
            // and only for RTMP playback.
            if (isRetry && millisUntilFinished % 5 == 0)
            {
                if (videoPlayView.getAgreementType() == MediaControl.AgreementType.RTMP)
                {
                    firstPlayVideo(playVideo, false);
                }
            }
        }

        @Override
        public void onFinish()
        {

            // Reached when 20 seconds pass without a matching onHideLoading; all loading state is
            // reset and the load view hidden.
            videoError(0);
            isLoading = false;
            isRetry = false;
            cancelLoadingCountDown();
            isPlaying = false;
        }
    };

    /**
     * Set by subclasses; every use checks it for null.
     */
    protected View loadView;

    protected PlayVideo playVideo;
    private boolean isHideLoading;
    protected boolean isPlaying;

    private String imagePath;//截图存放图片地址
    private String videoPath;//视频录制存放地址
    /**
     * Ticks once per second. onFinish stops the recording after 300 seconds.
     */
    private CountDownTimer recordCountDown = new CountDownTimer(RECORDING_TIME, SECOND)
    {
        @Override
        public void onTick(long millisUntilFinished)
        {
            // Only the timer is cancelled here; progress is still reported for this tick.
            if (context == null || context.isFinishing())
            {
                recordCountDown.cancel();
            }
            // Elapsed whole seconds: 240000 ms left gives (300000 - 240000) / 1000 = 60.
            // recordCallBack is set in startRecording before this timer starts.
            duration = (RECORDING_TIME - millisUntilFinished) / SECOND;
            recordCallBack.progress((int) duration);
        }

        @Override
        public void onFinish()
        {
            stopRecording();
        }
    };
    private OperationCallBack<String> recordCallBack;


    protected abstract void playing(String uuid);

    protected abstract void uploadImage(String imagePath,String videoPath);

    protected abstract void videoError(int errorType);

    protected abstract void videoSetProgress(PlaybackProgress playback);

    public BaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        // Keeps the activity for window flags, orientation, broadcasts and resources.
        this.context = (Activity) context;

        videoPlayView = new VideoPlayView(context);
        videoPlayView.setOpaque(false);
        addView(videoPlayView);
        // Routes the player's loading, progress and message callbacks to this object.
        videoPlayView.setOnVideoPlayViewListener(this);

    }

    public void setZoom(boolean zoom)
    {
        videoPlayView.setZoom(zoom);
    }

    /**
     * 视频加载中
     */
    @Override
    public void onLoading()
    {
        // The guard keeps repeated onLoading calls from restarting the countdown while it runs.
        if (!isLoading)
        {
            isLoading = true;
            isHideLoading = false;
            loadingCountDown.start();
            if (loadView != null && loadView.getVisibility() != VISIBLE)
            {
                loadView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onHideLoading(String uuid)
    {
        isHideLoading = true;
        // playing runs for every uuid, but the timeout is cancelled only when the uuid equals this
        // view's player id as text; for example, player id 7 matches "7".
        playing(uuid);
        if (uuid.equals(videoPlayView.getPlayerId() + ""))
        {
            cancelLoadingCountDown();
        }
    }

    @Override
    public void onPlayComplete() {
        isPlaying = false;
        videoPlayView.playVideoStop();
    }

    @Override
    public void onVideoMessage(EventMessage message)
    {
        switch (message.getMessageCode())
        {
            case 330 ://播放进度
                videoSetProgress((PlaybackProgress) message.getObject());
                break;
            case 4117 ://获取截图成功
                // With no screenshot path, as after firstPlayVideo with isScreenshot false, the
                // message is ignored.
                if (TextUtils.isEmpty(imagePath))
                {
                    return;
                }
                //解决截图后，系统相册可以立即显示
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imagePath))));
                // On Android Q and later, a half-size copy is also decoded and saved through
                // FileUtils.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                {
                    setImageAnimation();
                }
                ToastUtils.showShort("图片已保存到手机相册");

                break;
        }
    }

    protected void cancelLoadingCountDown()
    {
        // The flag is cleared even if the timer is null, so onLoading can start loading again.
        isLoading = false;
        if (loadingCountDown != null)
        {
            loadingCountDown.cancel();
        }

        if (loadView != null && loadView.getVisibility() == VISIBLE)
        {
            loadView.setVisibility(GONE);
        }
    }

    private void setImageAnimation()
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // For example, a 1920x1080 capture decodes to 960x540.
        options.inSampleSize = 2;   //width，hight设为原来的二分之一
        Bitmap pic = BitmapFactory.decodeFile(imagePath, options);
        // The copy is named after the current time with a .jpg extension.
        FileUtils.saveBitmap(pic, DateUtils.getCurrentTime() + ".jpg");

    }

    protected boolean isScream = false;//当前是否全屏

    protected void showPortraitScreen()
    {
        WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
        // Only the fullscreen bit is cleared; other window flags are kept.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context.getWindow().setAttributes(attrs);
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        isScream = false;
        videoPlayView.invalidate();
    }

    protected void showLandscapeFullScreen()
    {
        WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        context.getWindow().setAttributes(attrs);
        // Sensor landscape lets either landscape direction be used.
        context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);


        isScream = true;
        videoPlayView.invalidate();
    }

    public boolean isScream()
    {
        return isScream;
    }

    /**
     * 改变播放时间位置
     * <p></p>
     *
     * @param time
     */
    public void changePlayPosition(int time)
    {
        // Seeking shows loading and starts the timeout before the position changes.
        onLoading();
        videoPlayView.changePlayPosition(time);
    }

    public void firstPlayVideo(PlayVideo playVideo, boolean isScreenshot)
    {
        isPlaying = true;
        this.playVideo = playVideo;
        // With isScreenshot true, a path from FileUtils is passed to the player; otherwise the
        // path is empty and later screenshot messages are ignored.
        imagePath = isScreenshot ? FileUtils.getDeviceImagePath() : "";
        videoPlayView.playVideoByRTMP(playVideo.getUrl(), playVideo.getPlayType(), imagePath);
    }



    public void onVideoPause()
    {
        isPlaying = false;
        videoPlayView.playVideoPause();
        if (isRecording)
        {
            // A pause also ends any active recording.
            stopRecording();
        }
    }

    public void onVideoContinuePlay()
    {
        isPlaying = true;
        videoPlayView.playVideoContinue();
    }

    public void onVideoStop()
    {
        isPlaying = false;
        // The recording and the loading timer are stopped before playback stops.
        if (isRecording)
        {
            stopRecording();
        }
        if (isLoading)
        {
            cancelLoadingCountDown();
        }
        videoPlayView.playVideoStop();
    }

    public void onReplayPauseChange(ValueCallBack<Boolean> booleanValueCallBack)
    {
        // Toggles pause on the player's own state; the callback receives true when the player is
        // now paused.
        if (videoPlayView.isPause())
        {
            onVideoContinuePlay();
            booleanValueCallBack.onReceiveValue(false);
        }
        else
        {
            onVideoPause();
            booleanValueCallBack.onReceiveValue(true);
        }
    }

    public MediaControl.PlayType getPlayType()
    {
        return videoPlayView.getVideoType();
    }

    private boolean screenshotIsUpload = true;
    /**
     * 截图
     *
     * @param imageView
     * @param imagePath 截图存储路径
     */
    public void screenshot(ImageView imageView, String imagePath, boolean isUpload)
    {
        screenshotIsUpload = isUpload;

        // The upload flag above is stored even when the screenshot is refused here.
        if (!videoPlayView.isPlaying())
        {
            ToastUtils.showShort("视频未播放，不能完成截图操作");
            return;
        }
        if (TextUtils.isEmpty(imagePath))
        {
            return;
        }
        // Stored so the screenshot-success message can broadcast and copy this file.
        this.imagePath = imagePath;
        videoPlayView.playVideoScreenshot(imagePath);
    }

    /**
     * 播放视频录屏功能，未播放时不能录屏
     *
     * @param path 视频保存地址
     */
    public void startRecording(String path, OperationCallBack<String> recordCallBack)
    {
        // The callback is stored first so the failures below can be reported, and the record timer
        // and stopRecording use it later.
        this.recordCallBack = recordCallBack;
        if (TextUtils.isEmpty(path))
        {
            this.recordCallBack.fail(0, "录制地址不能为空");
            return;
        }
        // The counter is reset so an early stop scores against the new recording.
        duration = 0;
        // A recording still running is switched off, so its file is finished before the path changes.
        if (isRecording) videoPlayView.playRecordVideoOnOff(false, this.videoPath);
        // The path is stored even if the playback check below fails.
        this.videoPath = path;
        if (!videoPlayView.isPlaying())
        {
            this.recordCallBack.fail(0, "视频未播放，无法完成录屏操作");
            return;
        }

        videoPlayView.playRecordVideoOnOff(true, path);
        if (isRecording)
        {
            //如果快速点击，则先清除。
            recordCountDown.cancel();
        }
        isRecording = true;
        recordCountDown.start();
    }

    public void stopRecording()
    {
        // This can also be called with no recording active, for example from the loading timer or
        // onVideoStop.
        isRecording = false;
        recordCountDown.cancel();

        videoPlayView.playRecordVideoOnOff(false, this.videoPath);
        // Recordings of 5 seconds or less are deleted and reported as failures; for example, a
        // stop at duration 5 fails and one at 6 passes.
        if (duration <= 5)
        {
            FileUtils.deleteDirectoryAllOrFile(new File(this.videoPath));
            String tips = context.getResources().getString(R.string.record_time_fail_tips);
            recordCallBack.fail(0, tips);

        }
        else
        {
            // An empty or missing file is reported as a failure even when the recording ran long
            // enough.
            if (FileUtils.getFileSize(this.videoPath) > 0)
            {
                //解决视频录屏完成后，系统相册可以立即显示
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(this.videoPath))));
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                {
                    // On Q and later, the file is also inserted through FileUtils.
                    FileUtils.insertVideo(this.videoPath);
                }
                String tips = context.getResources().getString(R.string.record_success_tips);
                recordCallBack.success(tips);
            }
            else
            {
                String tips = context.getResources().getString(R.string.record_fail_tips);
                recordCallBack.fail(0, tips);

            }
        }
    }

    public boolean getIsPlaying()
    {
        // Reads the player's state, not the isPlaying field.
        return videoPlayView.isPlaying();
    }

    public void setVideoInfo(PlayVideo playVideo)
    {
        this.playVideo = playVideo;
    }


    public Bitmap getImage()
    {
        return videoPlayView.getBitmap();
    }

    private void screenshotAnimation(ImageView imageView)
    {

        // Over 300 ms the image scales down to nothing while moving 5 dp right and down by the
        // view height minus 75 dp; for example, if dip2px(75) returns 150, a 600-pixel view moves
        // 450 pixels.
        Animation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, -1, 0.5f,
                -1, 0.5f);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(false);
        Animation translateAnimation = new TranslateAnimation(0, DisplayUtils.dip2px(getContext(), 5), 0, getHeight() - DisplayUtils.dip2px(getContext(), 75));
        translateAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // fillAfter is false, so the image is hidden at the end to keep it from
                // reappearing at full size.
                imageView.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        imageView.startAnimation(animationSet);
    }

    public void pauseP2P(String UUID)
    {
        isPlaying = false;
        // Pauses a TF-card file through a remote control command sent for that device UUID.
        tfVideoCtrl(UUID, TFRemoteFileCtrl.pause());
    }

    public void continuePlayP2P(String UUID)
    {
        isPlaying = true;
        tfVideoCtrl(UUID, TFRemoteFileCtrl.resume());
    }

    /**
     * 本地播放多个视频
     *
     * @param deviceVideo 设备信息
     * @param is480P  是否为480P信息
     */
    public void playVideoByP2P(final DeviceVideo deviceVideo, boolean is480P, boolean isHd)
    {
        isPlaying = true;
        this.deviceVideo = deviceVideo;
        // is480P chooses the live stream type passed to the player.
        videoPlayView.playVideoByP2P(deviceVideo.getDeviceUUID(), deviceVideo.getDevicePwd(),deviceVideo.getLinkHandler(), deviceVideo.getChanel(),
                StreamType.getLiveStream(is480P));
    }

    protected DeviceVideo deviceVideo;

    public void playVideoByP2P(final DeviceVideo deviceVideo)
    {
        isPlaying = true;
        this.deviceVideo = deviceVideo;
        // The single-argument form always requests the stream type for is480P false.
        videoPlayView.playVideoByP2P(deviceVideo.getDeviceUUID(), deviceVideo.getDevicePwd(),deviceVideo.getLinkHandler(),deviceVideo.getChanel(),
                StreamType.getLiveStream(false));
        Log.d("播放的视频通道 ：",String.valueOf(deviceVideo.getChanel()));
    }

    /**
     * 本地播放多个视频
     *
     * @param deviceVideo 设备信息
     * @param resume  是否暂停
     */
    public void playTFVideoByP2P(final DeviceVideo deviceVideo, boolean resume)
    {
        isPlaying = true;
        this.deviceVideo = deviceVideo;
        // A stop is sent first, so any TF file already playing on that device ends before the new
        // file starts.
        videoPlayView.playTFVideoCtr(deviceVideo.getDeviceUUID(), TFRemoteFileCtrl.stop());

        videoPlayView.playTFVideoByP2P(deviceVideo.getDeviceUUID(), deviceVideo.getDevicePwd(),deviceVideo.getLinkHandler(),deviceVideo.getChanel(),
                deviceVideo.getFileName(), resume);
    }

    public void tfVideoCtrl(String device_UUID, TFRemoteFileCtrl remoteFileCtrl)
    {
        videoPlayView.playTFVideoCtr(device_UUID, remoteFileCtrl);
    }


    public void reset()
    {
        // Resets only the zoom set through setZoom or on the player itself.
        videoPlayView.resetZoom();
    }

    public boolean getIsPause()
    {
        return videoPlayView.isPause();
    }

    public String getImagePath()
    {
        return imagePath;
    }
}
