/*
 * Builds the cloud playback page in code: a player at the top of the bound layout, a date label,
 * and a list of one day's cloud recordings below. initData sets the day to today and asks the view
 * model for the cloud state and that day's list. The observers put the state into the title and
 * the list into the adapter. Picking a date in the CalendarDialog stops playback and reloads
 * through loadDay, and tapping a row plays that recording.
 */
package com.lanmenex.smartlife.device.video.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.DateUtils;
import com.lanmenex.smartlife.common.widget.videoview.PlayVideo;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer;
import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCloudPlayBackFragmentBinding;
import com.lanmenex.smartlife.device.video.CameraPlayBackActivity;
import com.lanmenex.smartlife.device.video.CameraPlayBackViewModel;
import com.lanmenex.smartlife.device.widget.calendar.CalendarDialog;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;
import com.worthcloud.avlib.basemedia.MediaControl;

/**
 * Cloud playback page: the cloud-storage state in the title, the chosen day's cloud recordings in
 * a list under a player; tapping a recording plays it, tapping the date picks another day.
 */
public class CameraCloudPlayBackFragment extends BaseMvvmFragment<CameraPlayBackViewModel, DeviceCameraCloudPlayBackFragmentBinding>
        implements CalendarDialog.OnChangeDateListener {
    private CameraPlayBackActivity mActivity;
    private CalendarDialog mCalendarDialog;
    private VideoView mVideoView;
    private TextView mTvDate;
    /**
     * Holds the selected day as yyyy-MM-dd. The date click splits it on '-' into three numbers,
     * and loadDay's substring(5) drops "yyyy-", so the label shows MM-dd.
     */
    private String mSelDate;
    private final CloudVideoAdapter mAdapter = new CloudVideoAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_cloud_play_back_fragment;
    }

    @Override
    public void initView() {
        // The host must be a CameraPlayBackActivity, because the device detail and the camera id
        // are read from it.
        mActivity = (CameraPlayBackActivity) getActivity();
        mCalendarDialog = new CalendarDialog(mActivity);
        mCalendarDialog.setChangeDateListener(this);
        LinearLayout root = (LinearLayout) mDataBinding.getRoot();
        mVideoView = new VideoView(mActivity);
        mVideoView.setDeviceDetail(mActivity.getDeviceDetail());
        mVideoView.setPlayerType(VideoPlayer.PlayerType.CLOUD_PLAYBACK);
        // Index 0 places the player above everything the layout already holds.
        root.addView(mVideoView, 0);
        mTvDate = new TextView(mActivity);
        mDataBinding.llDate.addView(mTvDate);
        RecyclerView rvVideo = new RecyclerView(mActivity);
        rvVideo.setLayoutManager(new LinearLayoutManager(mActivity));
        rvVideo.setAdapter(mAdapter);
        // The list is added last with height 0 and weight 1, so it takes whatever vertical space
        // remains under the player.
        root.addView(rvVideo, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    }

    @Override
    public void initListener() {
        mDataBinding.llDate.setOnClickListener(v -> {
            // The dialog is shown and then set to the current selection, so it opens on the day
            // already loaded. initData must have set mSelDate before the first click.
            mCalendarDialog.show();
            mCalendarDialog.setIsPlayBackSelect(true);
            String[] split = mSelDate.split("-");
            mCalendarDialog.setYearMonthDay(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WCloudCameraCloudBackInfo.VideoBean video = mAdapter.getItem(position);
            // Each tap replaces the player's source with the tapped recording's URL, played as a
            // cloud video. The start time plus ".mp4" is passed as the third argument; for
            // example, a start time of 1200 gives "1200.mp4".
            mVideoView.setPlayer(new PlayVideo(video.getVideo_url(), MediaControl.PlayType.CLOUD_VIDEO,
                    video.getStart_time() + ".mp4"), false);
        });
    }

    @Override
    protected void initViewObservable() {
        // The status number is used as an index into camera_cloud_status_array, so every status
        // value the server sends needs an entry there.
        mViewModel.getCloudStatus().observe(this, status -> mDataBinding.tvTitle.setText(getString(R.string.camera_cloud_play_back)
                + " · " + getResources().getStringArray(R.array.camera_cloud_status_array)[status.getStatus()]));
        mViewModel.getCloudVideoList().observe(this, list -> {
            mAdapter.setNewInstance(list);
            // The view model sends an empty list both when there are no recordings and when the
            // request fails, so both cases show the same hint.
            if (list.isEmpty()) {
                ToastUtils.showShort(R.string.camera_cloud_play_back_without_video);
            }
        });
    }

    @Override
    public void initData() {
        mSelDate = DateUtils.getCurrentData();
        mViewModel.fetchCloudStatus(mActivity.getCameraDeviceId());
        loadDay();
    }

    private void loadDay() {
        mTvDate.setText(mSelDate.substring(5));
        mViewModel.fetchCloudVideoList(mActivity.getCameraDeviceId(), mSelDate);
    }

    @Override
    public void changeDate(String year, String month, String day) {
        // Playback stops first so the previous day's recording does not keep playing while the new
        // list loads. The date is rebuilt from the dialog's three strings, so their padding
        // decides the format sent to the server.
        mVideoView.onVideoStop();
        mSelDate = year + "-" + month + "-" + day;
        loadDay();
    }

    @Override
    public void defaultDate() {
    }

    @Override
    public void changeTime(int offsetValue) {
    }

    @Override
    public void onDestroyView() {
        mVideoView.onVideoStop();
        super.onDestroyView();
    }

    /**
     * One cloud recording: start time, length and its source.
     */
    static class CloudVideoAdapter extends BaseQuickAdapter<WCloudCameraCloudBackInfo.VideoBean, BaseViewHolder> {
        CloudVideoAdapter() {
            super(R.layout.device_camera_warn_list_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, WCloudCameraCloudBackInfo.VideoBean video) {
            holder.setText(R.id.tv_date, DateUtils.timestampToTime(video.getStart_time()));
            // The difference is multiplied by 1000 before formatDuring, so start and end are
            // treated as seconds. For example, start 100 and end 160 give 60000.
            holder.setText(R.id.tv_duration, DateUtils.formatDuring((video.getEnd_time() - video.getStart_time()) * 1000));
            holder.setText(R.id.tv_sort_text, R.string.camera_cloud_play_back);
        }
    }
}
