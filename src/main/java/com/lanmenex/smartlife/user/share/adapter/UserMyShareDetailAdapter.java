package com.lanmenex.smartlife.user.share.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.sdk.user.WCloudSharedAccountInfo;
import com.lanmenex.smartlife.user.R;

/**
 * The accounts a device is shared with: avatar, nick name (or the account when it has none), the
 * account, and a delete icon that reaches the item-child click listener.
 */
public class UserMyShareDetailAdapter extends BaseQuickAdapter<WCloudSharedAccountInfo, BaseViewHolder> {

    public UserMyShareDetailAdapter() {
        super(R.layout.user_share_detail_list_item);
        addChildClickViewIds(R.id.user_share_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WCloudSharedAccountInfo item) {
        holder.setText(R.id.user_share_nick_name,
                TextUtils.isEmpty(item.getNick_name()) ? item.getUsername() : item.getNick_name());
        holder.setText(R.id.user_share_account, item.getUsername());
        GlideApp.with(holder.itemView)
                .load(item.getIcon())
                .circleCrop()
                .placeholder(R.mipmap.ic_user_header_placeholder)
                .into((ImageView) holder.getView(R.id.user_share_avatar));
    }
}
