/*
 * Shows the signed-in user's profile page: the view model's user detail, new-message flag and
 * toast text are observed in initViewObservable and pushed into the data-bound header, message row
 * and toasts. The profile and message count are fetched again on each resume, and the count again
 * whenever the fragment is unhidden. The scan icon starts a camera and storage permission request.
 * Its RxJava subscription is kept in mDisposables and disposed in onDestroyView. The layout binds
 * the view model directly, so its click handlers reach the view model's navigation methods.
 */
package com.lanmenex.smartlife.user.mine;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.ImageUtil;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserMineFragmentBinding;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class UserMineFragment extends BaseMvvmFragment<UserMineViewModel, UserMineFragmentBinding> {

    /**
     * Holds every subscription made through addDisposable; onDestroyView disposes whichever are
     * still live.
     */
    private ArrayList<Disposable> mDisposables = new ArrayList<>();
    private RxPermissions mRxPermissions;
    /**
     * Counts granted results within one permission request and is reset to zero at the start of
     * each request.
     */
    private AtomicInteger mGrantedCount = new AtomicInteger(0);

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_mine_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mDataBinding.setViewModel(mViewModel);
        // Shows "V" followed by the installed app's version name.
        mDataBinding.userAppVersion.setDetail("V" + AppUtils.getAppVersionName());
    }

    @Override
    protected boolean isImmersion() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initListener() {
        mDataBinding.userHeaderContent.userIvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            //Jump to the scan page
            requestPermissionFromCamera();
        }
    });
    }

    /**
     * Applying for camera permission
     */
    private void requestPermissionFromCamera() {
        // requestEach emits one result per permission, so three grants are needed. Resetting here
        // keeps grants from an earlier tap from counting toward this one.
        mGrantedCount.set(0);
        addDisposable((mRxPermissions = new RxPermissions(requireActivity()))
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    // Navigation happens only on the third granted result. For example, storage
                    // granted, storage granted, then camera granted gives counts 1, 2, 3. A denied
                    // storage permission matches neither branch and is ignored.
                    if (permission.granted && mGrantedCount.incrementAndGet() == 3) {
                        //Jump to the QR code scanning page
                        ARouter.getInstance().build("/scan/index")
                                .navigation();
                    } else if (!permission.granted && !permission.shouldShowRequestPermissionRationale && TextUtils.equals(Manifest.permission.CAMERA, permission.name)) {
                        // Reached for a denied camera result when no rationale would be shown. The
                        // dialog sends the user to the app's settings page.
                        MessageDialog.show((AppCompatActivity) requireActivity(),
                                        getString(R.string.permission_tips,getString(R.string.camera)),
                                "",
                                getString(R.string.action_to_settings))
                                .setConfirmClickListener(dialog -> AppUtils.launchAppDetailsSettings());
                    }
                }));
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        //Only fetch the profile when no load is in progress
        Boolean event = mViewModel.getShowLoadingViewEvent().getValue();
        LogUtils.d(event);
        // A null value means no load has been requested yet. True means fetchUserProfile is still
        // running, so a second request is skipped.
        if (event == null || event == Boolean.FALSE) {
            mViewModel.fetchUserProfile();
        }
        // The message count is refreshed on every resume, whatever the loading state.
        mViewModel.fetchUserMsgListCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after being hidden does not pass through onResume, so the count
        // is refreshed here too.
        if (!hidden) {
            mViewModel.fetchUserMsgListCount();
        }
    }

    @Override
    protected void initViewObservable() {
        mViewModel.queryUserInfo().observe(this, new Observer<UserDetail>() {
            @Override
            public void onChanged(UserDetail userDetail) {
            // A null detail leaves the header unchanged.
            if (userDetail == null) {
                return;
            }
            mDataBinding.userHeaderContent.userAccountName.setText(userDetail.getAccountName());
            mDataBinding.userHeaderContent.userNickName.setText(userDetail.getNickName());
            // The mipmap is the fallback header image, passed alongside the user's icon.
            ImageUtil.load(mDataBinding.userHeaderContent.userHeader, R.mipmap.ic_default_header, userDetail.getIcon());
        }
    });

    mViewModel.getHasNewMsg().
    observe(this, new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean hasNewMsg) {
            showNewMsgMark(hasNewMsg);
        }
    });

    mViewModel.getShowToast().

    observe(this, new Observer<String>() {
        @Override
        public void onChanged(String tips){
            ToastUtils.showShort(tips);
        }
    });
}

    private void showNewMsgMark(boolean show) {
        mDataBinding.userMsgList.setRedDotViewVisibility(show ? View.VISIBLE : View.GONE);
        // The dot drawable is set on every call, whether the dot is shown or hidden.
        mDataBinding.userMsgList.setRedDot(R.drawable.shape_red_dot);
    }

    private void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        if (mRxPermissions != null) {
            mRxPermissions = null;
        }
        // Subscriptions are disposed before super, so a permission result arriving after the view
        // is gone neither starts navigation nor opens the settings dialog.
        for (Disposable disposable : mDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        super.onDestroyView();
    }
}
