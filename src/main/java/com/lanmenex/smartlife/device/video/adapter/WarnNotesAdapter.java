/*
 * Binds each camera warning-note item to one list row by setting the row's text from the item and
 * its icon's background from the item.
 */
package com.lanmenex.smartlife.device.video.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.CameraWarnNotes;

public class WarnNotesAdapter extends BaseQuickAdapter<CameraWarnNotes, BaseViewHolder> {

    public WarnNotesAdapter() {
        super(R.layout.device_camera_warn_notes_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, CameraWarnNotes msg) {
        holder.setText(R.id.tv_text, msg.getNotesText());
        // getImgRes is applied as a background resource, so it must return a drawable resource id.
        holder.setBackgroundResource(R.id.iv_icon, msg.getImgRes());
    }
}
