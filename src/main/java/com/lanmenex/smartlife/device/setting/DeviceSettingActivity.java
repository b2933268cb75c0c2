/*
 * Connects a device's settings rows to DeviceSettingViewModel. initData starts the basic-info
 * fetch, the use-period check and a firmware check, and initViewObservable sets the device id and
 * observes the results. Firmware messages go to onFirmware. There 300015 updates the version row
 * and opens a dialog only after a tap, 300016 and 300017 move a progress dialog, and 300018 ends
 * the upgrade, with a fresh check when the upgrade succeeds. Delete asks for confirmation and
 * closes the screen on success.
 */
package com.lanmenex.smartlife.device.setting;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.entity.FirmwareUpdateInfo;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceSettingActivityBinding;
import com.lanmenex.smartlife.device.widget.UpdateProgressDialog;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

/**
 * Settings of a device that is not a camera (extra deviceId): basic info, filter life, sharing,
 * feedback, firmware check and upgrade, panel plugin version and removal.
 */
public class DeviceSettingActivity extends BaseMvvmActivity<DeviceSettingViewModel, DeviceSettingActivityBinding> {

    /**
     * Route extra; every request on this screen is made for this id.
     */
    @Autowired
    String deviceId;
    private DeviceDetail mDeviceDetail;
    private WCloudDeviceBasicInfo mBasicInfo;
    /** Set by a tap on the firmware row, so that only that check opens a dialog. */
    private boolean mAskedFirmware;
    private UpdateProgressDialog mProgressDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_setting_activity;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // The device record is needed for roomId; without cloud info, ip falls back to "" and mac
        // to the stored device's mac.
        mDataBinding.llDeviceBasicInfo.setOnClickListener(v -> {
            if (mDeviceDetail == null) {
                return;
            }
            ARouter.getInstance().build("/device/info")
                    .withString("deviceId", deviceId)
                    .withInt("roomId", mDeviceDetail.getRoomId())
                    .withString("ip", mBasicInfo != null ? mBasicInfo.getIp() : "")
                    .withString("mac", mBasicInfo != null ? mBasicInfo.getMac() : mDeviceDetail.getMac())
                    .navigation();
        });
        mDataBinding.llDeviceShare.setOnClickListener(v -> startActivity(
                new Intent(this, DeviceShareByAccountAcitvity.class).putExtra("deviceId", deviceId)));
        mDataBinding.llFeedback.setOnClickListener(v -> ARouter.getInstance().build("/user/feedback").navigation());
        mDataBinding.llFirmwareUpgrade.setOnClickListener(v -> {
            // Set before the request, so the reply in onFirmware sees it.
            mAskedFirmware = true;
            mViewModel.checkFirmwareInfo(deviceId);
        });
        mDataBinding.tvDeviceDelete.setOnClickListener(v -> {
            // Ignored until the device record has loaded.
            if (mDeviceDetail != null) {
                MessageDialog.show(this, getString(R.string.device_setting_delete))
                        .setConfirmClickListener(dialog -> mViewModel.deleteDevice(mDeviceDetail));
            }
        });
    }

    @Override
    public void initData() {
        mViewModel.fetchDeviceBasicInfo(deviceId);
        mViewModel.checkDeviceUsePeriod();
        // mAskedFirmware is false here, so this check only updates the version row and the mark.
        mViewModel.checkFirmwareInfo(deviceId);
    }

    @Override
    protected void initViewObservable() {
        // Set before any observer here is attached.
        mViewModel.setDeviceId(deviceId);
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, error -> ToastUtils.showShort(error.message));
        mViewModel.getDeviceById(deviceId).observe(this, device -> mDeviceDetail = device);
        // Only a success is kept; an error leaves any earlier mBasicInfo in place.
        mViewModel.getBasicInfo().observe(this, state -> state.onSuccess(info -> mBasicInfo = info));
        mViewModel.getDeviceUsePeriod().observe(this, mDataBinding.deviceUsePeriod::setText);
        mViewModel.getPluginVersion().observe(this, mDataBinding.tvRNVersion::setText);
        mViewModel.getFirmwareUpdate().observe(this, this::onFirmware);
        mViewModel.getDeleteDevice().observe(this, state -> state
                .onSuccess(v -> finish())
                .onError(e -> ToastUtils.showShort(e.message)));
    }

    private void onFirmware(DeviceTopicMessage<FirmwareUpdateInfo> message) {
        // Messages without data are ignored for every command.
        FirmwareUpdateInfo info = message == null ? null : message.getData();
        if (info == null) {
            return;
        }
        switch (message.getCommand()) {
            case 300015:
                // For example, updateStatus 1 with current version 1.2 shows "V1.2" and the
                // new-version mark.
                boolean newer = info.getUpdateStatus() == 1;
                mDataBinding.tvFirmwareVersion.setText("V" + info.getCurrentVersion());
                mDataBinding.markNewVersion.setVisibility(newer ? View.VISIBLE : View.GONE);
                if (mAskedFirmware) {
                    // Reset at once, so later checks, such as the one after a successful upgrade,
                    // open no dialog.
                    mAskedFirmware = false;
                    if (newer) {
                        MessageDialog.show(this, getString(R.string.device_firmware_update_title),
                                getString(R.string.device_firmware_last_version, info.getLatestVersion()),
                                getString(R.string.cancel), getString(R.string.common_action_update))
                                .setConfirmClickListener(dialog -> mViewModel.updateFirmware(deviceId));
                    } else {
                        ToastUtils.showShort(R.string.device_firmware_update_default_title);
                    }
                }
                break;
            case 300016:
            case 300017:
                // upgradeStatus is used as the progress value for 300016 and 300017.
                progressDialog().setProgress(info.getUpgradeStatus());
                break;
            case 300018:
                // updateStatus 0 means failure; any other value means success, and the re-check
                // refreshes the version row.
                if (info.getUpdateStatus() == 0) {
                    progressDialog().failure();
                } else {
                    progressDialog().success();
                    mViewModel.checkFirmwareInfo(deviceId);
                }
                break;
        }
    }

    private UpdateProgressDialog progressDialog() {
        // A new dialog is opened if there is none or the last one was closed, so later progress
        // messages show one again.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = UpdateProgressDialog.show(this);
        }
        return mProgressDialog;
    }
}
