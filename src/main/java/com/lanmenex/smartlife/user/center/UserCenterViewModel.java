/*
 * Carries out profile edits for the user center screen through UserCenterModel and reports
 * progress through the base class's loading and error events. A nickname must pass
 * RegexUtil.isName, or the common_input_20_hint message is posted as an error and nothing is sent.
 * A new avatar is compressed before upload. Both updates post loading true, then any error, then
 * loading false on completion, so the screen's spinner brackets each request.
 */
package com.lanmenex.smartlife.user.center;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.utils.FileUtils;
import com.lanmenex.smartlife.common.utils.RegexUtil;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.user.R;

public class UserCenterViewModel extends BaseViewModel<UserCenterModel> {

    private Application mApplication;

    private UserCenterModel userCenterModel;

    public UserCenterViewModel(@NonNull Application application, UserCenterModel model) {
        super(application, model);

        // Same object as mModel, kept in its own field for queryUserInfo.
        userCenterModel = model;
    }

    public void updateUserNickName(String nickName) {

        if (!RegexUtil.isName(nickName)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.common_input_20_hint)));
            return;
        }

        getShowLoadingViewEvent().postValue(true);

        mModel.updateUserNickName(nickName, objectState -> {
            objectState.onSuccess(userDetail -> {

            }).onError(viewState -> {
                getShowErrorViewEvent().postValue(viewState);
            }).onComplete(unused -> {
                getShowLoadingViewEvent().postValue(false);
            });
        });

    }

    /**
     * Returns the model's LiveData directly; the activity observes it so the profile rows follow
     * later changes.
     */
    public LiveData<UserDetail> queryUserInfo() {
        return userCenterModel.queryUserInfo();
    }

    public void updateUserAvatar(String filePath) {

        // The upload receives the string compressImage returns, not the original path.
        String compress = FileUtils.compressImage(filePath);
        getShowLoadingViewEvent().postValue(true);

        mModel.updateUserAvatar(compress, state -> {

            state.onSuccess(userDetail -> {

                Log.d("UserCenterViewModel", userDetail.getIcon());
            }).onError(viewState -> {
                getShowErrorViewEvent().postValue(viewState);
            }).onComplete(unused -> {
                getShowLoadingViewEvent().postValue(false);
            });
        });
    }
}
