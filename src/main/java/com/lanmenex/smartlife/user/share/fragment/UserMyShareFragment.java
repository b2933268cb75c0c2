/*
 * Shows devices the current user has shared with others, as one outer row per entry titled with
 * the entry's name, each holding a nested list of devices with their share counts. The lists and
 * the empty-state view are driven by the share list of a root UserShareViewModel. Tapping a device
 * opens its share-detail screen through ARouter, passing the device id and its shared-user list.
 */
package com.lanmenex.smartlife.user.share.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareInfo;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserShareFragmentBinding;
import com.lanmenex.smartlife.user.share.UserShareViewModel;
import com.lanmenex.smartlife.user.share.data.ShareItemEntity;

public class UserMyShareFragment extends BaseMvvmFragment<UserMyShareViewModel, UserShareFragmentBinding> {

    /**
     * This is an inner class so that its rows can call openShareDetail on this fragment.
     */
    private final ShareAdapter mAdapter = new ShareAdapter();
    private View emptyView;
    private UserShareViewModel userShareViewModel;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_share_fragment;
    }

    @Override
    public void initView() {
        // This is set here because initViewObservable registers the share-list observer on it.
        userShareViewModel = getRootViewModel(UserShareViewModel.class);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initViewObservable() {
        userShareViewModel.getShareLiveData().observe(this, data -> {
            try {
                boolean empty = data == null || data.isEmpty();
                if (empty) {
                    if (emptyView == null) {
                        // A view stub inflates only once, so the result is kept in emptyView and
                        // reused on later empty lists.
                        if (mDataBinding.viewStub.getViewStub() != null) {
                            emptyView = mDataBinding.viewStub.getViewStub().inflate();
                        }
                    }
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
            // This is called outside the try block, so the list is replaced even if the empty-view
            // handling throws.
            mAdapter.setNewInstance(data);
        });
    }

    static class ShareItemAdapter extends BaseQuickAdapter<WCloudUserShareInfo, BaseViewHolder> {

        public ShareItemAdapter() {
            super(R.layout.user_my_share_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, WCloudUserShareInfo item) {
            ((TextView) holder.getView(R.id.user_my_share_device)).setText(item.getName());
            // The count is the number of users the device is shared with; for example, a device
            // shared with two users passes 2 into the format string.
            final String text = holder.itemView.getResources().getString(R.string.user_share_my_share_count, item.getShared_user_list().size());
            holder.setText(R.id.user_my_share_count, text);
            GlideApp.with(holder.itemView)
                    .load(item.getIcon())
                    .circleCrop()
                    .placeholder(R.mipmap.ic_user_header_placeholder)
                    .into((ImageView) holder.getView(R.id.device_icon));

            // Hides the divider only under the last device of the nested list.
            holder.setVisible(R.id.divider, getItemPosition(item) != getDefItemCount() - 1);
        }
    }

    class ShareAdapter extends BaseQuickAdapter<ShareItemEntity<WCloudUserShareInfo>, BaseViewHolder> {

        public ShareAdapter() {
            super(R.layout.user_my_share_list_layout);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ShareItemEntity<WCloudUserShareInfo> item) {
            holder.setText(R.id.user_nick_name, item.getName());
            RecyclerView recyclerView = holder.getView(R.id.user_share_list);
            // The layout manager and nested adapter are created on a row view's first bind and
            // reused when the row is recycled.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            }

            ShareItemAdapter adapter = (ShareItemAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new ShareItemAdapter();
                recyclerView.setAdapter(adapter);
            }
            // Whole-row clicks are used here, unlike the accept screen's action-icon clicks. The
            // device is read from the nested adapter at the clicked position.
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                WCloudUserShareInfo share = ((ShareItemAdapter) adapter1).getItem(position);
                openShareDetail(share);
            });
            adapter.setNewInstance(item.getShareInfoList());
        }
    }

    private void openShareDetail(WCloudUserShareInfo shareInfo) {
        // Starts the detail route from the hosting activity with request code 99, marking the
        // target as a single device rather than a group.
        ARouter.getInstance()
                .build("/user/share/device_detail")
                .withString("deviceId", shareInfo.getDevice_id())
                .withBoolean("isGroup", false)
                .withObject("sharedUserList", shareInfo.getShared_user_list())
                .navigation(requireActivity(), 99);
    }


}
