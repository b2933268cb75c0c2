/*
 * Inflates the talk board and ties its button and status text to a CameraViewModel taken from the
 * activity's ViewModelProvider. A click asks the view model to start or stop talking, but only
 * while it reports that video is playing. The isTalk LiveData then sets the button's selected
 * state and the label, so the view follows the view model rather than the click itself.
 */
package com.lanmenex.smartlife.device.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.video.CameraActivity;
import com.lanmenex.smartlife.device.video.CameraViewModel;

/**
 * The talk button starts and stops the intercom through the activity's shared CameraViewModel,
 * while video is playing.
 */
public class CameraTalkBoardFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.device_camera_talk_board_fragment, container, false);
        // Scoping to requireActivity() returns the activity's instance, so the talk state outlives
        // this fragment's view.
        CameraViewModel rootViewModel = new ViewModelProvider(requireActivity(),
                ViewModelFactory.getInstance(requireActivity().getApplication())).get(CameraViewModel.class);
        View ivTalk = view.findViewById(R.id.iv_talk);
        TextView tvStatus = view.findViewById(R.id.tv_talk_status);
        ivTalk.setOnClickListener(v -> {
            if (rootViewModel.getIsPlaying()) {
                rootViewModel.initInter((CameraActivity) requireActivity());
            }
        });
        // Observing with the view lifecycle owner stops updates once this view is destroyed, so
        // old views are never written to.
        rootViewModel.getIsTalk().observe(getViewLifecycleOwner(), isTalk -> {
            ivTalk.setSelected(isTalk);
            tvStatus.setText(isTalk ? R.string.camera_talk_stop : R.string.camera_talk_start);
        });
        return view;
    }
}
