/*
 * Sharing screen with two pages in a ViewPager: the user's own shares at index 0 and accepted
 * shares at index 1. A header with two buttons is inflated into the title bar. Each button moves
 * the pager to its page and toggles which button shows as selected. The view model fetches both
 * lists in initData, and any child activity that returns RESULT_OK triggers that fetch again.
 */
package com.lanmenex.smartlife.user.share;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserShareActivityBinding;
import com.lanmenex.smartlife.user.share.adapter.UserShareFragmentPagerAdapter;
import com.lanmenex.smartlife.user.share.fragment.UserMyAcceptFragment;
import com.lanmenex.smartlife.user.share.fragment.UserMyShareFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/share")
public class UserShareActivity extends BaseMvvmActivity<UserShareViewModel, UserShareActivityBinding> {

    private UserMyShareFragment myShareFragment;
    private UserMyAcceptFragment myAcceptFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    private UserShareFragmentPagerAdapter userShareFragmentPagerAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_share_activity;
    }

    @Override
    public void initView() {
        myShareFragment = new UserMyShareFragment();
        myAcceptFragment = new UserMyAcceptFragment();
        // The order added here sets the page indices 0 and 1 that the header buttons pass to
        // setCurrentItem.
        fragmentList.add(myShareFragment);
        fragmentList.add(myAcceptFragment);
        userShareFragmentPagerAdapter = new UserShareFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mDataBinding.fragmentContainerVp.setAdapter(userShareFragmentPagerAdapter);

        // The header exists only when the base activity supplies a title bar, and initListener
        // looks up its buttons, so initView must run first.
        if (mTitleBar != null) {
            // The header is inflated without a parent and gets its centered layout params when
            // added to the title bar.
            View view = getLayoutInflater().inflate(R.layout.user_share_header_layout, null);
            FrameLayout.LayoutParams rp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            rp.gravity = Gravity.CENTER;
            mTitleBar.addView(view, rp);
        }
    }


    @Override
    public void initListener() {
        if (mTitleBar != null) {
            // The first page is shown at start, so the share button starts as the selected one.
            mTitleBar.findViewById(R.id.user_my_share_btn).setSelected(true);
            mTitleBar.findViewById(R.id.user_my_accept_btn).setSelected(false);
            mTitleBar.findViewById(R.id.user_my_share_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDataBinding.fragmentContainerVp.setCurrentItem(0);
                    v.setSelected(true);
                    mTitleBar.findViewById(R.id.user_my_accept_btn).setSelected(false);
                }
            });
            mTitleBar.findViewById(R.id.user_my_accept_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDataBinding.fragmentContainerVp.setCurrentItem(1);
                    mTitleBar.findViewById(R.id.user_my_share_btn).setSelected(false);
                    v.setSelected(true);
                }
            });
        }

    }

    @Override
    public void initData() {
        // One call fetches both the shared and the accepted lists.
        mViewModel.fetchMyShareAndAcceptDevices();
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        // Errors appear only as a short toast with their message.
        mViewModel.getShowErrorViewEvent().observe(this, e -> ToastUtils.showShort(e.message));
    }
    String nickName;

    public String getNickName() {
        return nickName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child that returns RESULT_OK causes a refetch.
        // For example, the device detail screen returns it after removing shares.
        if (Activity.RESULT_OK == resultCode) {
            initData();
        }
    }
}
