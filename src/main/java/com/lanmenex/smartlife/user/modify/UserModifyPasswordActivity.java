/*
 * Lets the user change their password at route /user/modify. Each of the three inputs reports
 * every edit to the view model's doFinish with all three current values. The finish button's
 * enabled state follows the getRegexContent LiveData. The button sends the same three values to
 * modifyPassword. Loading and error events from the view model drive the progress view and a toast
 * chosen by error code.
 */
package com.lanmenex.smartlife.user.modify;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserModifyPasswordActivityBinding;

@Route(path = "/user/modify")
public class UserModifyPasswordActivity extends BaseMvvmActivity<UserModifyPasswordViewModel, UserModifyPasswordActivityBinding> {

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_modify_password_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        //input box monitoring事件
        mDataBinding.oldPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The edited field's text is taken from the Editable and trimmed, and the other
                // two come from getTextEx, so each check sees all three inputs.
                mViewModel.doFinish(
                        editable.toString().trim(),
                        mDataBinding.newPasswordEdit.getTextEx(),
                        mDataBinding.confirmNewPasswordEdit.getTextEx());
            }
        });

        //input box monitoring事件
        mDataBinding.newPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mViewModel.doFinish(
                        mDataBinding.oldPasswordEdit.getTextEx(),
                        editable.toString().trim(),
                        mDataBinding.confirmNewPasswordEdit.getTextEx());
            }
        });

        //input box monitoring事件
        mDataBinding.confirmNewPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mViewModel.doFinish(mDataBinding.oldPasswordEdit.getTextEx(), mDataBinding.newPasswordEdit.getTextEx(), editable.toString().trim());
            }
        });

        // The click passes the values as they stand. The button's enabled state is set only by the
        // getRegexContent observer below.
        mDataBinding.btnFinish.setOnClickListener(view -> {
            mViewModel.modifyPassword(
                    mDataBinding.oldPasswordEdit.getTextEx(),
                    mDataBinding.newPasswordEdit.getTextEx(),
                    mDataBinding.confirmNewPasswordEdit.getTextEx());
        });
    }

    @Override
    protected void initViewObservable() {
        // Each posted loading flag is passed straight to toggleLoading.
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);

        mViewModel.getShowErrorViewEvent().observe(this, error -> {

            // Code 20302 shows the localized old-password warning instead of the server message.
            if (error.code==20302){
                ToastExUtils.showCustomToast(UserModifyPasswordActivity.this,
                        ToastExUtils.TYPE_WARNING,R.string.user_old_pwd_failed);
            }else {
                // Codes -2 and -1 both show the error message in the warning toast. Every other
                // code uses a plain short toast.
                if (error.code==-2){
                    ToastExUtils.showCustomToast(ToastExUtils.TYPE_WARNING,error.message);
                    return;
                }
                if (error.code==-1){
                    ToastExUtils.showCustomToast(ToastExUtils.TYPE_WARNING,error.message);
                }else {
                    // Any code other than 20302, -2 and -1 lands here.
                    ToastUtils.showShort(error.message);
                }
            }
        });

        mViewModel.getRegexContent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The button is enabled exactly when the posted value is true.
                mDataBinding.btnFinish.setEnabled(aBoolean);
            }
        });
    }
}
