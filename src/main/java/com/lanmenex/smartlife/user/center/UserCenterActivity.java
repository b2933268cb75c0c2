/*
 * Shows and edits the signed-in user's profile: avatar, nickname and account name. initView puts a
 * 34dp image view into the header row and hands each file path from the photo helper to the view
 * model's avatar upload. initListener opens a take-picture or choose-from-album menu and a
 * nickname edit dialog. initViewObservable turns loading and error events into the spinner and
 * toasts, and fills the rows from the queried UserDetail. onActivityResult and onDestroy are
 * forwarded to the photo helper, so camera and album results come back through its path LiveData.
 */
package com.lanmenex.smartlife.user.center;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ImageUtil;
import com.lanmenex.smartlife.common.utils.PhotoObtainHelper;
import com.lanmenex.smartlife.common.widget.dialog.BottomMenuDialog;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserCenterActivityBinding;

/**
 * Router path under which other modules open this screen.
 */
@Route(path = "/user/center")
public class UserCenterActivity extends BaseMvvmActivity<UserCenterViewModel, UserCenterActivityBinding> {

    /**
     * Last nickname received from queryUserInfo, used to prefill the edit dialog; it stays null
     * until the first UserDetail arrives.
     */
    String nickName;

    /**
     * Set in initView; initListener's menu, onActivityResult and onDestroy all dereference it.
     */
    private PhotoObtainHelper mPhotoObtainHelper;

    /**
     * Avatar image placed in the header row's detail slot and reloaded on each UserDetail update.
     */
    private AppCompatImageView mAvatarView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_center_activity;
    }

    @Override
    public void initView() {

        mAvatarView = new AppCompatImageView(getApplicationContext());
        mPhotoObtainHelper = PhotoObtainHelper.with(this);

        // Reuses the header's extra-view layout params and sizes them to 34dp square before the
        // avatar is attached.
        ViewGroup.LayoutParams layoutParams = mDataBinding.userHeader.getExtraLayoutParams();
        layoutParams.width = SizeUtils.dp2px(34F);
        layoutParams.height = SizeUtils.dp2px(34F);
        mAvatarView.setLayoutParams(layoutParams);

        mDataBinding.userHeader.setCustomDetailView(mAvatarView);

        // Each path the helper emits goes to the view model, which compresses and uploads it.
        mPhotoObtainHelper.bindFilePath().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String path) {
                mViewModel.updateUserAvatar(path);
            }
        });

        // INVISIBLE hides the account row's extra view but keeps its space, so the row stays
        // aligned with the others.
        mDataBinding.userAccount.setExtraViewVisibility(View.INVISIBLE);

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

        mDataBinding.userHeader.setOnClickListener(view -> {
            // setMenuData fixes the order, so position 0 is taking a picture and 1 is choosing
            // from the album; the position is passed straight to obtain().
            new BottomMenuDialog.Builder()
                    .setMenuData(getString(R.string.user_take_pictures), getString(R.string.user_select_from_album))
                    .setItemClickListener((text, position) -> mPhotoObtainHelper.obtain(position))
                    .build()
                    .show(this);
        });

        mDataBinding.userNick.setOnClickListener(view -> {
            // Prefills with the cached nickName; the entered text goes to the view model, which
            // validates it before any update is sent.
            CommonEditDialog.show(this,
                    getResources().getString(R.string.user_modify_nick),
                    nickName,
                    getResources().getString(R.string.user_modify_nick_hint),
                    sequence -> mViewModel.updateUserNickName(sequence.toString()));
        });
    }

    @Override
    protected void initViewObservable() {

        mViewModel.getShowLoadingViewEvent().observe(this, isShowLoading -> toggleLoading(isShowLoading));
        mViewModel.getShowErrorViewEvent().observe(this, viewState -> {
            ToastUtils.showShort(viewState.message);
        });

        // Each emitted UserDetail refreshes nickname, account name and avatar, and caches the
        // nickname for the edit dialog.
        mViewModel.queryUserInfo().observe(this, new Observer<UserDetail>() {
            @Override
            public void onChanged(UserDetail userDetail) {

                nickName = userDetail.getNickName();

                mDataBinding.userNick.setDetail(userDetail.getNickName());
                mDataBinding.userAccount.setDetail(userDetail.getAccountName());

                ImageUtil.loadAvator(mAvatarView, userDetail.getIcon());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Lets the helper pick up the camera or album result it requested.
        mPhotoObtainHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the helper's work together with the activity.
        mPhotoObtainHelper.onDestroy();
    }

}
