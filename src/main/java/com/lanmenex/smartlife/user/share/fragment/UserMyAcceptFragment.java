/*
 * Shows devices that others have shared with the current user, with one outer row per sharer and
 * each row holding a nested list of that sharer's devices. Data arrives through the accept list of
 * a root UserShareViewModel, which also drives an empty-state view. Tapping a device's action icon
 * asks for confirmation and then calls this fragment's own view model to unbind it. When that view
 * model reports success, the host UserShareActivity's initData is called.
 */
package com.lanmenex.smartlife.user.share.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareInfo;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserShareFragmentBinding;
import com.lanmenex.smartlife.user.share.UserShareActivity;
import com.lanmenex.smartlife.user.share.UserShareViewModel;
import com.lanmenex.smartlife.user.share.data.ShareItemEntity;

public class UserMyAcceptFragment extends BaseMvvmFragment<UserMyAcceptViewModel, UserShareFragmentBinding> {

    /**
     * This is an inner class so that its rows can reach unbindDevice on this fragment.
     */
    private final AcceptAdapter mAdapter = new AcceptAdapter();

    private UserShareViewModel userShareViewModel;
    private View emptyView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_share_fragment;
    }

    @Override
    public void initView() {
        // This must be set before initViewObservable runs, because the accept-list observer is
        // registered on it there.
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

    private void unbindDevice(WCloudUserShareInfo shareInfo) {
        // Only the confirm click triggers the unbind; no listener is attached to any other button.
        MessageDialog.show((AppCompatActivity) requireActivity(), R.string.ask_delete, 0, R.string.delete_confirm)
                .setConfirmClickListener(baseDialog -> mViewModel.unbind(shareInfo));
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getUnBindEvent().observe(this, event -> {
            // A reload happens only for the exact "unBindSuccess" event and only when the host is
            // a UserShareActivity.
            if (event.equals("unBindSuccess") && requireActivity() instanceof UserShareActivity) {
                ((UserShareActivity) requireActivity()).initData();
            }
        });

        userShareViewModel.getAcceptLiveData().observe(this, data -> {
            try {
                boolean empty = data == null || data.isEmpty();
                if (empty) {
                    if (emptyView == null) {
                        // A view stub can be inflated only once, so the inflated view is cached in
                        // emptyView and only toggled afterwards.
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
            // This runs after the try block, so the adapter still receives the new list even if
            // showing or hiding the empty view throws.
            mAdapter.setNewInstance(data);
        });
    }

    static class AcceptItemAdapter extends BaseQuickAdapter<WCloudUserShareInfo, BaseViewHolder> {

        public AcceptItemAdapter() {
            super(R.layout.user_my_accept_list_item);
            addChildClickViewIds(R.id.action_iv);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, WCloudUserShareInfo item) {
            ((TextView) holder.getView(R.id.device_name)).setText(item.getName());
            GlideApp.with(holder.itemView)
                    .load(item.getIcon())
                    .placeholder(R.mipmap.ic_user_header_placeholder)
                    .into((ImageView) holder.getView(R.id.device_icon));

            // Hides the divider under the last device only; with three devices, positions 0 and 1
            // show it and position 2 does not.
            holder.setVisible(R.id.divider, getItemPosition(item) != getDefItemCount() - 1);
        }
    }

    class AcceptAdapter extends BaseQuickAdapter<ShareItemEntity<WCloudUserShareInfo>, BaseViewHolder> {

        public AcceptAdapter() {
            super(R.layout.user_my_share_list_layout);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, ShareItemEntity<WCloudUserShareInfo> item) {
            holder.setText(R.id.user_nick_name, holder.itemView.getResources().getString(R.string.user_share_my_accept_from, item.getName()));
            RecyclerView recyclerView = holder.getView(R.id.user_share_list);
            // Recycled rows keep their nested layout manager and adapter, so these are created
            // only the first time a row view is bound.
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            }

            AcceptItemAdapter adapter = (AcceptItemAdapter) recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new AcceptItemAdapter();
                recyclerView.setAdapter(adapter);
            }
            // The listener looks up the device from the nested adapter at click time, so replacing
            // it on every bind keeps it tied to the row's current data.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                WCloudUserShareInfo shareInfo = ((AcceptItemAdapter) adapter1).getItem(position);
                unbindDevice(shareInfo);
            });
            adapter.setNewInstance(item.getShareInfoList());
        }
    }
}
