/*
 * Gives the smart screens one model for scene work. Device and house rows come from AppDatabase,
 * and the scene list, detail, enable and execute calls all go through a single WCloudSceneManager.
 * Both paths are keyed by getHouseId(), which is read on each call rather than stored. Every cloud
 * call wraps the caller's OnViewStateCallback with toCallback, so an HTTP success reaches the
 * caller as ViewState.ofSuccess and an HTTP failure as ViewState.ofError.
 */
package com.lanmenex.smartlife.smart.model;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.scene.WCloudSceneManager;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;

import java.util.List;

/**
 * Scenes of the current house, from the cloud's scene service; the house and its devices from the
 * local database.
 */
public class IntelligentModel extends BaseFamilyModel {
    /**
     * One manager per model, shared by all four scene calls.
     */
    private final WCloudSceneManager mSceneManager = new WCloudSceneManager();

    public IntelligentModel(Application application) {
        super(application);
    }

    /**
     * Returns a plain List rather than LiveData, so the result is a single read taken at call
     * time.
     */
    public List<DeviceDetail> getAllDeviceListByHouseId() {
        return AppDatabase.getInstance(mApplication).deviceDao().loadAllDevicesByHouseId(getHouseId());
    }

    /**
     * Returns LiveData, so the caller observes the house rather than getting a value at once.
     */
    public LiveData<HouseDetail> getHouseDetail() {
        return AppDatabase.getInstance(mApplication).houseDao().loadHouseById(getHouseId());
    }

    public void fetchSceneList(OnViewStateCallback<WCloudSceneListInfo> callback) {
        // The list request is scoped to the house id current at call time.
        mSceneManager.fetchSceneList(getHouseId(), toCallback(callback));
    }

    /**
     * @param enable 1 turns the automatic scene on, 0 off
     */
    public void enableScene(String sceneId, int enable, OnViewStateCallback<Object> callback) {
        mSceneManager.enableScene(sceneId, enable, toCallback(callback));
    }

    public void executeScene(String sceneId, OnViewStateCallback<Object> callback) {
        mSceneManager.executeScene(sceneId, toCallback(callback));
    }

    public void fetchSceneDetailInfo(String sceneId, OnViewStateCallback<WCloudSceneDetailInfo> callback) {
        mSceneManager.fetchSceneDetailInfo(sceneId, toCallback(callback));
    }

    /**
     * Static, so the wrapper does not hold the model. callback is captured as given; if it is
     * null, the first response throws NullPointerException.
     */
    private static <T> WCloudHttpCallback<T> toCallback(OnViewStateCallback<T> callback) {
        return new WCloudHttpCallback<T>() {
            @Override
            public void argHttpSuccessCallback(T result) {
                // The result is passed as is; no null check is made on it.
                callback.onCallback(ViewState.ofSuccess(result));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                // Only the code and message of the WCloudHTTPError reach the caller; the error
                // object is not passed on.
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        };
    }
}
