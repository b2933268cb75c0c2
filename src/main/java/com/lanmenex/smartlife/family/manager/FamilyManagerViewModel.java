/*
 * Holds the fetched houses in one MutableLiveData and derives the own and joined lists from it
 * with Transformations.map, so both follow each new post. loadData shows the init loading view,
 * fetches through the model, posts the houses on success or the error to the error view event, and
 * hides the loading view on complete.
 */
package com.lanmenex.smartlife.family.manager;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's house list split into the houses the user created (owner) and the ones the user
 * joined.
 */
public class FamilyManagerViewModel extends BaseViewModel<FamilyManagerModel> {
    private final MutableLiveData<List<HouseDetail>> mHouseList = new MutableLiveData<>();
    /**
     * The mapping runs while the derived list is observed and reruns on each new house list.
     */
    private final LiveData<List<HouseDetail>> mOwnHouseList = Transformations.map(mHouseList, list -> filter(list, true));
    private final LiveData<List<HouseDetail>> mJoinHouseList = Transformations.map(mHouseList, list -> filter(list, false));

    public FamilyManagerViewModel(Application application, FamilyManagerModel model) {
        super(application, model);
    }

    public LiveData<List<HouseDetail>> getHouseList() {
        return mHouseList;
    }

    public LiveData<List<HouseDetail>> getOwnHouseList() {
        return mOwnHouseList;
    }

    public LiveData<List<HouseDetail>> getJoinHouseList() {
        return mJoinHouseList;
    }

    public void loadData() {
        getShowInitLoadingViewEvent().postValue(true);
        mModel.fetchHouseList(state -> state.onSuccess(mHouseList::postValue)
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowInitLoadingViewEvent().postValue(false)));
    }

    private static List<HouseDetail> filter(List<HouseDetail> houses, boolean own) {
        List<HouseDetail> result = new ArrayList<>();
        for (HouseDetail house : houses) {
            // A house is own when owner id equals user id; TextUtils.equals treats two nulls as
            // equal, so such a house lands in the own list. Each house goes into exactly one of
            // the two lists.
            if (TextUtils.equals(house.getOwnerId(), house.getUserId()) == own) {
                result.add(house);
            }
        }
        return result;
    }
}
