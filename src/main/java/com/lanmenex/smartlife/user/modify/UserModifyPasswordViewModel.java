package com.lanmenex.smartlife.user.modify;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.user.R;

/**
 * Checks the three password inputs and sends the change. Local check failures are posted as
 * errors with code -1 (new password against the rule) or -2 (confirmation differs).
 */
public class UserModifyPasswordViewModel extends BaseViewModel<UserModifyPasswordModel> {

    /**
     * The password rule of the login screen: 6 to 16 letters and digits, not all of one kind.
     */
    private static final String PASSWORD_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    private final MutableLiveData<Boolean> regexContent = new MutableLiveData<>();

    public UserModifyPasswordViewModel(Application application, UserModifyPasswordModel model) {
        super(application, model);
    }

    /**
     * True while the finish button may be used.
     */
    public LiveData<Boolean> getRegexContent() {
        return regexContent;
    }

    /**
     * The finish button is enabled once all three inputs are filled in.
     */
    public void doFinish(String oldPassword, String newPassword, String confirmPassword) {
        regexContent.postValue(!TextUtils.isEmpty(oldPassword)
                && !TextUtils.isEmpty(newPassword)
                && !TextUtils.isEmpty(confirmPassword));
    }

    public void modifyPassword(String oldPassword, String newPassword, String confirmPassword) {
        if (!RegexUtils.isMatch(PASSWORD_REGEX, newPassword)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-1, getApplication().getString(R.string.login_password_set_tips)));
            return;
        }
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            getShowErrorViewEvent().postValue(ViewState.ofError(-2, getApplication().getString(R.string.user_pwd_not_same)));
            return;
        }
        getShowLoadingViewEvent().postValue(true);
        mModel.modifyPassword(oldPassword, newPassword, state -> state
                .onSuccess(o -> ToastUtils.showShort(R.string.user_modify_pwd_success))
                .onError(getShowErrorViewEvent()::postValue)
                .onComplete(v -> getShowLoadingViewEvent().postValue(false)));
    }
}
