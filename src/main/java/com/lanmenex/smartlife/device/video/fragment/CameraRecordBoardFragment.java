/*
 * A record-button panel driven by the CameraViewModel shared with CameraActivity. The view model
 * reports the elapsed-time text, a record callback string and the recording flag. The fragment
 * shows the time in tvTextStatus and resets it to 00:00:00 whenever a callback string arrives. It
 * also swaps the button background by the flag. A tap asks the view model to record only while the
 * stream is playing.
 */
package com.lanmenex.smartlife.device.video.fragment;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraRecordBoardFragmentBinding;
import com.lanmenex.smartlife.device.video.CameraActivity;
import com.lanmenex.smartlife.device.video.CameraViewModel;

public class CameraRecordBoardFragment extends BaseMvvmFragment<CommonViewModel, DeviceCameraRecordBoardFragmentBinding> {

    private CameraViewModel mRootViewModel;

    private CameraActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a CameraActivity; any other host throws
        // ClassCastException on attach.
        mActivity = (CameraActivity) getActivity();
        mRootViewModel = getRootViewModel(CameraViewModel.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_record_board_fragment;
    }

    @Override
    protected void initViewObservable() {
        // The callback text is only logged. Any value arriving here resets the timer text,
        // whatever its content.
        mRootViewModel.getRecordCallbackString().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Log.d("recordCallback ===", s);
                mDataBinding.tvTextStatus.setText("00:00:00");
            }
        });

        mRootViewModel.getRecordCallbackTime().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The time string is shown exactly as the view model formats it.
                mDataBinding.tvTextStatus.setText(s);
            }
        });

        mRootViewModel.getIsRecording().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRecording) {
                // Chooses the background for the in-progress state or for the idle state.
                if (isRecording) {
                    mDataBinding.ivRecord.setBackground(getContext().getDrawable(R.mipmap.camera_record_board_ing_bg));
                } else {
                    mDataBinding.ivRecord.setBackground(getContext().getDrawable(R.mipmap.camera_record_board_bg));
                }
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        mDataBinding.ivRecord.setOnClickListener(v -> {
            if (!mRootViewModel.getIsPlaying()) {
                return;
            }
            // The view model decides what this tap does; the fragment only passes the host
            // activity.
            mRootViewModel.videoRecording(mActivity);
        });
    }

    @Override
    public void initData() {

    }
}
