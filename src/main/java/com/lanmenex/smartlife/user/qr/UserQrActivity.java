/*
 * Builds the user's QR screen from four things: the title, the nick and account names carried by
 * the route, a QR bitmap of a share code made from the account name, and the avatar from the
 * stored profile. The view model builds the code text and supplies the profile as LiveData, and
 * this activity observes it tied to its own lifecycle.
 */
package com.lanmenex.smartlife.user.qr;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ImageUtil;
import com.lanmenex.smartlife.common.utils.QRCodeUtil;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserQrActivityBinding;

/**
 * My QR code: another user scans it (ScanMainActivity) to share their current house with this
 * account. Opened from the mine tab with the nick and account names.
 */
@Route(path = "/user/qr_code")
public class UserQrActivity extends BaseMvvmActivity<UserQrViewModel, UserQrActivityBinding> {

    @Autowired
    String nickName;

    @Autowired
    String accountName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_qr_activity;
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(getString(R.string.user_mine_qr));
        mDataBinding.userQrNickName.setText(nickName);
        mDataBinding.userQrAccountName.setText(accountName);
    }

    @Override
    public void initData() {
        // 239 dp converted to pixels is used for both the width and the height, so the bitmap is
        // square.
        int size = SizeUtils.dp2px(239F);
        // The code text ends with the current time in seconds, so each run of initData draws a new
        // code.
        mDataBinding.userQrCode.setImageBitmap(
                QRCodeUtil.createQRCodeBitmap(mViewModel.createShareHouseCode(accountName), size, size));
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initViewObservable() {
        mViewModel.queryUserInfo().observe(this, userDetail -> {
            // A null value leaves the avatar as the layout set it.
            if (userDetail != null) {
                ImageUtil.loadAvator(mDataBinding.userQrAvatar, userDetail.getIcon());
            }
        });
    }
}
