/*
 * Runs logout for the settings screen. It shows loading, asks the model to log out, and reports
 * back through a logout event, an error event and a loading flag. On success it removes the stored
 * topic and auth ids, shuts down the control delegate service and unbinds the account, then posts
 * the logout event even if one of those steps throws. The loading flag is cleared in the
 * completion handler.
 */
package com.lanmenex.smartlife.user.settings;

import android.app.Application;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.callback.AddFamilyCallback;
import com.lanmenex.smartlife.common.event.SingleLiveEvent;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.repository.data.Keys;
import com.lanmenex.smartlife.data.repository.data.SPUtils;

public class UserSettingsViewModel extends BaseViewModel<UserSettingsModel> {

    private SingleLiveEvent<Object> logoutEvent;

    public UserSettingsViewModel(Application application, UserSettingsModel model) {
        super(application, model);
    }

    public String getUserName() {
        return mModel.getUserName();
    }

    public SingleLiveEvent<Object> getLogoutEvent() {
        // The field is passed to createSingleLiveData and replaced by its result, so the
        // activity's observer and the posts in logout go through this accessor.
        logoutEvent = createSingleLiveData(logoutEvent);
        return logoutEvent;
    }

    public void logout() {
        getShowLoadingViewEvent().postValue(true);
        OnViewStateCallback<Object> callback = state -> state.onSuccess(o -> {
            try {
                SPUtils.get().remove(Keys.TOPIC_ID);
                SPUtils.get().remove(Keys.AUTH_ID);
                ControlDelegateService.getInstance().unInitialize();
                // The unbind result does not hold up logout: success is ignored and failure is
                // only logged.
                SmartLifeApplication.getMainApplication().unbindAccount(new AddFamilyCallback<String>() {
                    @Override
                    public void onSuccess(String tag) {

                    }

                    @Override
                    public void onFailure(String code, String message, String tag) {
                        LogUtils.e("unbindAccount", code, message, tag);
                    }
                });
            } catch (Exception e) {
                LogUtils.e(e);
            } finally {
                // Posted in finally, so a failure in any cleanup step above still moves the screen
                // to login.
                getLogoutEvent().postValue(o);
            }
        }).onError(e -> {
            if (e.code == 20202) {
                // Only the auth id is removed for this code. The topic id, the control service and
                // the account binding are left as they are.
                SPUtils.get().remove(Keys.AUTH_ID);
                // this error code still counts as a completed logout
                getLogoutEvent().postValue(new Object());
            } else {
                // Any other error keeps the user on the settings screen and goes to the error
                // event.
                getShowErrorViewEvent().postValue(e);
            }
        })
                .onComplete(v -> getShowLoadingViewEvent().postValue(false));
        mModel.logout(callback);
    }
}
