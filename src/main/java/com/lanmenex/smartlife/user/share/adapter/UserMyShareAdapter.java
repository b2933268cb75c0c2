/*
 * Binds a flat list of devices the user has shared. Each row shows the device name, a count text
 * formatted from the size of the device's shared-user list, and the device icon cropped to a
 * circle, with a placeholder shown while it loads.
 */
package com.lanmenex.smartlife.user.share.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareInfo;
import com.lanmenex.smartlife.user.R;

public class UserMyShareAdapter extends BaseQuickAdapter<WCloudUserShareInfo, BaseViewHolder> {
    private Context mContext;

    public UserMyShareAdapter(Context mContext) {
        super(R.layout.user_my_share_list_item);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, WCloudUserShareInfo item) {
        holder.setText(R.id.user_my_share_device, item.getName());
        // The count comes straight from the list size, so a device shared with three users passes
        // 3 into the format string.
        String text = mContext.getResources().getString(R.string.user_share_my_share_count,
                item.getShared_user_list().size());
        holder.setText(R.id.user_my_share_count, text);
        GlideApp.with(holder.itemView)
                .load(item.getIcon())
                .circleCrop()
                .placeholder(R.mipmap.ic_user_header_placeholder)
                .into((ImageView) holder.getView(R.id.device_icon));
    }
}
