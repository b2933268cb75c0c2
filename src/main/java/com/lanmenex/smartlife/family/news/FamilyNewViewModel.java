/*
 * Validates the family name and hands creation to the model. The created house is exposed through
 * LiveData, while loading and error states go through the base class's events.
 */
package com.lanmenex.smartlife.family.news;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.utils.RegexUtil;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;

import java.util.List;

public class FamilyNewViewModel extends BaseViewModel<FamilyNewModel> {
    private MutableLiveData<ArgHouseInfo> mHouseCreateResult = new MutableLiveData<>();

    public FamilyNewViewModel(Application application, FamilyNewModel model) {
        super(application, model);
    }

    public LiveData<ArgHouseInfo> getHouseCreateResult() {
        return mHouseCreateResult;
    }

    public void createFamily(String name, List<String> selectedList) {
        // A name rejected by RegexUtil.isName posts an error with code -1 and the input-hint text.
        // In that case no loading is shown and the model is never called.
        if (!RegexUtil.isName(name)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.family_name_input_hint)));
            return;
        }
        // Loading is turned on before the model call, and onComplete turns it off for both success
        // and error. postValue lets the callback deliver from any thread.
        getShowLoadingViewEvent().postValue(true);
        mModel.createFamily(name, selectedList, state -> state.onSuccess(mHouseCreateResult::postValue)
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
