/*
 * Lets the user share a device with another account. Confirm in the title bar reads the trimmed
 * account text and passes it with the injected deviceId to
 * DeviceSettingViewModel.shareDeviceByAccount, and the screen reacts to the posted share result
 * and the loading event.
 */
package com.lanmenex.smartlife.device.setting;

import android.text.TextUtils;
import android.view.View;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceShareByAccountActivityBinding;

public class DeviceShareByAccountAcitvity extends BaseMvvmActivity<DeviceSettingViewModel, DeviceShareByAccountActivityBinding> {
    /**
     * Filled from the "deviceId" intent extra by the router injector.
     */
    String deviceId;

    @Override
    protected void initViewObservable() {
        // On success it shows a success toast and closes the screen. On error a failure toast with
        // the message appears only when an error object is present, and the screen stays open for
        // another try.
        mViewModel.getShareDevice().observe(this, data -> data
                .onSuccess(v -> {
                    ToastExUtils.showCustomToast(ToastExUtils.TYPE_SUCCESS, getString(R.string.device_share_success));
                    finish();
                }).onError(e -> {
                    if (e != null) {
                        ToastExUtils.showCustomToast(ToastExUtils.TYPE_FAIL, e.message);
                    }
                })
        );
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_share_by_account_activity;
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(R.string.device_share);
        mTitleBar.setRightTitle(R.string.confirm);
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // An empty account after trimming sends nothing and gives no feedback.
        String account = mDataBinding.etAccount.getText().toString().trim();
        if (!TextUtils.isEmpty(account)) {
            mViewModel.shareDeviceByAccount(deviceId, account);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
