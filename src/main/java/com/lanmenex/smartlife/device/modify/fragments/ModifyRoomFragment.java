/*
 * Lists the current house's rooms for the shared ModifyViewModel and marks the row of the device's
 * room. Two observers feed the adapter. The room list replaces its data, and the device record is
 * kept in mDevice, which RoomAdapter.convert reads to mark the row. A tap on a room passes that
 * room to modifyDeviceRoom. The footer row opens an edit dialog and passes the typed name to
 * createNewRoom. The new room then reaches the list through the room-list observer.
 */
package com.lanmenex.smartlife.device.modify.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.databinding.LayoutListViewBinding;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.modify.ModifyViewModel;

/**
 * The room page of ModifyActivity: the rooms of the current house, the device's own marked; a
 * tap moves the device there and goes on to the name page; the last row creates a room, which then
 * shows in the list.
 */
public class ModifyRoomFragment extends BaseMvvmFragment<CommonViewModel, LayoutListViewBinding> {

    private ModifyViewModel mRootViewModel;
    private DeviceDetail mDevice;
    private final RoomAdapter mAdapter = new RoomAdapter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All calls on this page go to the host's ModifyViewModel, not to this fragment's own
        // CommonViewModel, so the page shares state with the other pages.
        mRootViewModel = getRootViewModel(ModifyViewModel.class);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    protected boolean enableToolbar() {
        return true;
    }

    @Override
    public void initView() {
        setTitle(R.string.device_modify_room);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mDataBinding.list.setAdapter(mAdapter);
        // The list is passed as parent but the view is not attached (false), so the row gets the
        // list's layout params; the adapter then adds it as a footer below every room.
        TextView newRoom = (TextView) LayoutInflater.from(requireContext())
                .inflate(R.layout.device_qr_tips_list_item, mDataBinding.list, false);
        newRoom.setText(R.string.device_new_room);
        newRoom.setOnClickListener(v -> CommonEditDialog.show((AppCompatActivity) requireActivity(),
                getString(R.string.device_new_room), "", getString(R.string.device_new_room_hint),
                name -> mRootViewModel.createNewRoom(name.toString())));
        mAdapter.addFooterView(newRoom);
    }

    @Override
    public void initListener() {
        // The footer has its own click listener from initView, so the position here indexes the
        // room rows.
        mAdapter.setOnItemClickListener((adapter, view, position) -> mRootViewModel.modifyDeviceRoom(mAdapter.getItem(position)));
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViewObservable() {
        mRootViewModel.getDeviceDetail().observe(getViewLifecycleOwner(), device -> {
            mDevice = device;
            // Only the selected mark depends on mDevice, but any row may change, so every row is
            // redrawn.
            mAdapter.notifyDataSetChanged();
        });
        // Each emission replaces the adapter's whole data set with the new list.
        mRootViewModel.getRoomList().observe(getViewLifecycleOwner(), mAdapter::setNewInstance);
    }

    private class RoomAdapter extends BaseQuickAdapter<RoomDetail, BaseViewHolder> {

        RoomAdapter() {
            super(R.layout.family_room_list_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, RoomDetail room) {
            holder.setText(android.R.id.text1, room.getName());
            // No row is marked until the device loads; with roomId 3, only the row whose roomId is
            // 3 is selected.
            holder.itemView.setSelected(mDevice != null && mDevice.getRoomId() == room.getRoomId());
        }
    }
}
