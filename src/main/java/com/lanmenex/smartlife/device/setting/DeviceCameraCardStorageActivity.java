/*
 * Shows a camera memory card's total and used size from values passed in by the router, and lets
 * the user format the card from the title bar. A format reply with code 0 arrives as state 0 on
 * the view model's format LiveData. Two observers then reset the used text, the progress bar and
 * usedSize to zero and hide the title-bar action.
 */
package com.lanmenex.smartlife.device.setting;

import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceCameraCardStorageActivityBindingImpl;

@Route(path = "/device/setting/card/storage")
public class DeviceCameraCardStorageActivity extends BaseMvvmActivity<DeviceCameraCardStorageViewModel, DeviceCameraCardStorageActivityBindingImpl> {

    @Autowired
    String deviceId;
    @Autowired
    boolean haveCard;
    @Autowired
    String totalSize;
    @Autowired
    String usedSize;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_camera_card_storage_activity;
    }

    @Override
    public void initView() {
        // Without a card only the empty panel shows, and the right title is never set.
        if (haveCard) {
            // only offer clearing the card when something is stored on it
            if (!usedSize.equals("0"))
                mTitleBar.setRightTitle(R.string.device_camera_card_clear_title);

            // Sizes are divided by 1024 in whole-number arithmetic, so totalSize "2048" shows as
            // "2G" and "1500" as "1G"; a non-numeric string throws NumberFormatException.
            String total = getString(R.string.camera_card_total_storage_text, ((Long.valueOf(totalSize)/1024 + "G")));
            long used = Long.valueOf(usedSize)/1024;
            String usedText = getString(R.string.camera_card_used_storage_text, (used + "G"));

            mDataBinding.rlEmpty.setVisibility(View.GONE);
            mDataBinding.tvStorage.setText(total);
            mDataBinding.tvUsed.setText(usedText);
            // The bar uses the raw undivided values, so its fill ratio is exact even when the text
            // rounds down.
            mDataBinding.svStorage.setMax(Float.valueOf(totalSize));
            mDataBinding.svStorage.setProgress(Float.valueOf(usedSize));
        } else {
            mDataBinding.rlEmpty.setVisibility(View.VISIBLE);
            mDataBinding.rlStorage.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        mTitleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.cardFormat(deviceId);
            }
        });

        // Runs alongside the observer in initViewObservable on every state. The state is shown
        // as-is plus "G" in the used text, with no division, so the only posted value 0 reads "0G".
        mViewModel.getFormatState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // The total text is rebuilt from the unchanged totalSize, so only the used figure
                // differs from what initView showed.
                mDataBinding.tvStorage.setText(getString(R.string.camera_card_total_storage_text, (Long.valueOf(totalSize)/1024 + "G")));
                mDataBinding.tvUsed.setText(getString(R.string.camera_card_used_storage_text, state + "G"));
                mDataBinding.svStorage.setMax(Float.valueOf(totalSize));
                mDataBinding.svStorage.setProgress(Float.valueOf(state));
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViewObservable() {
        mViewModel.getFormatState().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // Updates usedSize so the field matches the emptied card, and hides the right view
                // so a formatted card can't be formatted again from this screen.
                if (state == 0) {
                    DeviceCameraCardStorageActivity.this.usedSize = String.valueOf(state);
                    mDataBinding.svStorage.setProgress(Float.valueOf(usedSize));
                    mTitleBar.getRightView().setVisibility(View.GONE);
                }
            }
        });
    }
}
