/*
 * Holds the device being edited and runs its room change, rename and room creation through
 * ModifyModel, reporting progress on the inherited loading and error events. getDeviceDetail must
 * be called before either modify method, because only it sets the detail LiveData they read. Each
 * modify call returns early while that LiveData holds no value.
 */
package com.lanmenex.smartlife.device.modify;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseFragmentsViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

import java.util.List;

public class ModifyViewModel extends BaseFragmentsViewModel<ModifyModel> {
    public String deviceId;
    public ConfigurationParams mParams;
    private LiveData<DeviceDetail> mDetailLiveData;

    public ModifyViewModel(Application application, ModifyModel model) {
        super(application, model);
    }

    public void setParams(ConfigurationParams params) {
        this.mParams = params;
    }

    public ConfigurationParams getParam() {
        return this.mParams;
    }

    /**
     * Asks the model again on every call and replaces the stored LiveData, so the modify methods
     * act on whichever detail was fetched last.
     */
    public LiveData<DeviceDetail> getDeviceDetail() {
        mDetailLiveData = mModel.getDeviceDetail(deviceId);
        return mDetailLiveData;
    }

    private MutableLiveData<WCloudDeviceBasicInfo> mFinishLiveData = new MutableLiveData<>();

    public LiveData<WCloudDeviceBasicInfo> getFinishLiveData() {
        return mFinishLiveData;
    }

    public LiveData<List<RoomDetail>> getRoomList() {
        return mModel.getRoomList();
    }

    /**
     * On success moves to page 1, the name page in ModifyActivity's list; loading is cleared on
     * completion whether the call succeeded or failed.
     */
    public void modifyDeviceRoom(RoomDetail room) {
        if (mDetailLiveData.getValue() == null) return;
        getShowLoadingViewEvent().postValue(true);
        mModel.modifyDeviceRoom(mDetailLiveData.getValue(), room, state ->
                state.onSuccess(v -> {
                    navigate(1);
                }).onError(getShowErrorViewEvent()::postValue).onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }

    public void modifyDeviceName(String name) {
        if (mDetailLiveData.getValue() == null) return;
        // Rejects empty names and names over 20 characters: "abc" passes, while a 21-character
        // name posts the input hint as an error with code -1 and sends no request.
        if (TextUtils.isEmpty(name) || name.length() > 20) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.common_input_20_hint)));
            return;
        }
        // An unchanged name skips the request and posts an empty info object, so the screen still
        // finishes.
        if (TextUtils.equals(name, mDetailLiveData.getValue().getName())) {
            mFinishLiveData.postValue(new WCloudDeviceBasicInfo());
            return;
        }
        getShowLoadingViewEvent().postValue(true);
        mModel.modifyDeviceName(mDetailLiveData.getValue(), name, state ->
                state.onSuccess(mFinishLiveData::postValue).onError(getShowErrorViewEvent()::postValue).onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }

    public void createNewRoom(String name) {
        getShowLoadingViewEvent().postValue(true);
        // Only errors and loading are handled; a created room triggers nothing here.
        mModel.createNewRoom(mModel.getHouseId(), name, state -> state.onError(getShowErrorViewEvent()::postValue).onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
