/*
 * Second page of the modify flow: shows the device icon and a prefilled name field, and submits
 * the typed name to the activity's shared ModifyViewModel. When that view model posts to its
 * finish LiveData, the page triggers the activity's back handling, which closes the whole flow.
 */
package com.lanmenex.smartlife.device.modify.fragments;

import android.content.Context;

import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceConnectModifyNameFragmentBinding;
import com.lanmenex.smartlife.device.modify.ModifyViewModel;

public class ModifyNameFragmentFragment extends BaseMvvmFragment<CommonViewModel, DeviceConnectModifyNameFragmentBinding> {

    private ModifyViewModel mRootViewModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched in onAttach so it exists before the listener and observers that are set up later
        // use it.
        mRootViewModel = getRootViewModel(ModifyViewModel.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_connect_modify_name_fragment;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_modify_name);
    }

    @Override
    public void initListener() {
        mDataBinding.btnNext.setOnClickListener(v -> {
            String name = mDataBinding.deviceNameEdit.getTextEx();
            mRootViewModel.modifyDeviceName(name);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViewObservable() {
        // Subscribing here also makes the view model fetch and store the detail that
        // modifyDeviceName checks against.
        mRootViewModel.getDeviceDetail().observe(this, detail -> {
            GlideApp.with(this)
                    .load(detail.getIcon())
                    .placeholder(R.mipmap.ic_product_default)
                    .fitCenter()
                    .into(mDataBinding.topPanel.icon);
            // Prefers the product name from the configuration params when they are present,
            // otherwise uses the device's current name.
            mDataBinding.deviceNameEdit.setTextEx(mRootViewModel.getParam() != null ? mRootViewModel.getParam().getProductName() : detail.getName());
        });
        mRootViewModel.getFinishLiveData().observe(this, info -> {
            requireActivity().onBackPressed();
        });
    }

    @Override
    protected boolean enableToolbar() {
        return true;
    }
}
