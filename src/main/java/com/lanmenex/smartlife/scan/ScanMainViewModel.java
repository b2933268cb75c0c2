/*
 * Carries out the two share requests for the scan screen through ScanMainModel. Each request posts
 * loading on and then loading off. On success it posts SHARE_SUCCESS to shareSuccessEvent, and on
 * error it posts the error to the error event. postValue is used throughout, so the callbacks may
 * arrive on any thread.
 */
package com.lanmenex.smartlife.scan;

import android.app.Application;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;

public class ScanMainViewModel extends BaseViewModel<ScanMainModel> {

    /**
     * This is the only value ever posted to shareSuccessEvent, and the activity compares results
     * against it.
     */
    public static String SHARE_SUCCESS = "shareSuccess";
    private final MutableLiveData<String> shareSuccessEvent = new MutableLiveData<>();

    public ScanMainViewModel(Application application, ScanMainModel model) {
        super(application, model);
    }

    public MutableLiveData<String> getSuccessEvent() {
        return shareSuccessEvent;
    }

    /**
     * Shares the model's current house with the scanned account name. Before an error is posted,
     * its message is replaced by the text that ResUtil finds for its error code. Loading is
     * cleared in onComplete.
     */
    public void shareHouse(String accountName){
        getShowLoadingViewEvent().postValue(true);
        int houseId = mModel.getHouseId();
        mModel.shareHouse(houseId, accountName, state -> state.onSuccess(o -> {
                    shareSuccessEvent.postValue(SHARE_SUCCESS);
        }).onError(err -> {
            err.message = ResUtil.getErrorMessageByCode(getApplication(), err.code, err.message);
            getShowErrorViewEvent().postValue(err);
        }).onComplete(o -> {
            getShowLoadingViewEvent().postValue(false);
        }));
    }

    /**
     * Passes the full "device##" code to the model. Loading is cleared first in every callback,
     * and errors are posted with their message unchanged.
     */
    public void shareDeviceByShareCode(String code) {
        getShowLoadingViewEvent().postValue(true);
        mModel.shareDeviceByShareCode(code,
                new OnViewStateCallback<Object>() {
            @Override
            public void onCallback(ViewState<Object> state) {
                getShowLoadingViewEvent().postValue(false);
                state.onSuccess(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        shareSuccessEvent.postValue(SHARE_SUCCESS);
                    }
                }).onError(new Consumer<ViewState.Error<Object>>() {
                    @Override
                    public void accept(ViewState.Error<Object> err) {
                        getShowErrorViewEvent().postValue(err);
                    }
                });
            }
        });
    }
}
