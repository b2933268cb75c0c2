/*
 * Login screen. On start it asks for agreement to the user protocol if none is stored, fills in
 * the saved user name and shows the current server. Register, forgot-password, country-code and
 * server-choice screens are opened for results. Those results update the account field, its digit
 * grouping or the server label. The login button passes the typed account and password to
 * LoginViewModel. When its enterApp event fires, every other activity is finished and the main
 * screen opens.
 */
package com.lanmenex.smartlife.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.common.widget.dialog.AgreeContentDialog;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.login.data.ServerInfo;
import com.lanmenex.smartlife.login.databinding.LoginActivityBinding;

@Route(path = "/login/login")
public class LoginActivity extends BaseMvvmActivity<LoginViewModel, LoginActivityBinding> {


    /**
     * Picks the slide direction when entering the main screen: true slides in from the left, false
     * from the right.
     */
    boolean reLogin;

    /**
     * Request codes used to route onActivityResult; the phone-code result is handled apart from
     * the others.
     */
    private static final int REQUEST_CODE_FORGET = 99;
    private static final int REQUEST_CODE_REGISTER = 98;
    private static final int REQUEST_CODE_PHONE_CODE = 97;
    private static final int REQUEST_CODE_CHOOSSE_SERVER = 100;
    /**
     * Defaults to +86, which goes with the 3-4-4 grouping set in initView.
     */
    private String mPhoneCode = "+86";

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void initView() {
        mRootView.setFitsSystemWindows(false);
        // Same 3-4-4 grouping that onActivityResult applies when the phone code is +86.
        mDataBinding.accountBox.accountEdit.setPattern(new int[]{3, 4, 4});
        mDataBinding.accountBox.btnCountry.setVisibility(View.GONE);
        mDataBinding.setUserName(mViewModel.getUserName());
        // Runs during initView, so the protocol prompt appears before the user can interact with
        // the form.
        showAgreeContentDialog();
    }

    @Override
    public void initListener() {
        mDataBinding.btnRegister.setOnClickListener(v -> ARouter.getInstance().build("/login/register_forget")
                .withInt("type", 0)
                .withString("phoneCode", mPhoneCode)
                .navigation(LoginActivity.this, REQUEST_CODE_REGISTER));

        mDataBinding.btnForgetPassword.setOnClickListener(v -> ARouter.getInstance().build("/login/register_forget")
                .withInt("type", 1)
                .withString("userName", mDataBinding.accountBox.accountEdit.getTextEx())
                .withString("phoneCode", mPhoneCode)
                .navigation(LoginActivity.this, REQUEST_CODE_FORGET));

        // The raw texts are passed unchecked; LoginViewModel validates them and reports errors
        // through its error event.
        mDataBinding.btnLogin.setOnClickListener((v) -> mViewModel.login(mDataBinding.accountBox.accountEdit.getTextEx(), mDataBinding.passwordEdit.getTextEx()));
        mDataBinding.accountBox.btnCountry.setOnClickListener(v ->
                ARouter.getInstance().build("/login/country")
                        .withString("phoneCode", mPhoneCode)
                        .navigation(LoginActivity.this, REQUEST_CODE_PHONE_CODE));

        mDataBinding.tvCurrentServer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/login/server").navigation(LoginActivity.this, REQUEST_CODE_CHOOSSE_SERVER);
            }
        });
    }

    @Override
    public void initData() {
        // get Current Server
        ServerInfo serverInfo = mViewModel.getCurrentServer(this);
        if (serverInfo != null) {
            mDataBinding.tvCurrentServer.setText(serverInfo.getDesp());
        }
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, viewState -> {
            // Error code 20302 gets a fixed localized message; any other error shows the message
            // carried in the view state.
            if (viewState.code == 20302) {
                ToastUtils.showShort(R.string.user_login_account_pwd_not_match);
            } else {
                ToastUtils.showShort(viewState.message);
            }
        });

        mViewModel.getEnterApp().observe(this, o -> {
            // Other activities are finished first, so the main screen opens with this activity as
            // the only one left, and finish then removes it too.
            ActivityUtils.finishOtherActivities(getClass());
            LogUtils.d("跳转到首页。。。", reLogin);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(getApplicationContext(),
                    reLogin ? R.anim.slide_in_left : R.anim.slide_in_right,
                    reLogin ? R.anim.slide_out_right : R.anim.slide_out_left);
            ARouter.getInstance().build("/main/index")
                    .withOptionsCompat(options)
                    .navigation();
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back finishes all activities instead of returning to a previous screen.
        ActivityUtils.finishAllActivities();
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result handling for the other screens requires RESULT_OK and an Intent that carries
        // extras.
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            SmartEditText accountEdit = mDataBinding.accountBox.accountEdit;
            if (requestCode == REQUEST_CODE_PHONE_CODE) {
                mPhoneCode = data.getExtras().getString("phoneCode");
                mDataBinding.accountBox.btnCountry.setText(mPhoneCode);
                // +86 uses the 3-4-4 grouping and any other code uses 4-4-4-4-4.
                if (TextUtils.equals(mPhoneCode, "+86")) {
                    accountEdit.setPattern(new int[]{3, 4, 4});
                } else {
                    accountEdit.setPattern(new int[]{4, 4, 4, 4, 4});
                }
                // The current text is read and set again so it is regrouped under the new pattern.
                String text = accountEdit.getTextEx();
                accountEdit.setTextEx(text);
            } else {
                // Any request code other than the phone-code one is treated as returning a name
                // extra, which replaces the account text.
                accountEdit.setTextEx(data.getExtras().getString("name"));
            }
        }
        // After a server choice, the label is refreshed from the stored server rather than from
        // the returned Intent, so this needs only RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSSE_SERVER) {
            // set text
            ServerInfo serverInfo = mViewModel.getCurrentServer(this);
            if (serverInfo != null) {
                mDataBinding.tvCurrentServer.setText(serverInfo.getDesp());
            }
        }
    }

    private void showAgreeContentDialog() {
        // The dialog appears only while agreement is not stored. Cancelling goes through
        // onBackPressed, which closes every activity; agreeing stores the flag so the dialog does
        // not return.
        if (!AppDataRepository.isAgreeUserProtocol()) {
            new AgreeContentDialog(result -> {
                if (result == AgreeContentDialog.DialogResult.CANCEL) {
                    onBackPressed();
                } else {
                    AppDataRepository.agreeUserProtocol(true);
                }
            }).show(this);
        }
    }
}
