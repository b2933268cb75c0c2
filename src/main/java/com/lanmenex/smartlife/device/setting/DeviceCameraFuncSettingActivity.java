/*
 * Shows on/off switches for a camera's image flip and indicator light, and sends toggle commands
 * through DeviceCameraFuncSettingViewModel. initData requests the current statuses. Replies arrive
 * either as one map of status keys or as separate flip and indicator LiveData, and all three paths
 * end in setFlipSwitch or setIndicator, which set both the icon and the flag. A click sends the
 * negation of the flag, and the icon changes only once the device status comes back, not on the
 * click itself.
 */
package com.lanmenex.smartlife.device.setting;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraFuncSettingActivityBinding;

import java.util.Map;

@Route(path = "/device/setting/camera/func")
public class DeviceCameraFuncSettingActivity extends BaseMvvmActivity<DeviceCameraFuncSettingViewModel, DeviceCameraFuncSettingActivityBinding> {

    /**
     * Mirror the last status the device reported. Clicks send the negation; until the first status
     * arrives the icons show these starting values (flip off, light on).
     */
    private boolean mFlipFlag = false;
    private boolean mLightFlag = true;
    private AppCompatImageView mFlipSwitch;
    private AppCompatImageView mLightSwitch;
    @Autowired
    String deviceId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_func_setting_activity;
    }

    @Override
    public void initView() {
        // The switches are plain image views built in code and placed as the rows' custom detail
        // views; initListener attaches to them, so they must exist first.
        mFlipSwitch = new AppCompatImageView(this);
        mLightSwitch = new AppCompatImageView(this);

        mFlipSwitch.setImageResource(R.mipmap.ic_common_list_item_off);
        mLightSwitch.setImageResource(R.mipmap.ic_common_list_item_on);

        mDataBinding.deviceFlip.setCustomDetailView(mFlipSwitch);
        mDataBinding.deviceLight.setCustomDetailView(mLightSwitch);
    }

    @Override
    public void initListener() {
        mFlipSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the opposite of the last reported value, so two quick clicks before a
                // reply both send the same value.
                mViewModel.setCameraFlipStatus(deviceId, "basic_flip", !mFlipFlag);
            }
        });

        mLightSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.setCameraIndicatorStatus(deviceId, "basic_indicator",  !mLightFlag);
            }
        });

    }

    @Override
    public void initData() {
        mViewModel.getCameraFucStatus(deviceId);
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getCameraFuncStatus().observe(this, new Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> statusMap) {
                // An empty map leaves both switches as they are.
                if (statusMap.size() == 0) {
                    return;
                }
                for (Map.Entry<String, String> entry: statusMap.entrySet()) {
                    String key = entry.getKey();
                    // Only basic_flip and basic_indicator are handled; other keys are ignored.
                    switch (key) {
                        case "basic_flip":
                            setFlipSwitch(entry.getValue());
                            break;
                        case "basic_indicator":
                            setIndicator(entry.getValue());
                            break;
                    }
                }

            }
        });

        // Individual flip and indicator updates reuse the same setters, so the icon and the flag
        // stay in step.
        mViewModel.getDeviceFlipStatus().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                setFlipSwitch(status);
            }
        });

        mViewModel.getDeviceIndicatorStatus().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String status) {
                setIndicator(status);
            }
        });
    }

    /**
     * Only "1" means on; "0" or any other string turns the switch off and clears the flag.
     */
    public void setFlipSwitch(String status) {
        if (status.equals("1")) {
            mFlipSwitch.setImageResource(R.mipmap.ic_common_list_item_on);
            mFlipFlag = true;
        } else {
            mFlipSwitch.setImageResource(R.mipmap.ic_common_list_item_off);
            mFlipFlag = false;
        }
    }

    /**
     * Same rule as setFlipSwitch, applied to the indicator light: "1" is on, anything else is off.
     */
    public void setIndicator(String status) {
        if (status.equals("1")) {
            mLightSwitch.setImageResource(R.mipmap.ic_common_list_item_on);
            mLightFlag = true;
        } else {
            mLightSwitch.setImageResource(R.mipmap.ic_common_list_item_off);
            mLightFlag = false;
        }
    }
}
