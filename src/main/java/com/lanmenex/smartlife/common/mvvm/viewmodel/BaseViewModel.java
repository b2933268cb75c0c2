package com.lanmenex.smartlife.common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.ViewState;

/**
 * Base of every view model: holds its model and the three screen events the base screens observe
 * (loading dialog, first-load page, error).
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel {

    protected M mModel;

    private MutableLiveData<Boolean> mShowLoadingViewEvent;
    private MutableLiveData<Boolean> mShowInitLoadingViewEvent;
    private MutableLiveData<ViewState.Error<?>> mShowErrorViewEvent;

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        mModel = model;
    }

    /**
     * True shows the loading dialog, false hides it.
     */
    public MutableLiveData<Boolean> getShowLoadingViewEvent() {
        return mShowLoadingViewEvent = createLazyLiveData(mShowLoadingViewEvent);
    }

    /**
     * The first load of a screen: true while it runs, false when it is done.
     */
    public MutableLiveData<Boolean> getShowInitLoadingViewEvent() {
        return mShowInitLoadingViewEvent = createLazyLiveData(mShowInitLoadingViewEvent);
    }

    public MutableLiveData<ViewState.Error<?>> getShowErrorViewEvent() {
        return mShowErrorViewEvent = createLazyLiveData(mShowErrorViewEvent);
    }

    protected <T> MutableLiveData<T> createLazyLiveData(MutableLiveData<T> liveData) {
        return liveData == null ? new MutableLiveData<>() : liveData;
    }

    protected <T> SingleLiveEvent<T> createSingleLiveData(SingleLiveEvent<T> liveData) {
        return liveData == null ? new SingleLiveEvent<>() : liveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
