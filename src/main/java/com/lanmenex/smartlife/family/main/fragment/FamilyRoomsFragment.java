/*
 * Wires a RecyclerView to the shared FamilyMainViewModel: initView obtains that view model and
 * sets up the list, initViewObservable feeds its room list into the adapter and caches the current
 * house, and the click listener reads that cached house to decide the isMaster extra. initView has
 * to run before initViewObservable, which returns without observing anything while the view model
 * is still null.
 */
package com.lanmenex.smartlife.family.main.fragment;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyMainItemFragmentBinding;
import com.lanmenex.smartlife.family.main.FamilyMainViewModel;
import com.lanmenex.smartlife.family.room.detail.RoomDetailActivity;

/**
 * The home tab's rooms: the current house's rooms with their device count. A room opens
 * RoomDetailActivity with its id; the owner of the house gets the room settings there.
 */
public class FamilyRoomsFragment extends BaseMvvmFragment<CommonViewModel, FamilyMainItemFragmentBinding> {

    private final RoomsAdapter mAdapter = new RoomsAdapter();

    private FamilyMainViewModel mRootViewModel;
    private HouseDetail mHouseDetail;

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_main_item_fragment;
    }

    @Override
    public void initView() {
        // The factory is built from the application; the rooms and house below are read from this
        // instance, not from the fragment's own CommonViewModel.
        mRootViewModel = getRootViewModel(
                ViewModelFactory.getInstance(requireActivity().getApplication()),
                FamilyMainViewModel.class
        );
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RoomAndDeviceList room = mAdapter.getItem(position);
            // A row without a room detail has no room id to open, so the click is ignored.
            if (room.roomDetail == null) {
                return;
            }
            // Master only when the house's owner id equals its user id; before the first house
            // arrives mHouseDetail is null and the flag is false.
            boolean isMaster = mHouseDetail != null && TextUtils.equals(mHouseDetail.getOwnerId(), mHouseDetail.getUserId());
            startActivity(new Intent(requireContext(), RoomDetailActivity.class)
                    .putExtra("roomId", room.roomDetail.getRoomId())
                    .putExtra("isMaster", isMaster));
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViewObservable() {
        if (mRootViewModel == null) {
            return;
        }
        // setNewInstance replaces the adapter's whole list with each emitted list.
        mRootViewModel.getRoomList().observe(this, mAdapter::setNewInstance);
        // Kept only for the click handler above; the list itself does not show it.
        mRootViewModel.getHouseDetail().observe(this, house -> mHouseDetail = house);
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    static class RoomsAdapter extends BaseQuickAdapter<RoomAndDeviceList, BaseViewHolder> {

        RoomsAdapter() {
            super(R.layout.family_rooms_list_item);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, RoomAndDeviceList item) {
            // A null device list counts as zero; the count both picks the plural form and fills
            // its placeholder, so 3 devices select the entry for 3 with 3 inserted.
            int count = item.deviceDetailList == null ? 0 : item.deviceDetailList.size();
            // A missing room shows an empty title instead of failing.
            holder.setText(android.R.id.title, item.roomDetail == null ? "" : item.roomDetail.getName());
            holder.setText(android.R.id.summary, holder.itemView.getResources()
                    .getQuantityString(R.plurals.family_count_device, count, count));
        }
    }
}
