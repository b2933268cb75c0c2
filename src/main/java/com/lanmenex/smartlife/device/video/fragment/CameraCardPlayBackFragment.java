/*
 * Plays back the recordings on a camera's memory card for one selected day. Once the device
 * reports online, a link is opened on a background thread. A successful link starts paged
 * file-list requests: each page is appended to remoteFileList and drawn as segments on the time
 * rule, and the first page is auto-played. Dragging the rule or picking a calendar day stops
 * playback, and playVideo finds the file covering the chosen second and seeks into it. Events from
 * the shared EventCallBack move the rule and progress bar, and one event code chains playback to
 * the next file.
 */
package com.lanmenex.smartlife.device.video.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.bean.PlaybackProgress;
import com.worthcloud.avlib.event.BaseEventCallback;
import com.worthcloud.avlib.event.EventCallBack;
import com.worthcloud.avlib.listener.ValueCallBack;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.LogUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.service.BackgroundThread;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.widget.TimeRuleView;
import com.lanmenex.smartlife.common.widget.videoview.DeviceVideo;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayerListener;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.TFRemoteFileBean;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCardPlayBackFragmentBinding;
import com.lanmenex.smartlife.device.video.CameraPlayBackActivity;
import com.lanmenex.smartlife.device.widget.calendar.CalendarDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment is itself the link callback (success and fail), the player listener, the rule
 * listener and the calendar listener, so all of these results arrive in this one object.
 */
