package com.lanmenex.smartlife.common.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

/**
 * View model of a BaseFragmentsActivity: navigate(i) makes the activity show its fragment i.
 */
public class BaseFragmentsViewModel<M extends BaseModel> extends BaseViewModel<M> {

    private MutableLiveData<Integer> mNavigateEvent;

    public BaseFragmentsViewModel(@NonNull Application application, M model) {
        super(application, model);
    }

    public MutableLiveData<Integer> getNavigateEvent() {
        return mNavigateEvent = createLazyLiveData(mNavigateEvent);
    }

    /**
     * Shows the activity's fragment at index (the order of its initFragments list). Can be called
     * from any thread.
     */
    public void navigate(int index) {
        getNavigateEvent().postValue(index);
    }
}
