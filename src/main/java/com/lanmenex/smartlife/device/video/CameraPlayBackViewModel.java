/*
 * Turns the cloud-storage state and one day's cloud recordings into LiveData for the cloud
 * playback page. The page observes the two getters and calls the fetch methods. Each fetch posts
 * its result through the model's callback into the matching LiveData. If several days are
 * requested, whichever reply arrives last sets the list the page sees.
 */
package com.lanmenex.smartlife.device.video;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Playback screen's view model; the cloud page reads the cloud state and a day's cloud recordings
 * through it.
 */
public class CameraPlayBackViewModel extends BaseViewModel<CameraPlayBackModel> {
    private final MutableLiveData<WCloudCameraCloudStatus> cloudStatus = new MutableLiveData<>();
    private final MutableLiveData<List<WCloudCameraCloudBackInfo.VideoBean>> cloudVideoList = new MutableLiveData<>();

    public CameraPlayBackViewModel(Application application, CameraPlayBackModel model) {
        super(application, model);
    }

    public LiveData<WCloudCameraCloudStatus> getCloudStatus() {
        return cloudStatus;
    }

    public LiveData<List<WCloudCameraCloudBackInfo.VideoBean>> getCloudVideoList() {
        return cloudVideoList;
    }

    public void fetchCloudStatus(String deviceId) {
        // Only a success updates the state; an error leaves the previous value in place, so
        // observers get nothing new.
        mModel.getCameraCloudStatus(deviceId, state -> state.onSuccess(cloudStatus::setValue));
    }

    /**
     * The cloud recordings of one day ("yyyy-MM-dd"); an error gives an empty list.
     */
    public void fetchCloudVideoList(String deviceId, String date) {
        Map<String, Object> params = new HashMap<>();
        params.put("device_id", deviceId);
        params.put("date", date);
        // A null list from the server and an error both become an empty list. Observers can
        // therefore test isEmpty() for the no-recording hint without checking for null.
        mModel.fetchCameraCloudBackInfo(params, state -> state
                .onSuccess(info -> cloudVideoList.setValue(info.getList() == null ? new ArrayList<>() : info.getList()))
                .onError(error -> cloudVideoList.setValue(new ArrayList<>())));
    }
}