public class CameraCardPlayBackFragment extends BaseMvvmFragment<CameraCardPlayBackViewModel, DeviceCameraCardPlayBackFragmentBinding>
        implements VideoPlayerListener, ValueCallBack<LinkInfo>, TimeRuleView.OnTimeChangedListener, CalendarDialog.OnChangeDateListener {
    private static final String TAG = "CameraCardPlayBackFragment";
    CameraPlayBackActivity mActivity;
    /**
     * Number of the next file-list page to request. It starts at 1, grows after every non-empty
     * page and is reset to 1 when the day changes. An empty reply while it is 1 means the day has
     * no files.
     */
    private int page = 1;
    private String mSelYear, mSelMonth, mSelDay;
    private ControlDelegateService mControlDelegateService;
    private CalendarDialog mCalendarDialog;
    /**
     * Dates that have recordings, as yyyy-MM-dd strings appended by event 12309 and handed to the
     * calendar dialog each time it opens.
     */
    private List<String> mRecordCalendars = new ArrayList<>();
    /**
     * Rule position, in seconds of the day, that the user last chose; progress events scroll the
     * rule only once playback reaches it.
     */
    private int mNewTimeValue = 0;
    private List<TFRemoteFileBean> remoteFileList = new ArrayList<>();
    /**
     * True from a calendar pick until playVideo runs. While it is true, pages don't autoplay, and
     * the final empty page starts playback instead.
     */
    private boolean mIsSelector = false;
    private DeviceVideo deviceVideo;
    private String devicePwd = "123456";
    /**
     * Set after the first autoplay and never reset in this class, so later pages and later days
     * don't autoplay from the page handler.
     */
    private boolean isPlay = false;
    /**
     * Index of the file being played; set by the search in playVideo and pre-incremented by the
     * next-file event.
     */
    private int playIndex = 0;
    private int count = 0;
    private long fileTime;
    /**
     * Offset in milliseconds into the current file where playback should begin; it is applied when
     * the file-duration event arrives.
     */
    private long progress;
    private boolean mIsFail = false;
    /**
     * Unix time in seconds used to choose the starting file; getPosition falls back to index 0
     * when no file covers it.
     */
    private long selTime;
    /**
     * Start of the playing file in seconds of the day; it is added to the playback time to place
     * the rule.
     */
    private int fileStartTime;
    /**
     * Set by the retry button. It makes success replay from the loaded list instead of requesting
     * page 1 again, and nothing here clears it.
     */
    private boolean isRetry = false;
    /**
     * Handle from the last successful link; it is attached to each DeviceVideo before playback
     * when present.
     */
    private LinkInfo linkInfo;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_card_play_back_fragment;
    }

    @Override
    public void initView() {
        // The cast ties this fragment to CameraPlayBackActivity, which supplies the device id, the
        // device detail and the shared link flag.
        mActivity = (CameraPlayBackActivity) getActivity();
        mControlDelegateService = ControlDelegateService.getInstance();
        deviceVideo = new DeviceVideo();
        mCalendarDialog = new CalendarDialog(getContext());
        mCalendarDialog.setChangeDateListener(this);
        // Registered before any link starts, so events from the first link are received.
        EventCallBack.getInstance().addCallbackListener(onEventListener);
        initTime();
        mDataBinding.videoView.setDeviceDetail(mActivity.getDeviceDetail());
        mDataBinding.videoView.setPlayerType(VideoPlayer.PlayerType.TF_VIDEO);
        mDataBinding.videoView.setListener(this);
        mDataBinding.timeRule.setOnTimeChangedListener(this);
    }

    private void initTime() {
        mSelYear = DateUtils.getYear();
        mSelMonth = DateUtils.getMonth();
        mSelDay = DateUtils.getDay();
        // The label shows month-day only; the year is kept in mSelYear.
        mDataBinding.tvTime.setText(mSelMonth + "-" + mSelDay);
    }

    @Override
    public void initListener() {
        mDataBinding.tvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the recorded dates collected so far and the current selection.
                // The selected strings must be numeric, or parseInt throws.
                mCalendarDialog.show();
                mCalendarDialog.setCalendarInfo(mRecordCalendars);
                mCalendarDialog.setIsPlayBackSelect(true);
                mCalendarDialog.setYearMonthDay(Integer.parseInt(mSelYear), Integer.parseInt(mSelMonth), Integer.parseInt(mSelDay));
            }
        });
    }

    @Override
    public void initData() {
        // The file list is asked for once the link succeeds, so the autoplay has the link.
        mViewModel.getDeviceStatus(mActivity.getCameraDeviceId());
    }

    @Override
    protected void initViewObservable() {
        //获取设备状态
        mViewModel.getDeviceOnlineStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                // Status 0 shows the offline layout on the UI thread and no link is tried. Any
                // other value starts the link, whose success then loads the file list.
                if (status == 0) {
                    mActivity.runOnUiThread(() -> mDataBinding.videoView.showErrorLayout(getString(R.string.camera_offline), getString(R.string.camera_help)));
                } else {
                    initLink();
                }
            }
        });
        mViewModel.getCardFileList().observe(this, new Observer<ArrayList<Map<String, Object>>>() {
            @Override
            public void onChanged(ArrayList<Map<String, Object>> results) {
                // For a non-empty page, each map row becomes a TFRemoteFileBean appended to the
                // list, which keeps the earlier pages.
                if (null != results && results.size() != 0) {
                    //拿到文件列表
                    for (int i = 0; i < results.size(); i++) {
                        TFRemoteFileBean fileBean = new TFRemoteFileBean();
                        String fileName = ResultUtils.getStringFromResult(results.get(i), "file_name");
                        String recordType = ResultUtils.getStringFromResult(results.get(i), "file_type");
                        String startTime = ResultUtils.getStringFromResult(results.get(i), "file_start_time");
                        String endTime = ResultUtils.getStringFromResult(results.get(i), "file_end_time");
                        fileBean.setFileName(fileName);
                        fileBean.setRecordType(recordType);
                        fileBean.setStartTime(startTime);
                        fileBean.setEndTime(endTime);
                        remoteFileList.add(fileBean);
                    }
                    //设置时间范围
                    List<TimeRuleView.TimePart> partList = new ArrayList<>();
                    // End of the selected day, 23:59:59, in the unit of the file times; segments
                    // running past it are cut there. Example: a file from 23:50 to 00:10 the next
                    // day is drawn only up to 23:59:59.
                    long dataToTimestamp = DateUtils.dataToTimestamp(new StringBuffer().append(DateUtils.getDate(mSelYear, mSelMonth, mSelDay)).append("23:59:59").toString());
                    // The whole list, not just the new rows, is turned into segments and set on
                    // the rule for every page.
                    for (TFRemoteFileBean tfBean : remoteFileList) {
                        TimeRuleView.TimePart timePart = new TimeRuleView.TimePart();
                        timePart.startTime = DateUtils.getSeconds(tfBean.getStartTime() * 1000);
                        if (tfBean.getEndTime() >= dataToTimestamp) {
                            timePart.endTime = DateUtils.getSeconds(dataToTimestamp * 1000);

                        } else {
                            timePart.endTime = DateUtils.getSeconds(tfBean.getEndTime() * 1000);

                        }
                        partList.add(timePart);
                    }
                    mDataBinding.timeRule.setTimePartList(partList);
                    // Autoplay happens once, on the first non-empty page after linking, at the
                    // file containing selTime or else the first file, and the rule is moved to
                    // that file's start.
                    if (remoteFileList.size() > 0 && !mIsSelector && !isPlay) {
                        playVideo(DateUtils.timestampToTime(remoteFileList.get(getPosition(selTime)).getStartTime()));
                        mDataBinding.timeRule.setCurrentTime(DateUtils.getSeconds(remoteFileList.get(getPosition(selTime)).getStartTime() * 1000));
                        isPlay = true;
                    }
                    // Pages are fetched back to back until an empty or null reply ends the chain.
                    page++;
                    mViewModel.getCardPlayBackFileList(mActivity.getCameraDeviceId(), page, mSelYear, mSelMonth, mSelDay);
                } else {
                    // An empty first page means the day has no files; an empty later page only
                    // marks the end of the list.
                    if (page == 1) {
                        ToastUtils.showShort(R.string.camera_card_play_back_without_file);
                    } else {
                        if (remoteFileList.size() > 0 && mIsSelector) {
                            // Starts at the file covering selTime, or else the day's first file.
                            selTime = remoteFileList.get(getPosition(selTime)).getStartTime();
                            mDataBinding.videoView.onVideoStop();
                            // The rule works in seconds of the day, so the start time is turned
                            // into an H:M:S string and back to seconds.
                            int hMS = DateUtils.formatTurnSecond(DateUtils.getHMS(selTime));
                            mDataBinding.timeRule.setCurrentTime(hMS);
                            playVideo(DateUtils.getHMS(selTime));
                        }

                    }
                }
            }
        });

    }

    /**
     * 设备在线
     */
    private void initLink() {
        // Linking runs on the background thread, and the outcome comes back through success or
        // fail on this fragment. When the activity's link flag is set, linkDevice gets false.
        // Otherwise a link left by a failed try is destroyed first, and linkDevice gets true.
        BackgroundThread.post(() -> {
            if (mActivity.getIsLinkSuccess()) {
                mControlDelegateService.linkDevice(mActivity.getCameraDeviceId(), false, this);
            } else {
                if (mIsFail) {
                    MediaControl.getInstance().destroyLink(mActivity.getCameraDeviceId());
                }
                mControlDelegateService.linkDevice(mActivity.getCameraDeviceId(), true, this);
            }
        });
    }


    /**
     * 保存到相册
     */
    @Override
    public void saveScreenshot() {
    }

    //录像回调
    @Override
    public void recordCallBack(int i, String s) {

    }

    @Override
    public void uploadImage(String s, String s1) {

    }

    /**
     * 播放指定时间的录像
     *
     */
    private void playVideo(String times) {
        // Empty or null times do nothing. Otherwise times is appended to the selected day's date,
        // turned into a timestamp and searched for in the list.
        if (!TextUtils.isEmpty(times)) {
            // Cleared here so that a later empty final page does not restart playback at selTime.
            mIsSelector = false;
            progress = 0;
            long dataToTimestamp = DateUtils.dataToTimestamp(new StringBuffer().append(DateUtils.getDate(mSelYear, mSelMonth, mSelDay)).append(times).toString());
            boolean isHas = false;
            if (remoteFileList.size() > 0) {
                for (int i = 0; i < remoteFileList.size(); i++) {
                    playIndex = i;
                    TFRemoteFileBean tf = remoteFileList.get(i);
                    long startTime = tf.getStartTime();
                    long endTime = tf.getEndTime();
                    // Files are half-open ranges, so a time equal to a file's end matches the next
                    // file instead. Example: a file from 10:00:00 to 10:05:00 with the choice
                    // 10:02:30 gives 150 s * 1000 = 150000 ms of progress.
                    if (dataToTimestamp >= startTime && dataToTimestamp < endTime) {
                        isHas = true;
                        //timeRule定位
                        fileStartTime = DateUtils.getSeconds(startTime * 1000);
                        progress = (dataToTimestamp - startTime) * 1000;
                        // The player calls run on the UI thread and read playIndex there; the
                        // break below keeps playIndex at the matched index.
                        mActivity.runOnUiThread(() -> {
                            TFRemoteFileBean tfRemoteFileBean = remoteFileList.get(playIndex);
                            deviceVideo.setDeviceUUID(mActivity.getCameraDeviceId());
                            deviceVideo.setDevicePwd(devicePwd);
                            deviceVideo.setFileName(tfRemoteFileBean.getFileName());
                            if (linkInfo != null) {
                                deviceVideo.setLinkHandler(linkInfo.getLinkHandler());
                            }
                            mDataBinding.videoView.playByTF(deviceVideo);
                            mDataBinding.videoView.changeProgress((int) progress);
                            mDataBinding.videoView.setMute(MediaControl.AgreementType.P2P);
                        });
                        break;
                    }
                }
                // A time in a gap between files plays nothing and only shows a toast.
                if (!isHas) {
                    ToastUtils.showShort(R.string.camera_card_play_back_select_time_without);
                }
            } else {
                if (isAdded()) {
                    ToastUtils.showShort(R.string.camera_card_play_back_without_video);
                }
            }
        }
    }

    /**
     * 播放下一段视频
     */
    private void nextPlay(int i) {
        // Past the last file nothing more plays.
        if (remoteFileList.isEmpty() || i >= remoteFileList.size()) {
            return;
        }
        mDataBinding.videoView.videoPlayer.onVideoStop();
        fileStartTime = DateUtils.getSeconds(remoteFileList.get(i).getStartTime() * 1000);
        mDataBinding.timeRule.TFScrollView(fileStartTime);
        // Playing at the file's own start second makes playVideo pick this file with progress 0,
        // unless an earlier file also covers that second.
        playVideo(DateUtils.timestampToTime(remoteFileList.get(i).getStartTime()));
    }

    /**
     * Returns the first file whose closed range start..end contains timestamps, or 0 when the list
     * is empty or no file does. Example: with files 08:00–08:10 and 09:00–09:10, 08:30 gives 0 and
     * 09:10 gives 1.
     */
    private int getPosition(long timestamps) {
        if (remoteFileList.isEmpty()) {
            return 0;
        }
        for (int i = 0; i < remoteFileList.size(); i++) {
            TFRemoteFileBean tfRemoteFileBean = remoteFileList.get(i);
            long startTime = tfRemoteFileBean.getStartTime();
            long endTime = tfRemoteFileBean.getEndTime();
            if (timestamps >= startTime && timestamps <= endTime) {
                return i;
            }
        }
        return 0;
    }

    //回放播放进度
    private BaseEventCallback.OnEventListener onEventListener = message -> {
        // The listener is registered on the shared EventCallBack in initView and removed in
        // onDestroyView. Events that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (message.getMessageCode()) {
            // Each date string is reformatted to yyyy-MM-dd and appended; duplicates are kept.
            case 12309:
                List<String> object = (List<String>) message.getObject();
                LogUtils.logD(TAG, "times size " + object.size());
                for (int i = 0; i < object.size(); i++) {
                    mRecordCalendars.add(DateUtils.formatTime(object.get(i), "yyyy-MM-dd"));
                }
                break;
            // playIndex is incremented in place, then nextPlay stops the player and plays the file
            // at that index.
            case 12293:
                nextPlay(++playIndex);
                break;
            case 12290:
                if (null == mDataBinding.videoView) {
                    return;
                }
                // The object is the file's duration. The bar restarts at 0 with that maximum, and
                // the pending offset is applied only if it lies inside the file.
                fileTime = (long) message.getObject();
                LogUtils.logD(TAG, "播放文件时长：" + fileTime + "---时间戳偏移量progress：" + progress);
                mDataBinding.videoView.setTfProgress(0);
                mDataBinding.videoView.setTfProgressMax((int) fileTime);
                if (progress < fileTime)
                    mDataBinding.videoView.changePlayPosition((int) progress);
                break;
            case 330://///回放更新播放进度
                if (null == mDataBinding.videoView) {
                    return;
                }
                PlaybackProgress currentProgress = (PlaybackProgress) message.getObject();
                // Progress of any other agreement type is ignored.
                if (MediaControl.AgreementType.P2P != currentProgress.getAgreementType()) {
                    return;
                }
                //更新播放进度
                LogUtils.logD(TAG, "progress: " + progress + "---fileTime=" + fileTime);
                // The play time is cut to whole seconds. The cast binds before the multiply, so
                // the bar gets whole-second milliseconds. Example: 12345 gives 12, then 12000.
                long playTime = currentProgress.getPlayTime() / 1000;
                if (mDataBinding.videoView != null) {
                    // The bar is left alone while the user drags it.
                    if (!mDataBinding.videoView.getIsSeekBar()) {
                        mDataBinding.videoView.setTfProgress((int) playTime * 1000);
                    }
                }
                // The rule follows playback only at or past the user's last chosen point, so it
                // does not move back before that point.
                if ((int) (fileStartTime + playTime) >= mNewTimeValue) {
                    mDataBinding.timeRule.TFScrollView((int) (fileStartTime + playTime));
                }
                break;
            case 12289:
                // Clears the rule's segments and shows the search-failed message.
                mDataBinding.timeRule.clearTimePartList();
                ToastUtils.showShort(getString(R.string.camera_card_play_back_search_file_fail));
                break;
            default:
                break;
        }
    };

    //开始成功
    @Override
    public void success(LinkInfo linkInfo) {
        // The activity's flag makes a later initLink pass false instead of opening a new link.
        mActivity.setIsLinkSuccess(true);
        mIsFail = false;
        this.linkInfo = linkInfo;
        // The first success starts loading page 1. After a retry click the list is already loaded,
        // so playback restarts at the file covering selTime, or at the first file.
        if (!isRetry) {
            mViewModel.getCardPlayBackFileList(mActivity.getCameraDeviceId(), page, mSelYear, mSelMonth, mSelDay);
        } else {
            if (remoteFileList.size() > 0) {
                playVideo(DateUtils.timestampToTime(remoteFileList.get(getPosition(selTime)).getStartTime()));
            } else {
                ToastUtils.showShort(R.string.camera_card_play_back_select_time_without);
            }
        }
    }

    //开始失败
    @Override
    public void fail(long error, String s) {
        mActivity.setIsLinkSuccess(false);
        mIsFail = true;
        // The second failure stops retrying (the retry button starts counting again), and an error
        // shows only for the three listed codes.
        count++;
        // Example: the first failure gives count 1 and retries at once. The second gives count 2
        // and ends the chain. A further failure without a retry click would give count 3 and retry
        // again.
        if (count == 2) {
            if (error == 8200L
                    || error == 8201L
                    || error == 8196L) {
                getActivity().runOnUiThread(() -> mDataBinding.videoView.showErrorLayout(getActivity().getString(R.string.video_loading_fail), getActivity().getString(R.string.retry_load)));
            }
        } else {
            // initLink posts again to the background thread, so the new attempt doesn't run inside
            // this callback.
            initLink();
        }
    }

    @Override
    public void updateProgress(PlaybackProgress progress) {

    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onVideoPlayerClick(View view) {
        // Retry shows the loader, drops the player's stream and starts linking again with a fresh
        // failure count.
        if (view.getId() == R.id.btn_retry) {
            mDataBinding.videoView.videoPlayer.setLoadViewVis(true);
            mDataBinding.videoView.videoPlayer.videoPlayView.dleDeviceStream();
            isRetry = true;
            count = 0;
            initLink();
        }
    }

    @Override
    public void videoError(int i) {
        // Any player error shows the same retry layout, whose button leads back to
        // onVideoPlayerClick.
        mDataBinding.videoView.showErrorLayout(getString(R.string.video_loading_fail), getString(R.string.retry_load));
    }

    @Override
    public void onStartChange() {

    }

    @Override
    public void defaultDate() {

    }


    //切换全屏回调
    @Override
    public void changeScream(boolean isScreen) {
        // In full screen the player gets a match-constraint height bound to the parent's bottom.
        // Otherwise it wraps its content and the bottom constraint is removed.
        if (mActivity == null) return;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mDataBinding.videoView.getLayoutParams();
        layoutParams.height = isScreen ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT : ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.bottomToBottom = isScreen ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
    }

    @Override
    public void cloudTerraceCtrl(int i) {

    }

    @Override
    public void changeTime(int i) {

    }

    @Override
    public void Screenshot(String path) {

    }

    @Override
    public void videoFpsInfo(int i, int i1) {

    }

    @Override
    public void onAudioStatus(boolean b) {

    }

    @Override
    public void onTimeChanged(int newTimeValue) {
        // Playback stops while the rule is dragged; a file starts only when the drag ends.
        mDataBinding.videoView.onVideoStop();
    }

    @Override
    public void onTimeChangedFinish(int newTimeValue) {
        // Stored first so that progress events don't scroll the rule back before the chosen point.
        mNewTimeValue = newTimeValue;
        // The rule's seconds are formatted as HH:mm:ss, the form playVideo appends to the date.
        playVideo(TimeRuleView.formatTimeHHmmss(newTimeValue));
    }

    @Override
    public void changeDate(String y, String m, String d) {
        // Marks a user pick, so paging won't autoplay and the final empty page plays at selTime.
        mIsSelector = true;
        mSelYear = y;
        mSelMonth = m;
        mSelDay = d;
        // dateToStamp's result is divided by 1000, so selTime is the start of the picked day in
        // seconds.
        selTime = DateUtils.dateToStamp(mSelYear + "-" + mSelMonth + "-" + mSelDay) / 1000;
        mDataBinding.tvTime.setText(mSelMonth + "-" + mSelDay);
        remoteFileList.clear();
        mDataBinding.timeRule.clearTimePartList();
        // Paging must restart at 1 so that an empty reply is read as a day without files.
        page = 1;
        getFileListBefore();
        mViewModel.getCardPlayBackFileList(mActivity.getCameraDeviceId(), page, mSelYear, mSelMonth, mSelDay);
    }

    @Override
    public void onDestroyView() {
        // The listener is removed before the view goes away, so events stop reaching the binding.
        EventCallBack.getInstance().removeCallbackListener(onEventListener);
        super.onDestroyView();
    }

    public void getFileListBefore() {
        // Stops playback and empties the list and rule before a new day's files are requested.
        mDataBinding.videoView.onVideoStop();
        remoteFileList.clear();
        mDataBinding.timeRule.clearTimePartList();
        // The rule is reset to the start of the day until the new day's files arrive, and follows
        // playback again from there.
        mDataBinding.timeRule.setCurrentTime(0);
        mNewTimeValue = 0;
    }
}
