/*
 * Shows a live camera stream above a bottom row of five function tabs, with a pager of board
 * fragments under them. The fields data, isLinkSuccess and userId come from the launching intent's
 * extras. onResume pushes them into the video view and, when the device's online flag is "1",
 * posts a link request on a background thread with this activity as the callback. success hands
 * the link info to the player on the UI thread, and fail retries with a fresh link until the third
 * failure. Entering full screen hides the tabs, pager and overlay controls and resizes the video.
 */
package com.lanmenex.smartlife.device.video;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.bean.LinkInfo;
import com.worthcloud.avlib.bean.PlaybackProgress;
import com.worthcloud.avlib.listener.ValueCallBack;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.service.BackgroundThread;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayerListener;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraActivityBindingImpl;
import com.lanmenex.smartlife.device.video.fragment.CameraPanBoardFragment;
import com.lanmenex.smartlife.device.video.fragment.CameraPlayBackBoardFragment;
import com.lanmenex.smartlife.device.video.fragment.CameraRecordBoardFragment;
import com.lanmenex.smartlife.device.video.fragment.CameraTalkBoardFragment;
import com.lanmenex.smartlife.device.video.fragment.CameraWarnBoardFragment;

@Route(path = "/device/camera")
public class CameraActivity extends BaseMvvmActivity<CameraViewModel, DeviceCameraActivityBindingImpl>
        implements ValueCallBack<LinkInfo>, VideoPlayerListener {
    /**
     * Playback tab index, used both by the adapter to pick the playback board and by the tab
     * listener to open the playback screen.
     */
    private static int TAB_BACK = 3;

    /**
     * Warning tab index, used both by the adapter to pick the warning board and by the tab
     * listener to open the warning screen.
     */
    private static int TAB_WARN = 4;

    /**
     * Static so the static nested adapter can read it in getCount; set in initView, and its length
     * fixes the number of tabs and pages.
     */
    private static String[] mTitles;

    /**
     * Icon selectors in tab order; initTab indexes this by the title index, so it needs at least
     * as many entries as mTitles.
     */
    private int[] mImages = {
            R.drawable.camera_tab_talk_selector,
            R.drawable.camera_tab_pan_selector,
            R.drawable.camera_tab_record_selector,
            R.drawable.camera_tab_playback_selector,
            R.drawable.camera_tab_warn_selector};

    /**
     * Package-private so the intent injector can assign these three fields.
     */
    DeviceDetail data;
    boolean isLinkSuccess;
    String userId;

    private ControlDelegateService mControlDelegateService;
    private AppCompatImageView mIvSoundTurn;
    private RelativeLayout mFunctionContainer;

    private CameraBoardFragmentAdapter mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_activity;
    }

    @Override
    public void initView() {
        mTitleBar.setRightIcon(ContextCompat.getDrawable(this, R.mipmap.ic_camera_title_right));
        mTitleBar.getTitleView().setTextColor(getResources().getColor(R.color.color_E7E7E7));
        // Must run before initTab, which sizes both the adapter and the tab loop by mTitles.
        mTitles = getResources().getStringArray(R.array.camera_tab_bottom_text_array);
        mDataBinding.videoView.setBackgroundColor(getResources().getColor(R.color.color_3B414B));
        mControlDelegateService = ControlDelegateService.getInstance();
        initTab();
        // Hands the view model the player, the video view and the application context.
        mViewModel.mVideoPlayer = mDataBinding.videoView.getVideoPlayer();
        mViewModel.mVideoView = mDataBinding.videoView;
        mViewModel.mContext = getApplicationContext();
        // Registers this activity as the video view's listener, so changeScream and the empty
        // player callbacks below are invoked by the video view.
        mDataBinding.videoView.setListener(this);

        // Both views live inside the video view's own layout, so they are found through it and not
        // through the binding.
        mIvSoundTurn = mDataBinding.videoView.findViewById(R.id.iv_sound_turn);
        mFunctionContainer = mDataBinding.videoView.findViewById(R.id.rl_function_container);
    }

    private void initTab() {
        mDataBinding.tabBottomFunction.setSelectedTabIndicatorColor(Color.TRANSPARENT);

        mAdapter = new CameraBoardFragmentAdapter(getSupportFragmentManager());
        mDataBinding.vpFunctionContainer.setAdapter(mAdapter);
        // setupWithViewPager creates one tab per adapter page, so tabs exist only after the
        // adapter is set; the loop then gives each tab an icon-and-text custom view.
        mDataBinding.tabBottomFunction.setupWithViewPager(mDataBinding.vpFunctionContainer);

        for (int i = 0; i < mTitles.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.device_live_bottom_layout, null);
            TextView tvText = view.findViewById(R.id.tv_text);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);

            tvText.setText(mTitles[i]);
            ivIcon.setImageResource(mImages[i]);

            TabLayout.Tab tab = mDataBinding.tabBottomFunction.getTabAt(i);
            // getTabAt returns null for an index past the tab count, and such a title is then
            // skipped.
            if (tab != null) {
                tab.setCustomView(view);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mDataBinding.tabBottomFunction.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The playback and warning tabs also open separate screens. Both read
                // data.getDeviceId(), so data has to be set by the time a tab is chosen. The extra
                // keys here match the ones the playback screen reads: "deviceDetail", "deviceId",
                // "isLinkSuccess".
                if (tab.getPosition() == TAB_BACK) {
                    ARouter.getInstance().build("/device/camera_playback")
                            .withSerializable("deviceDetail", data)
                            .withString("deviceId", data.getDeviceId())
                            .withBoolean("isLinkSuccess", isLinkSuccess)
                            .navigation();
                }
                // The warning screen receives only the device id.
                if (tab.getPosition() == TAB_WARN) {
                    ARouter.getInstance().build("/device/camera_warn").withString("deviceId", data.getDeviceId()).navigation();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The title bar's right icon opens the camera settings screen with the device id and user
        // id.
        mTitleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/device/setting/camera")
                        .withString("deviceId", data.getDeviceId())
                        .withString("userId", userId)
                        .navigation();
            }
        });


    }

    @Override
    protected void initViewObservable() {
        mViewModel.getIsTalk().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isTalk) {
                // Only true changes the sound icon; false leaves whatever icon is already shown.
                if (isTalk) {
                    mIvSoundTurn.setBackground(ContextCompat.getDrawable(getApplicationContext(),
                            R.mipmap.ic_screen_sound_open));
                }
            }
        });

        mViewModel.getIsFullScreen().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isFullScreen) {
                // The same three views that changeScream toggles are hidden for true and shown for
                // false.
                if (isFullScreen) {
                    mDataBinding.tabBottomFunction.setVisibility(View.GONE);
                    mDataBinding.vpFunctionContainer.setVisibility(View.GONE);
                    mFunctionContainer.setVisibility(View.GONE);
                } else {
                    mDataBinding.tabBottomFunction.setVisibility(View.VISIBLE);
                    mDataBinding.vpFunctionContainer.setVisibility(View.VISIBLE);
                    mFunctionContainer.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Full screen hides the panels and leaving it shows them again. Full screen stretches the video to the parent's
     * bottom with MATCH_CONSTRAINT. Otherwise the height wraps its content and -1 clears the
     * bottom constraint.
     */
    @Override
    public void changeScream(boolean isFullScream) {
        mDataBinding.tabBottomFunction.setVisibility(isFullScream ? View.GONE : View.VISIBLE);
        mDataBinding.vpFunctionContainer.setVisibility(isFullScream ? View.GONE : View.VISIBLE);
        mFunctionContainer.setVisibility(isFullScream ? View.GONE : View.VISIBLE);
        // The cast requires the video view's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params =
                (ConstraintLayout.LayoutParams) mDataBinding.videoView.getLayoutParams();

        params.height = isFullScream ? ConstraintLayout.LayoutParams.MATCH_CONSTRAINT : ConstraintLayout.LayoutParams.WRAP_CONTENT;
        params.bottomToBottom = isFullScream ? ConstraintLayout.LayoutParams.PARENT_ID : -1;
    }

    @Override
    public void recordCallBack(int type, String recordFilePath) {

    }

    @Override
    public void uploadImage(String fileId, String imgUrl) {

    }

    @Override
    public void saveScreenshot() {

    }

    @Override
    public void Screenshot(String filePath) {

    }

    @Override
    public void cloudTerraceCtrl(int code) {

    }

    @Override
    public void onBackPressed() {
        // A back press in full screen goes to the video view's changeScreen instead of closing the
        // activity.
        if (mDataBinding.videoView.isFullScream()) {
            mDataBinding.videoView.changeScreen();
        } else {
            finish();
        }
    }

    @Override
    public void updateProgress(PlaybackProgress progress) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onPlaying() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void videoError(int error) {

    }

    @Override
    public void onAudioStatus(boolean open) {

    }

    @Override
    public void videoFpsInfo(int originFps, int currentFps) {

    }

    @Override
    public void onVideoPlayerClick(View v) {

    }

    /**
     * Maps page positions to board fragments: 1 is pan, 2 is record, TAB_BACK (3) is playback,
     * TAB_WARN (4) is warning, and 0 or any other position is talk. For example, position 3 yields
     * a CameraPlayBackBoardFragment.
     */
    static class CameraBoardFragmentAdapter extends FragmentPagerAdapter {

        public CameraBoardFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                return new CameraPanBoardFragment();
            } else if (position == 2) {
                return new CameraRecordBoardFragment();
            } else if (position == TAB_BACK) {
                return new CameraPlayBackBoardFragment();
            } else if (position == TAB_WARN) {
                return new CameraWarnBoardFragment();
            } else {
                return new CameraTalkBoardFragment();
            }
        }

        @Override
        public int getCount() {
            // The page count comes from the static mTitles, so the titles must be loaded before
            // the adapter is attached.
            return mTitles.length;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // With no device detail or no online flag, only the offline message is shown, and the
        // player is neither configured nor linked.
        if (data == null || data.getOnline() == null) {
            mDataBinding.videoView.showErrorLayout(getString(R.string.camera_offline),
                    getString(R.string.camera_help));
            return;
        }

        // Configures the video view for live playback from the injected device, link state and
        // user.
        mDataBinding.videoView.setPlayerType(VideoPlayer.PlayerType.LIVE);
        mDataBinding.videoView.setDeviceDetail(data);
        mDataBinding.videoView.setLinkState(isLinkSuccess);
        mDataBinding.videoView.setUserId(userId);

        // "0" shows the offline message. A value other than "0" or "1" leaves the view configured
        // but shows no error and starts no link.
        if (data.getOnline().equals("0")) {
            mDataBinding.videoView.showErrorLayout(getString(R.string.camera_offline),
                    getString(R.string.camera_help));
        }
        if (data.getOnline().equals("1")) {
            // The video view's current link state becomes linkDevice's second argument. Both
            // branches post the call to the background thread, with this activity receiving
            // success or fail.
            if (mDataBinding.videoView.getLinkState()) {
                BackgroundThread.post(() -> mControlDelegateService.linkDevice(data.getDeviceId(), true, this));
            } else {
                BackgroundThread.post(() -> mControlDelegateService.linkDevice(data.getDeviceId(), false, this));
            }
            // Set immediately after posting, before either callback arrives.
            mDataBinding.videoView.setLink(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the video before the base class tears the activity down.
        mDataBinding.videoView.onVideoStop();
        super.onDestroy();
    }

    /**
     * Counts link failures across calls to fail. Nothing in this class resets it, so failures from
     * every onResume in the activity's life add up.
     */
    private int count = 0;

    @Override
    public void success(LinkInfo info) {
        Log.e("LinkInfo...", info.getDeviceId());
        // runOnUiThread runs playP2P at once when already on the UI thread and posts it otherwise.
        runOnUiThread(() -> mDataBinding.videoView.playP2P(info));
    }

    @Override
    public void fail(long errorCode, String errorMsg) {
        Log.d("VideoView 打洞失败回调 ", errorMsg);
        // Each failure clears the video view's link state, so the retry below passes false.
        mDataBinding.videoView.setLinkState(false);
        count++;
        // Trace: the first fail makes count 1 and retries, and the second makes 2 and retries. The
        // third makes 3 and stops retrying, calling setLink(false). Only for codes 8200, 8201 and
        // 8196 is the load-failed message with a retry hint shown; other codes show nothing.
        if (count > 2) {
            mDataBinding.videoView.setLink(false);
            if (errorCode == 8200L ||
                    errorCode == 8201L ||
                    errorCode == 8196L) {
                runOnUiThread(() -> {
                    mDataBinding.videoView.showErrorLayout(getString(R.string.video_loading_fail),
                            getString(R.string.retry_load));
                });
            }
        } else {
            BackgroundThread.post(() -> {
                // Each retry destroys the device's existing link before linking again, and both
                // steps run in order on the background thread.
                MediaControl.getInstance().destroyLink(data.getDeviceId());
                mControlDelegateService.linkDevice(data.getDeviceId(), false, this);
            });
        }
    }

}
