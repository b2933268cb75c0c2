/*
 * Hosts a two-page flow that changes a device's room and then its name, with both pages sharing
 * one ModifyViewModel. The router injects deviceId and param, and initFragments hands them to the
 * view model before it builds the pages. The activity turns the view model's loading and error
 * events into a spinner and toasts. Leaving, by back press or when the name page finishes, posts a
 * sticky close-all event and finishes.
 */
package com.lanmenex.smartlife.device.modify;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseFragmentsActivity;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.databinding.DeviceFragmentActivityBinding;
import com.lanmenex.smartlife.device.event.PopStackEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ModifyActivity extends BaseFragmentsActivity<ModifyViewModel, DeviceFragmentActivityBinding> {

    @Autowired
    String deviceId;

    @Autowired
    ConfigurationParams param;

    @Override
    protected List<Fragment> initFragments() {
        // Set before the pages are built, since both pages read the device id and params from this
        // shared view model.
        mViewModel.deviceId = deviceId;
        mViewModel.setParams(param);
        List<Fragment> list = new ArrayList<>();
        // Order matters: index 0 is the room page and index 1 is the name page, which is the index
        // the view model passes to navigate after a room change succeeds.
        list.add((Fragment) ARouter.getInstance().build("/device/connect_modify_room").navigation());
        list.add((Fragment) ARouter.getInstance().build("/device/connect_modify_name").navigation());
        return list;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_fragment_activity;
    }

    // The pages do the work; the screen itself has no views, listeners or data of its own.
    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViewObservable() {
        super.initViewObservable();
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, error -> ToastUtils.showShort(error.message));
    }

    @Override
    public void onBackPressed() {
        // Posted as sticky, so subscribers that register after this post still receive the event.
        EventBus.getDefault().postSticky(PopStackEvent.closeAll());
        finish();
    }
}
