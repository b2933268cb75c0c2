/*
 * Settings screen for one camera, opened by route with deviceId and userId injected. initData
 * fetches basic info once, which supplies the IP, MAC and version text. Each non-null emission of
 * the local device row starts an automatic firmware check and a status query. Status map entries
 * set the sleep switch, cached volume, SD-card state and card size. Firmware replies 300015–300018
 * drive the version dialog and an update progress dialog. Rows navigate to other screens with
 * deviceId and the cached values, and actions (reboot, sleep, volume, firmware) go through the
 * ViewModel. The cached fields are filled only by observers, so rows that use them depend on
 * replies that have already arrived.
 */
package com.lanmenex.smartlife.device.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.entity.FirmwareUpdateInfo;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.dialog.CameraSoundSettingDialog;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraSettingActivityBinding;
import com.lanmenex.smartlife.device.widget.UpdateProgressDialog;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;

import java.util.Iterator;
import java.util.Map;

@Route(path = "/device/setting/camera")
public class DeviceCameraSettingActivity extends BaseMvvmActivity<DeviceCameraSettingViewModel, DeviceCameraSettingActivityBinding> {

    @Autowired
    String deviceId;
    @Autowired
    String userId;
    /**
     * Key sent when the volume dialog confirms a new level; it matches the status-map key that
     * fills volume.
     */
    private static String BASIC_DEVICE_VOLUME = "basic_device_volume";
    /**
     * Stays null until the device row arrives; the base-info row ignores taps until then.
     */
    private DeviceDetail mDeviceDetail;
    private AppCompatImageView mSwitch;
    /**
     * Mirrors the sleep switch image; a tap sends the inverse of this value.
     */
    private boolean sleepFlag;
    /**
     * Set only by sd_status entries; sd_storage entries are parsed only while this is true.
     */
    private boolean haveCard = false;
    private String volume;
    /**
     * Filled from the first part of an sd_storage value, with usedSize from the second.
     */
    private String totalSize;
    private String usedSize;
    private String availableSize;
    private WCloudDeviceBasicInfo deviceBasicInfo;
    private UpdateProgressDialog mUpdateProgressDialog;
    /**
     * The automatic firmware check each time the device row arrives should not open a dialog. It
     * sets this, and its 300015 reply clears it and returns. A manual check clears it beforehand,
     * so its reply shows the dialog.
     */
    private boolean isInit = true;
    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_setting_activity;
    }

    /**
     * The sleep row gets an image view as its switch, sized 45×21 dp through the row's own extra
     * layout params. It starts "off" until a status arrives.
     */
    @Override
    public void initView() {
        mSwitch = new AppCompatImageView(this);
        ViewGroup.LayoutParams lp = mDataBinding.deviceSleep.getExtraLayoutParams();
        lp.width = SizeUtils.dp2px(45);
        lp.height = SizeUtils.dp2px(21);
        mSwitch.setLayoutParams(lp);
        mSwitch.setImageResource(R.mipmap.ic_common_list_item_off);
        mDataBinding.deviceSleep.setCustomDetailView(mSwitch);
    }

    @Override
    public void initListener() {
        mDataBinding.baseInfo.setOnClickListener(v -> {
            if (mDeviceDetail == null) {
                return;
            }
            // Before basic info arrives, this sends an empty IP and falls back to the MAC stored
            // in the device row.
            ARouter.getInstance().build("/device/info")
                    .withString("deviceId", deviceId)
                    .withInt("roomId", mDeviceDetail.getRoomId())
                    .withString("ip",deviceBasicInfo != null ? deviceBasicInfo.getIp() : "")
                    .withString("mac", deviceBasicInfo != null ? deviceBasicInfo.getMac() : mDeviceDetail.getMac())
                    .navigation();
        });
        mDataBinding.deviceReboot.setOnClickListener(v -> MessageDialog.show(this, getString(R.string.device_camera_reboot_confirm))
                .setConfirmClickListener(dialog -> {
                    // The restart command is sent only after the confirm dialog is accepted.
                    mViewModel.controlDevice(deviceId, "device_restart", 1);
                }));
        mDataBinding.cameraShare.setOnClickListener(v -> startActivity(
                new Intent(this, DeviceShareByAccountAcitvity.class).putExtra("deviceId", deviceId)));
        // Passes the card flag and sizes as cached at tap time; the sizes stay null until an
        // sd_storage entry has been parsed.
        mDataBinding.cameraCardStorage.setOnClickListener(v -> ARouter.getInstance().build("/device/setting/card/storage")
                .withString("deviceId", deviceId)
                .withBoolean("haveCard", haveCard)
                .withString("totalSize", totalSize)
                .withString("usedSize", usedSize)
                .navigation());

        mDataBinding.cameraCloudStorage.setOnClickListener(v -> {
        });

        // Opens with the last volume received from the status map or from a sound change; a tap
        // before any volume has arrived does nothing.
        mDataBinding.controlCameraSound.setOnClickListener(v -> {
            if (volume == null) {
                return;
            }
            // The cached string is parsed as the dialog's starting level. Confirming sends the
            // chosen level, and getDeviceSound later refreshes the cache.
            CameraSoundSettingDialog
                    .show(this, Integer.parseInt(volume))
                    .setConfirmClickListener(((dialog, code) -> {
                        mViewModel.controlDeviceSound(deviceId, BASIC_DEVICE_VOLUME, code);
                    }))
                    .setCancelClickListener(dialog -> {
                        Log.d("soundSetting cancel===", "cancel......");
                    });
        });

        mDataBinding.deviceFunc.setOnClickListener(v -> ARouter.getInstance().build("/device/setting/camera/func")
                .withString("deviceId", deviceId)
                .navigation());

        mDataBinding.cameraWarnSetting.setOnClickListener(v -> ARouter.getInstance().build("/device/setting/camera/warn")
                .navigation());

        mDataBinding.deviceFeedback.setOnClickListener(v -> ARouter.getInstance().build("/user/feedback")
                .navigation());
        mDataBinding.checkUpdate.setOnClickListener(v -> {
            isInit = false;
            mViewModel.checkFirmwareInfo(deviceId);
        });
        // The switch image does not flip here; it changes only when a sleep status comes back
        // through getDeviceSleepStatus or the status map.
        mSwitch.setOnClickListener(v -> mViewModel.controlDeviceSleep(deviceId, "device_sleep", !sleepFlag));
    }

    @Override
    public void initData() {
        // Runs once per screen start; the result arrives through getBasicInfo.
        mViewModel.fetchDeviceBasicInfo(deviceId);
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, error -> ToastUtils.showShort(error.message));
        // Every non-null row emission repeats both the firmware check and the status query, so a
        // change to the stored device refreshes the screen again.
        mViewModel.getDeviceById(deviceId).observe(this, new Observer<DeviceDetail>() {
            @Override
            public void onChanged(DeviceDetail deviceDetail) {
                if (deviceDetail == null) {
                    return;
                }
                mDeviceDetail = deviceDetail;
                //查询升级版本
                isInit = true;
                mViewModel.checkFirmwareInfo(deviceId);
                mViewModel.getCameraStatus(deviceId);
            }
        });

        mViewModel.getBasicInfo().observe(this, new Observer<ViewState<WCloudDeviceBasicInfo>>() {
            @Override
            public void onChanged(ViewState<WCloudDeviceBasicInfo> deviceBasicInfoViewState) {
                deviceBasicInfoViewState.onSuccess(new Consumer<WCloudDeviceBasicInfo>() {
                    @Override
                    public void accept(WCloudDeviceBasicInfo wCloudDeviceBasicInfo) {
                        if (wCloudDeviceBasicInfo == null) {
                            return;
                        }
                        deviceBasicInfo = wCloudDeviceBasicInfo;
                        // Shows the basic-info version string. A later firmware reply with a
                        // non-empty current version replaces it with "V" plus that version.
                        mDataBinding.checkUpdate.setDetail(deviceBasicInfo.getUi_version());
                    }
                }).onError(new Consumer<ViewState.Error<WCloudDeviceBasicInfo>>() {
                    @Override
                    public void accept(ViewState.Error<WCloudDeviceBasicInfo> wCloudDeviceBasicInfoError) {

                    }
                });
            }
        });
        mViewModel.getStatus().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> d) {
                // An empty map is ignored; entries are handled in the map's iteration order.
                if (d.size() == 0) {
                    return;
                }
                Iterator<Map.Entry<String, String>> iterator = d.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();
                    // sd_storage is read only if haveCard is already true from an earlier entry or
                    // an earlier status map.
                    if (key.equals("sd_storage")) {
                        if (haveCard) {
                            // The value has the form "total;used". The total is divided by 1024 in
                            // integers, e.g. "30528;1024" gives 30528/1024 = 29 and shows "29G".
                            String[] size = next.getValue().split(";");
                            totalSize = size[0];
                            usedSize = size[1];
                            int totalSizeInt = Integer.parseInt(totalSize)/1024;
                            mDataBinding.cameraCardStorage.setDetail(totalSizeInt + "G");
                        }
                    }
                    // Keys other than these three cases are ignored; sd_storage was handled above
                    // and matches no case.
                    switch (key) {
                        case "device_sleep":
                            setSleepSwitch(next.getValue());
                            break;

                        case "basic_device_volume":
                            volume = next.getValue();
                            break;

                        case "sd_status":
                            // "4" clears the card flag and shows the no-card label, "0" sets the
                            // flag, and any other value leaves the flag as it was.
                            if (next.getValue().equals("4")) {
                                haveCard = false;
                                mDataBinding.cameraCardStorage.setDetail(R.string.device_camera_without_card);
                            } else if (next.getValue().equals("0")) {
                                haveCard = true;
                            }
                            break;
                    }
                }
            }
        });

        mViewModel.getFirmwareUpdate().observe(this, message -> checkFirmwareMessage(message));

        // Reflects the state reported after a sleep command, keeping sleepFlag in step with the
        // switch image.
        mViewModel.getDeviceSleepStatus().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                setSleepSwitch(status);
            }
        });

        mViewModel.getDeviceSound().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Caches the level confirmed after a volume change, so the next dialog opens at
                // it.
                volume = String.valueOf(integer);
            }
        });
    }


    /**
     * Only "1" turns the switch on; every other string turns it off.
     */
    public void setSleepSwitch(String status) {
        if (status.equals("1")) {
            mSwitch.setImageResource(R.mipmap.ic_common_list_item_on);
            sleepFlag = true;
        } else {
            mSwitch.setImageResource(R.mipmap.ic_common_list_item_off);
            sleepFlag = false;
        }
    }

    /**
     * Ignores a null message or data. Only commands 300015 through 300018 are handled; anything
     * else is only logged.
     */
    private void checkFirmwareMessage(DeviceTopicMessage<FirmwareUpdateInfo> message) {
        if (message == null || message.getData() == null) {
            return;
        }
        int command = message.getCommand();
        LogUtils.w(GsonUtils.toJson(message));
        // 处理升级消息
        if (command >= 300015 && command <= 300018) {

            // The version label is refreshed on any of the four commands whenever the reply
            // carries a current version.
            if (!TextUtils.isEmpty(message.getData().getCurrentVersion())) {
                mDataBinding.checkUpdate.setDetail("V" + message.getData().getCurrentVersion());
            }

            LogUtils.d(GsonUtils.toJson(message));

            switch (command) {
                case 300015:
                    if (isInit) {
                        isInit = false;
                        return;
                    }
                    // An updateStatus of 1 selects the update title and button. Any other value
                    // selects the default title and a plain confirm.
                    boolean hasUpdate = message.getData().getUpdateStatus() == 1;
                    int titleId = hasUpdate ? R.string.device_firmware_update_title : R.string.device_firmware_update_default_title;
                    int layoutId = R.layout.device_firmware_new_version_layout;
                    int confirmId = hasUpdate ? R.string.common_action_update : R.string.confirm;
                    MessageDialog.showCustomMessage(this, titleId, layoutId, confirmId, !hasUpdate, view -> {
                        TextView curVersionView = view.findViewById(R.id.cur_version);
                        curVersionView.setText(getString(R.string.device_firmware_cur_version, message.getData().getCurrentVersion()));

                        TextView lastVersionView = view.findViewById(R.id.last_version);
                        lastVersionView.setText(getString(R.string.device_firmware_last_version, message.getData().getLatestVersion()));
                        // The latest-version line is shown only when an update is available.
                        lastVersionView.setVisibility(hasUpdate ? View.VISIBLE : View.GONE);
                    }).setConfirmClickListener(dialog -> {
                        // Confirming starts the firmware update only when an update was offered;
                        // otherwise it just closes the dialog.
                        if (hasUpdate) {
                            mViewModel.updateFirmware(deviceId);
                        }
                    });
                    break;

                case 300016:
                    // 300016 opens the progress dialog at 0.
                    setUpdateProgress(0);
                    break;

                case 300017:
                    // 300017 passes getUpgradeStatus straight through as the progress value.
                    setUpdateProgress(message.getData().getUpgradeStatus());
                    break;

                case 300018:
                    // 300018 maps updateStatus 0 to -1, which means failure, and any other value
                    // to 101, which means success; both are chosen to fall outside 0–100.
                    setUpdateProgress(message.getData().getUpdateStatus() == 0 ? -1 : 101);
                    break;
            }
        }
    }

    /**
     * Reuses the dialog while it is showing, or else opens a new one. A value from 0 to 100 sets
     * progress, above 100 shows success, and -1 shows failure. Other negative values only open the
     * dialog.
     */
    private void setUpdateProgress(int progress) {
        if (mUpdateProgressDialog == null || !mUpdateProgressDialog.isShowing()) {
            mUpdateProgressDialog = UpdateProgressDialog.show(this);
        }

        if (progress >= 0 && progress <= 100) {
            mUpdateProgressDialog.setProgress(progress);
        }else if(progress > 100){
            mUpdateProgressDialog.success();
        }else if(progress == -1){
            LogUtils.d("failure");
            updateFailure();
        }
    }

    /**
     * Opens a progress dialog first if none is showing, so failure can be shown even without
     * earlier progress.
     */
    private void updateFailure(){
        if (mUpdateProgressDialog == null || !mUpdateProgressDialog.isShowing()) {
            mUpdateProgressDialog = UpdateProgressDialog.show(this);
        }
        mUpdateProgressDialog.failure();
    }
}
