/*
 * A pan-tilt control pad with four arrow buttons, each mapped to a direction code: 0 top, 1
 * bottom, 2 left and 3 right. Each tap is forwarded to the CameraViewModel shared with the host,
 * which is fetched in onAttach before any click can reach it. Taps are ignored unless that view
 * model reports the stream as playing.
 */
package com.lanmenex.smartlife.device.video.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraPanBoardFragmentBinding;
import com.lanmenex.smartlife.device.video.CameraViewModel;

public class CameraPanBoardFragment extends BaseMvvmFragment<CommonViewModel, DeviceCameraPanBoardFragmentBinding> {

    private CameraViewModel mRootViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mRootViewModel = getRootViewModel(CameraViewModel.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_pan_board_fragment;
    }

    @Override
    protected void initViewObservable() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // getIsPlaying is read at click time, so a tap made before playback starts is dropped
        // rather than queued.
        mDataBinding.ivCtrlTop.setOnClickListener(v -> controlDevice(mRootViewModel.getIsPlaying(), 0));
        mDataBinding.ivCtrlBottom.setOnClickListener(v -> controlDevice(mRootViewModel.getIsPlaying(), 1));
        mDataBinding.ivCtrlLeft.setOnClickListener(v -> controlDevice(mRootViewModel.getIsPlaying(), 2));
        mDataBinding.ivCtrlRight.setOnClickListener(v -> controlDevice(mRootViewModel.getIsPlaying(), 3));
    }

    @Override
    public void initData() {

    }

    private void controlDevice(boolean isPlaying, int which) {
        if (!isPlaying) {
            return;
        }
        // Each accepted tap sends ptz_control and then, right away, ptz_stop for the same
        // direction code. The fragment keeps no movement state between taps.
        mRootViewModel.controlDevice("ptz_control", which);
        mRootViewModel.controlDevice("ptz_stop", which);
    }
}
