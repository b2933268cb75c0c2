/*
 * Shows a device share code as a QR image. It requests the code from DeviceSettingViewModel when
 * data is initialized and again whenever either refresh control is tapped, then switches between
 * the QR view and the error layout according to the posted result.
 */
package com.lanmenex.smartlife.device.setting;

import android.graphics.Bitmap;
import android.view.View;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.QRCodeUtil;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceShareCodeActivityBinding;

public class DeviceShareCodeActivity extends BaseMvvmActivity<DeviceSettingViewModel, DeviceShareCodeActivityBinding> implements View.OnClickListener{
    /**
     * Filled from the "deviceId" intent extra by the router injector before initData requests the
     * share code.
     */
    String deviceId;


    @Override
    protected void initViewObservable() {
        // A success hides the error layout, shows the tips and refresh controls, and renders the
        // code as a 239 × 239 QR bitmap.
        mViewModel.getShareCode().observe(this, data -> data
                .onSuccess(shareCode -> {
                    mDataBinding.llError.setVisibility(View.GONE);
                    mDataBinding.tvTips.setVisibility(View.VISIBLE);
                    mDataBinding.tvRefresh.setVisibility(View.VISIBLE);

                    Bitmap bitmap = QRCodeUtil.createQRCodeBitmap(shareCode, 239, 239);
                    mDataBinding.ivDeviceShareCode.setImageBitmap(bitmap);
                }).onError(e ->{
                    // A failure shows the error layout, whose refresh control retries, and hides
                    // the tips and normal refresh.
                    mDataBinding.llError.setVisibility(View.VISIBLE);
                    mDataBinding.tvTips.setVisibility(View.GONE);
                    mDataBinding.tvRefresh.setVisibility(View.GONE);
                })
        );
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_share_code_activity;
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(R.string.device_scan_share);
        // The validity tip is a format string filled with the app name.
        mDataBinding.tvTips.setText(getString(R.string.device_share_code_valid_period, getString(R.string.app_name)));
    }

    @Override
    public void initListener() {
        mDataBinding.tvRefresh.setOnClickListener(this);
        mDataBinding.tvErrorRefresh.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mViewModel.fetchDeviceShareCode(deviceId);
    }

    @Override
    public void onClick(View v) {
        // Both the normal and the error refresh control re-request the same code for deviceId.
        if (v == mDataBinding.tvRefresh || v == mDataBinding.tvErrorRefresh) {
            mViewModel.fetchDeviceShareCode(deviceId);
        }
    }
}
