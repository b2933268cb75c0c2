/*
 * Settings screen that shows the current app language and opens the password change route, a
 * language picker, a logout confirmation and the privacy policy page. Logout runs in
 * UserSettingsViewModel, and its logout event closes every other activity, opens the login route
 * with reLogin set and finishes this one. Picking a different language writes the language type
 * into the session's system settings, saves it as the app language, and restarts the app at the
 * splash activity in a cleared task. On API 24 and above, it then ends the process.
 */
package com.lanmenex.smartlife.user.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.common.widget.dialog.BottomListDialog;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.utils.WCloudSystemUtils;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserSettingsActivityBinding;

@Route(path = "/user/settings")
public class UserSettingsActivity extends BaseMvvmActivity<UserSettingsViewModel, UserSettingsActivityBinding> {

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_settings_activity;
    }

    @Override
    public void initView() {
        // With no stored app language, the language row keeps its layout default;
        // showSwitchLangDialog uses the same guard and opens no picker.
        if (TextUtils.isEmpty(AppLanguageUtils.getAppLanguage())) {
            return;
        }
        AppLanguageUtils.LangModel lang = AppLanguageUtils.getCurrentLangMode();
        if (lang != null && !TextUtils.isEmpty(lang.getName())) {
            mDataBinding.langChoose.setDetail(lang.getName());
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mDataBinding.btnModifyPassword.setOnClickListener(v -> {
            ARouter.getInstance().build("/user/modify").navigation();
        });
        mDataBinding.langChoose.setOnClickListener(v -> {
            showSwitchLangDialog();
        });
        mDataBinding.userLogout.setOnClickListener(v -> {
            // The view model's logout runs only from the confirm button, so dismissing the dialog
            // changes nothing.
            MessageDialog.show(this, R.string.logout_tips, 0, R.string.logout)
                    .setConfirmClickListener(dialog -> mViewModel.logout());
        });
        mDataBinding.userAgreementPrivatePrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WCloudSystemSettings settings = WCloudSessionManager.sharedInstance().systemSettings;
                // With no system settings yet, there is no base address or language to build the
                // policy address from, so the tap does nothing.
                if (settings == null) {
                    return;
                }
                // One fixed package name gets a fixed policy address. Any other build joins the
                // user-service base address with a page name chosen by language: CN gives
                // "privacy_policy_ch" and every other language type gives "privacy_policy_en".
                String url = TextUtils.equals(getPackageName(), "com.airmate.app.smart") ?
                        "https://privacy.example/app/" :
                        WCloudSystemUtils.userServiceBaseUrl(settings) +
                        ((settings.languageType == WCloudSystemSettings.ArgLanguageType.ArgLanguageType_CN)
                                ? "privacy_policy_ch" : "privacy_policy_en");
                ARouter.getInstance().build("/main/h5")
                        .withString("title", getString(R.string.user_agreement_privacy_policy))
                        .withString("url", url)
                        .navigation();
            }
        });
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getLogoutEvent().observe(this, o -> {
            // The other activities are closed first so that finishing this one afterwards leaves
            // only the login screen on the stack.
            ActivityUtils.finishOtherActivities(UserSettingsActivity.class);
            ARouter.getInstance().build("/login/login")
                    .withBoolean("reLogin", true).navigation(this);
            finish();
        });
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    /**
     * The adapter is created on first use and then reused, so mCurLang and the list are reset each
     * time the dialog opens.
     */
    SwitchLangAdapter mLangAdapter;

    private void showSwitchLangDialog() {
        if (mLangAdapter == null) {
            mLangAdapter = new SwitchLangAdapter();
        }
        if (TextUtils.isEmpty(AppLanguageUtils.getAppLanguage())) {
            return;
        }
        // mCurLang must be set before setNewInstance, because convert reads it while the new rows
        // bind to mark the current language.
        mLangAdapter.mCurLang = AppLanguageUtils.getCurrentLangMode();
        mLangAdapter.setNewInstance(AppLanguageUtils.createLangList());

        BottomListDialog.show(this, getString(R.string.lang_choose), mLangAdapter)
                .setItemClickListener((dialog, adapter, view, position) -> {
                    AppLanguageUtils.LangModel langModel = mLangAdapter.getItem(position);
                    // Languages are compared by language type here, and the row highlight in
                    // convert compares locales instead.
                    if (mLangAdapter.mCurLang != null && langModel.getLanguageType()
                            == mLangAdapter.mCurLang.getLanguageType()) {
                        // 当前语言，不予处理
                    } else {
                        mLangAdapter.mCurLang = langModel;
                        // The session settings are updated before the restart, so the rebuilt
                        // screens and the privacy address pick up the new language type.
                        WCloudSessionManager.sharedInstance().getSystemSettings()
                                .languageType = mLangAdapter.mCurLang.getLanguageType();
                        AppLanguageUtils.changeAppLanguage(this, mLangAdapter.mCurLang.getLanguageType().getValue());
                        Intent intent = new Intent();
                        // The splash activity is named by its class name string, and the
                        // clear-task and new-task flags replace the whole back stack with it.
                        intent.setComponent(
                                new ComponentName(SmartLifeApplication.getAppContext(),
                                        "com.lanmenex.smartlife.main.SplashActivity"));
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // From API 24 (N) on, the current process ends right after the restart
                        // intent is sent, while older versions keep it running.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                    // Reached in both branches, so picking the current language only closes the
                    // dialog.
                    dialog.dismiss();
                });
    }

    static class SwitchLangAdapter extends BottomListDialog.ListItemAdapter<AppLanguageUtils.LangModel> {
        AppLanguageUtils.LangModel mCurLang;

        public SwitchLangAdapter() {
            super(R.layout.user_lang_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, AppLanguageUtils.LangModel item) {
            holder.setText(R.id.tv_lang, item.getName());
            // Selection is set on every bind, both true and false, so a recycled row never keeps a
            // stale highlight.
            holder.itemView.setSelected(mCurLang != null && ResUtil.equalsLocale(item.getLocale(), mCurLang.getLocale()));
        }
    }
}
