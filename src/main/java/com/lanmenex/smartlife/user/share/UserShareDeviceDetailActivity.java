/*
 * Lists the accounts that one device (or a group, when isGroup is set) is shared with, using
 * deviceId, the account list and isGroup taken from the route's extras. Deleting an account asks
 * for confirmation, and the view model removes the share. Each delete event then drops that
 * account from the list. The screen returns RESULT_OK when the list becomes empty, or on back
 * after at least one delete, so the share screen reloads. A tappable text span opens family
 * management.
 */
package com.lanmenex.smartlife.user.share;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.common.widget.recycleview.CommonDividerItemDecoration;
import com.lanmenex.smartlife.sdk.user.WCloudSharedAccountInfo;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserShareDeviceDetailActivityBinding;
import com.lanmenex.smartlife.user.share.adapter.UserMyShareDetailAdapter;

import java.util.List;

@Route(path = "/user/share/device_detail")
public class UserShareDeviceDetailActivity extends BaseMvvmActivity<UserShareDeviceDetailViewModel, UserShareDeviceDetailActivityBinding> {
    /**
     * Created with the activity, and given its data and attached to the list only in initData.
     */
    private final UserMyShareDetailAdapter mAdapter = new UserMyShareDetailAdapter();
    /**
     * Filled from the navigation extras, and false when the caller passes nothing.
     */
    @Autowired
    boolean isGroup = false;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_share_device_detail_activity;
    }

    @Override
    public void initView() {

        String part1 = getString(R.string.user_share_my_accept_go_to_family_setting);
        String link = getString(R.string.user_share_home_manager);
        // Both spans run from part1.length() to the end, so only the link text is styled. For
        // example, a 10-character part1 and a 4-character link give the range 10 to 14.
        SpannableString spannableString = new SpannableString(part1 + link);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // The underline is turned off, so the foreground color span alone marks the link.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ARouter.getInstance().build("/family/manager").navigation();
            }
        }, part1.length(), part1.length() + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00B5F4")), part1.length(), part1.length() + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan gets taps only with LinkMovementMethod set on the TextView.
        mDataBinding.userToFamilySetting.setMovementMethod(LinkMovementMethod.getInstance());
        mDataBinding.userToFamilySetting.setText(spannableString);
        mDataBinding.userToFamilySetting.setMovementMethod(LinkMovementMethod.getInstance());

        CommonDividerItemDecoration commonDividerItemDecoration = new CommonDividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        commonDividerItemDecoration.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.user_share_list_divider));
        mDataBinding.userShareList.addItemDecoration(commonDividerItemDecoration);
        mDataBinding.userShareList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    }

    @Override
    public void initListener() {
        // The tapped row's account object is captured here. After the server delete succeeds, that
        // same object comes back in the delete event and is removed from the adapter.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WCloudSharedAccountInfo info = mAdapter.getItem(position);
            MessageDialog.show(this, R.string.ask_delete, 0, R.string.delete_confirm)
                    .setConfirmClickListener(dialog -> mViewModel.deleteShareDevice(isGroup, deviceId, info));
        });
    }

    @Override
    public void initData() {
        // The route extra becomes the adapter's data, and the list is not fetched again on this
        // screen.
        mAdapter.setNewInstance(sharedUserList);
        mDataBinding.userShareList.setAdapter(mAdapter);
    }

    @Autowired
    String deviceId;

    @Autowired
    List<WCloudSharedAccountInfo> sharedUserList;

    @Override
    protected void initViewObservable() {
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, e -> ToastUtils.showShort(e.message));
        mViewModel.getDeleteEvent().observe(this, new Observer<WCloudSharedAccountInfo>() {
            @Override
            public void onChanged(WCloudSharedAccountInfo info) {
                mAdapter.remove(info);
                mAdapter.notifyDataSetChanged();
                // Once no accounts remain, RESULT_OK tells UserShareActivity to refetch before
                // this screen closes.
                if (mAdapter.getItemCount() == 0) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 点击后退时要起到刷新作用
        if (mViewModel.getDeleteEvent().getValue() != null) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
