/*
 * Requests both share lists at once and turns each one into owner sections. The loading event is
 * set to true before the request and to false in onComplete. A success posts the share list and
 * the accept list to separate LiveData, each grouped by groupByOwner, and an error goes to the
 * error event unchanged.
 */
package com.lanmenex.smartlife.user.share;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareInfo;
import com.lanmenex.smartlife.user.share.data.ShareItemEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared by the sharing screen and its two tabs: loads my shared devices and the devices shared
 * with me, each split into one section per owner account, in the order the server lists them.
 */
public class UserShareViewModel extends BaseViewModel<UserShareModel> {

    private final MutableLiveData<List<ShareItemEntity<WCloudUserShareInfo>>> shareLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ShareItemEntity<WCloudUserShareInfo>>> acceptLiveData = new MutableLiveData<>();

    public UserShareViewModel(Application application, UserShareModel model) {
        super(application, model);
    }

    public LiveData<List<ShareItemEntity<WCloudUserShareInfo>>> getShareLiveData() {
        return shareLiveData;
    }

    public LiveData<List<ShareItemEntity<WCloudUserShareInfo>>> getAcceptLiveData() {
        return acceptLiveData;
    }

    public void fetchMyShareAndAcceptDevices() {
        getShowLoadingViewEvent().postValue(true);
        mModel.fetchMyShareAndAcceptDevices(state -> state
                .onSuccess(plus -> {
                    // A null result posts null to both streams, while a null list inside a
                    // non-null result gives an empty section list.
                    shareLiveData.postValue(plus == null ? null : groupByOwner(plus.getShare_list()));
                    acceptLiveData.postValue(plus == null ? null : groupByOwner(plus.getAccept_list()));
                })
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }

    private static List<ShareItemEntity<WCloudUserShareInfo>> groupByOwner(List<WCloudUserShareInfo> infos) {
        // LinkedHashMap keeps owners in the order they first appear. For example, owners A, B, A
        // give section A with items 1 and 3, then section B with item 2.
        Map<String, List<WCloudUserShareInfo>> groups = new LinkedHashMap<>();
        if (infos != null) {
            for (WCloudUserShareInfo info : infos) {
                // Each owner name is one key, null included, so all items with a null owner end up
                // in one section whose name is null.
                List<WCloudUserShareInfo> group = groups.get(info.getOwner_name());
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(info.getOwner_name(), group);
                }
                group.add(info);
            }
        }
        List<ShareItemEntity<WCloudUserShareInfo>> sections = new ArrayList<>();
        for (Map.Entry<String, List<WCloudUserShareInfo>> entry : groups.entrySet()) {
            // Each section holds the map's own list for that owner, not a copy of it.
            sections.add(new ShareItemEntity<>(entry.getKey(), entry.getValue()));
        }
        return sections;
    }
}
