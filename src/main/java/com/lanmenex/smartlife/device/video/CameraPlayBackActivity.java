/*
 * Hosts two playback pages in a view pager, card playback at index 0 and cloud playback at index
 * 1. Two buttons in a header that initView adds to the title bar switch between them.
 * deviceDetail, deviceId and isLinkSuccess are filled from the launch extras. The public getters
 * expose these values, and setIsLinkSuccess replaces the link flag. initView must run before
 * initListener, because the buttons it looks up exist only once the header has been added.
 */
package com.lanmenex.smartlife.device.video;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DevicePlayBackActivityBinding;
import com.lanmenex.smartlife.device.video.adapter.CameraPlayBackFragmentPagerAdapter;
import com.lanmenex.smartlife.device.video.fragment.CameraCardPlayBackFragment;
import com.lanmenex.smartlife.device.video.fragment.CameraCloudPlayBackFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/device/camera_playback")
public class CameraPlayBackActivity extends BaseMvvmActivity<CameraPlayBackViewModel, DevicePlayBackActivityBinding> {
    DeviceDetail deviceDetail;
    String deviceId;
    boolean isLinkSuccess;


    /**
     * List order fixes each page index: 0 is the card page and 1 is the cloud page, which the
     * header buttons rely on.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private CameraPlayBackFragmentPagerAdapter mAdapter;
    private CameraCardPlayBackFragment mCameraCardPlayBackFragment;
    private CameraCloudPlayBackFragment mCameraCloudPlayBackFragment;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_play_back_activity;
    }

    @Override
    public void initView() {
        mCameraCardPlayBackFragment = new CameraCardPlayBackFragment();
        mCameraCloudPlayBackFragment = new CameraCloudPlayBackFragment();

        fragmentList.add(mCameraCardPlayBackFragment);
        fragmentList.add(mCameraCloudPlayBackFragment);

        // The adapter receives this list.
        mAdapter = new CameraPlayBackFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);

        mDataBinding.vpContainer.setAdapter(mAdapter);

        // The header is added only when the base class provides a title bar, and initListener
        // checks the same condition before looking up the buttons.
        if (mTitleBar != null) {
            View headerView = getLayoutInflater().inflate(R.layout.device_play_back_header_layout, null);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
            // Centers the wrap-sized header inside the title bar.
            layoutParams.gravity = Gravity.CENTER;
            mTitleBar.addView(headerView, layoutParams);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        if (mTitleBar != null) {
            // The card button starts selected, matching the pager's first page.
            mTitleBar.findViewById(R.id.btn_card_back).setSelected(true);
            mTitleBar.findViewById(R.id.btn_cloud_back).setSelected(false);

            mTitleBar.findViewById(R.id.btn_card_back)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each button moves the pager to its page and flips both buttons'
                            // selected states, so exactly one appears active after a click.
                            mDataBinding.vpContainer.setCurrentItem(0);
                            v.setSelected(true);
                            mTitleBar.findViewById(R.id.btn_cloud_back).setSelected(false);
                        }
                    });

            mTitleBar.findViewById(R.id.btn_cloud_back)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDataBinding.vpContainer.setCurrentItem(1);
                            v.setSelected(true);
                            mTitleBar.findViewById(R.id.btn_card_back).setSelected(false);
                        }
                    });
        }
    }

    @Override
    protected void initViewObservable() {

    }

    public String getCameraDeviceId() {
        return deviceId;
    }

    public DeviceDetail getDeviceDetail() {
        return deviceDetail;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Boolean getIsLinkSuccess(){
        return isLinkSuccess;
    }
    /**
     * Replaces the flag that getIsLinkSuccess returns.
     */
    public void setIsLinkSuccess(boolean isLinkSuccess){
        this.isLinkSuccess = isLinkSuccess;
    }
}
