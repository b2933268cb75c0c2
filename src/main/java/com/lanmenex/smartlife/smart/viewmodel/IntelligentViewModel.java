/*
 * Passes scene requests from the UI to the model and reports the results back through LiveData.
 * Each request first posts a loading flag, then hands the model a callback, and the callback
 * publishes the result and clears the flag. fetchSceneList, executeScene and fetchSceneDetailInfo
 * each forward the whole ViewState to their own holder. enableScene splits the state instead:
 * success publishes the requested value, an error goes to the shared error event, and completion
 * clears loading. Device list and house detail come straight from the model with no loading
 * events. postValue is used throughout, so the model may call back from any thread.
 */
package com.lanmenex.smartlife.smart.viewmodel;

import android.app.Application;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;
import com.lanmenex.smartlife.smart.model.IntelligentModel;

import java.util.List;

/**
 * @Description 智能模块ViewModel
 */
public class IntelligentViewModel extends BaseViewModel<IntelligentModel> {

    /**
     * sceneList, sceneExecute and sceneDetail carry the whole ViewState, success or error. sceneEnable
     * carries only the enable value, and only after the server accepted it.
     */
    private final MutableLiveData<ViewState<WCloudSceneListInfo>> sceneList = new MutableLiveData<>();
    private final MutableLiveData<Integer> sceneEnable = new MutableLiveData<>();
    private final MutableLiveData<ViewState<Object>> sceneExecute = new MutableLiveData<>();
    private final MutableLiveData<ViewState<WCloudSceneDetailInfo>> sceneDetail = new MutableLiveData<>();

    public IntelligentViewModel(Application application, IntelligentModel model) {
        super(application, model);
    }

    public MutableLiveData<ViewState<Object>> getSceneExecute() {
        return sceneExecute;
    }

    public MutableLiveData<ViewState<WCloudSceneDetailInfo>> getSceneDetail() {
        return sceneDetail;
    }


    /**
     * Returns the list synchronously from the model, unlike the other getters here, which return
     * holders that observers must subscribe to.
     */
    public List<DeviceDetail> getAllDeviceListByHouseId() {
        return mModel.getAllDeviceListByHouseId();
    }

    public LiveData<HouseDetail> getHouseDetail() {
        return mModel.getHouseDetail();
    }

    public MutableLiveData<Integer> getSceneEnable() {
        return sceneEnable;
    }

    public MutableLiveData<ViewState<WCloudSceneListInfo>> getSceneList() {
        return sceneList;
    }

    public void fetchSceneList() {
        getShowLoadingViewEvent().postValue(true);
        mModel.fetchSceneList(new OnViewStateCallback<WCloudSceneListInfo>() {
            @Override
            public void onCallback(ViewState<WCloudSceneListInfo> state) {
                // postValue keeps only the latest pending value, so two quick fetches may deliver
                // just one state to observers.
                sceneList.postValue(state);
                getShowLoadingViewEvent().postValue(false);
            }
        });
    }

    public void enableScene(String sceneId, int enable) {
        getShowLoadingViewEvent().postValue(true);
        mModel.enableScene(sceneId, enable, new OnViewStateCallback<Object>() {
            @Override
            public void onCallback(ViewState<Object> state) {
                state.onSuccess(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        // Only a confirmed change publishes the requested enable value, so
                        // observers of sceneEnable never see a value the server rejected.
                        sceneEnable.postValue(enable);
                    }
                }).onError(new Consumer<ViewState.Error<Object>>() {
                    @Override
                    public void accept(ViewState.Error<Object> error) {
                        getShowErrorViewEvent().postValue(error);
                    }
                }).onComplete(new Consumer<Void>() {
                    @Override
                    public void accept(Void unused) {
                        getShowLoadingViewEvent().postValue(false);
                    }
                });
            }
        });
    }

    /**
     * Success and error both land in sceneExecute, and no error event is raised, so the observer
     * of getSceneExecute must handle the error state itself.
     */
    public void executeScene(final String sceneId) {
        getShowLoadingViewEvent().postValue(true);
        mModel.executeScene(sceneId, new OnViewStateCallback<Object>() {
            @Override
            public void onCallback(ViewState<Object> state) {
                sceneExecute.postValue(state);
                getShowLoadingViewEvent().postValue(false);
            }
        });
    }

    /**
     * sceneId is passed through unchecked; a null or empty id is left to the model to handle.
     */
    public void fetchSceneDetailInfo(String sceneId) {
        getShowLoadingViewEvent().postValue(true);
        mModel.fetchSceneDetailInfo(sceneId, new OnViewStateCallback<WCloudSceneDetailInfo>() {
            @Override
            public void onCallback(ViewState<WCloudSceneDetailInfo> state) {
                sceneDetail.postValue(state);
                getShowLoadingViewEvent().postValue(false);
            }
        });
    }

}
