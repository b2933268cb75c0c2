/*
 * Binds a sectioned list of devices shared to the user. Header rows show a "from" line built from
 * the section header, and item rows show a device's name and icon. Consecutive items with the same
 * label name are drawn as one card: each row picks a whole, top, middle or bottom card background
 * by comparing its label with its neighbours' labels. The divider is shown only where another row
 * of the same card follows.
 */
package com.lanmenex.smartlife.user.share.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.data.entity.SectionEntity;
import com.lanmenex.smartlife.sdk.user.WCloudUserAcceptInfo;
import com.lanmenex.smartlife.user.R;

public class UserMyAcceptAdapter extends BaseSectionQuickAdapter<SectionEntity<WCloudUserAcceptInfo.DeviceListBean>, BaseViewHolder> {
    private Context mContext;

    public UserMyAcceptAdapter(Context context) {
        // Header and item layouts are given separately, and no initial data is passed in.
        super(R.layout.user_my_accept_list_item_header, R.layout.user_my_accept_list_item, null);
        mContext = context;
        // Registers the action icon so that clicks on it reach the child-click listener set by the
        // adapter's owner.
        addChildClickViewIds(R.id.action_iv);
    }

    @Override
    protected void convertHeader(@NonNull BaseViewHolder helper, @NonNull SectionEntity<WCloudUserAcceptInfo.DeviceListBean> item) {
        helper.setText(R.id.user_accept_from,
                mContext.getResources().getString(R.string.user_share_my_accept_from, item.header));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull SectionEntity<WCloudUserAcceptInfo.DeviceListBean> item) {
        final int pos = getItemPosition(item);
        helper.setText(R.id.device_name, item.t.getName());
        GlideApp.with(helper.itemView)
                .load(item.t.getIcon())
                .placeholder(R.mipmap.ic_user_header_placeholder)
                .into((ImageView) helper.getView(R.id.device_icon));

        // Items sharing a label form one card: pick the card segment by comparing with the neighbours
        String labelName = getItem(pos).t.getLabelName();
        // Worked example with labels A, A, B. Position 0 is top but not bottom, so it gets
        // bg_card_top with a divider. Position 1 is bottom only, so it gets bg_card_bottom with no
        // divider. Position 2 is both, so it gets bg_card.
        boolean isTopItem = !(pos != 0 && TextUtils.equals(getItem(pos - 1).t.getLabelName(), labelName));
        boolean isBottomItem = !(pos != getDefItemCount() - 1
                && TextUtils.equals(getItem(pos + 1).t.getLabelName(), labelName));

        if (isTopItem && isBottomItem) {
            helper.itemView.setBackgroundResource(R.mipmap.bg_card);
            helper.setVisible(R.id.divider, false);
        } else if (isTopItem) {
            helper.itemView.setBackgroundResource(R.mipmap.bg_card_top);
            helper.setVisible(R.id.divider, true);
        } else if (isBottomItem) {
            helper.itemView.setBackgroundResource(R.mipmap.bg_card_bottom);
            helper.setVisible(R.id.divider, false);
        } else {
            helper.itemView.setBackgroundResource(R.mipmap.bg_card_middle);
            helper.setVisible(R.id.divider, true);
        }

    }
}
