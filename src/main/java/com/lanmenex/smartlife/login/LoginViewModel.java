/*
 * Checks login input, then runs LoginModel.login while posting loading, error and enter-app events
 * that LoginActivity observes. Failed checks post an error with code -1 and never reach the model.
 */
package com.lanmenex.smartlife.login;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.RegexUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.login.data.ServerInfo;

public class LoginViewModel extends BaseViewModel<LoginModel> {
    public ObservableField<String> phoneCode = new ObservableField<>();

    /**
     * Carries no data; posting a new Object is only the signal to enter the app.
     */
    private MutableLiveData<Object> enterApp = new MutableLiveData<>();


    public LoginViewModel(Application application, LoginModel model) {
        super(application, model);

    }

    public String getUserName() {
        return mModel.getUserName();
    }

    public LiveData<Object> getEnterApp() {
        return enterApp;
    }

    public void login(String userName, String password) {
        // Empty account or password is rejected before the pattern check.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.login_account_password_empty)));
        } else if (!RegexUtils.isMatch("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$", password)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.login_password_set_tips)));
        } else {
            getShowLoadingViewEvent().postValue(true);
            // The onError branch forwards the failure state to the error event, and the onComplete
            // branch posts false to hide the loading view shown just before.
            mModel.login(userName, password, state -> {
                state.onSuccess(authorization -> {
                    enterApp.postValue(new Object());
                }).onError((getShowErrorViewEvent()::postValue)
                ).
                        onComplete(v -> getShowLoadingViewEvent().postValue(false));
            });
        }
    }

    public ServerInfo getCurrentServer(Context context) {
        return mModel.getServerInfo(context);
    }
}
