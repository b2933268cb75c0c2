/*
 * Shows one room's devices in a two-column grid, using LiveData from the view model for the roomId
 * passed in the route. Tapping a device routes "sxzes" models to the camera screen and opens
 * everything else as a React Native package through ReactNativeManager. The switch button asks the
 * view model to toggle the device. Masters get a more icon that opens room settings, using ids
 * taken from the loaded room. When there is no room or no device, an empty-state stub is inflated
 * on first need and then only shown or hidden.
 */
package com.lanmenex.smartlife.family.room.detail;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.react.ReactNativeManager;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.common.widget.recycleview.GridOffsetItemDecoration;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyRoomDetailActivityBinding;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class RoomDetailActivity extends BaseMvvmActivity<RoomDetailViewModel, FamilyRoomDetailActivityBinding> {
    /**
     * Filled from the route extras by ARouter's Autowired injection; it selects which room's data
     * is observed.
     */
    @Autowired
    int roomId;
    @Autowired
    boolean isMaster;
    private HouseDetail mHouseDetail;
    private final DeviceAdapter mAdapter = new DeviceAdapter();
    private View emptyView;
    private ReactNativeManager mReactNativeManager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_room_detail_activity;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        // The manager is used both by the device click handler and by the open-result observer, so
        // it must be set before either runs.
        mReactNativeManager = ReactNativeManager.with(this, getApplicationContext());
    }

    @Override
    public void initView() {
        mRootView.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.family_room_bg_devices));
        // The toolbar comes from this layout rather than the base (enableToolbar returns false).
        // It is adopted as mTitleBar and wired to this listener only when it is a TitleBar.
        if (mDataBinding.toolBarBox instanceof TitleBar) {
            mTitleBar = (TitleBar) mDataBinding.toolBarBox;
            mTitleBar.setTitle("");
            // Only masters see the more icon that leads to room settings.
            if (isMaster) {
                mTitleBar.setRightIcon(com.lanmenex.smartlife.recource.R.mipmap.ic_more_dark);
            }
            mTitleBar.setOnTitleBarListener(this);
        }
        mDataBinding.devicesList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        mDataBinding.devicesList.addItemDecoration(new GridOffsetItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_21), false));
        mDataBinding.devicesList.setAdapter(mAdapter);
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            final DeviceDetail device = mAdapter.getItem(position);
            // Camera devices, matched by model case-insensitively, open a native screen with the
            // whole device serialized plus its id. Every other device opens through React Native,
            // keyed by product key and device id.
            if ("sxzes".equalsIgnoreCase(device.getModel())) {
                ARouter.getInstance().build("/device/camera")
                        .withSerializable("data", device)
                        .withString("deviceId", device.getDeviceId())
                        .navigation();
                return;
            }
            mReactNativeManager.open(new ReactNativeManager.PackageInfo(device.getProductKey(), device.getDeviceId()), false);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final DeviceDetail item = mAdapter.getData().get(position);
            if (item == null) {
                return;
            }
            // Requests the opposite of the current state: a switchStatus of 1 sends false, and any
            // other value sends true. The online value is passed along unchanged.
            mViewModel.setDeviceSwitch(item.getDeviceId(), item.getSwitchStatus() != 1, item.getOnline());
        });
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getRoomAndDeviceList(roomId).observe(this, roomAndDeviceList -> {
            // With no data or no room, the empty state is shown and the name and list keep
            // whatever they last displayed.
            if (roomAndDeviceList == null || roomAndDeviceList.roomDetail == null) {
                toggleEmptyView(true);
                return;
            }
            mDataBinding.roomName.setText(roomAndDeviceList.roomDetail.getName());
            mAdapter.setNewInstance(roomAndDeviceList.deviceDetailList);
            // The empty state also covers a room that exists but has a null or empty device list.
            toggleEmptyView(roomAndDeviceList.deviceDetailList == null || roomAndDeviceList.deviceDetailList.isEmpty());
        });
        // Loading is shown while a React Native package opens and hidden when opening completes.
        mReactNativeManager.bindOpenResult().observe(this,
                state -> state.onLoading(v -> showLoading()).onComplete(v -> hideLoading()));
    }

    private void toggleEmptyView(boolean enable) {
        // A ViewStub can be inflated only once, so the inflated view is kept and later calls just
        // change its visibility.
        if (emptyView == null) {
            emptyView = mDataBinding.notDataContent.getViewStub().inflate();
            final TextView title = emptyView.findViewById(android.R.id.title);
            title.setText(R.string.not_device);
        }
        emptyView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Reads the latest value without observing; before data arrives, or without a room, the
        // click does nothing.
        final RoomAndDeviceList list = mViewModel.getRoomAndDeviceList(roomId).getValue();
        if (list == null || list.roomDetail == null) {
            return;
        }
        ARouter.getInstance().build("/room/setting")
                .withInt("roomId", list.roomDetail.getRoomId())
                .withInt("houseId", list.roomDetail.getHouseId())
                .navigation();
    }

    @Override
    public void initData() {

    }

    static class DeviceAdapter extends BaseQuickAdapter<DeviceDetail, BaseViewHolder> {
        DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true)
                .build();
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GrayscaleTransformation());

        public DeviceAdapter() {
            super(R.layout.family_room_device_list_item);
            // Registers the switch button so its taps reach the item-child click listener instead
            // of the row click.
            addChildClickViewIds(R.id.btn_switch);
        }

        @Override
        protected void convert(BaseViewHolder holder, DeviceDetail item) {
            holder.setText(android.R.id.title, item.getName());
            final ImageView view = holder.findView(android.R.id.icon);
            // Local BLE devices count as available regardless of their online value.
            final boolean isLocal = "local_ble".equalsIgnoreCase(item.getDeviceType());
            // An online value of "1" means online and "3" means dormant; any other value,
            // including null, is shown as offline.
            final boolean isOnline = TextUtils.equals(item.getOnline(), "1");
            final boolean isDormant = TextUtils.equals(item.getOnline(), "3");
            // Remote devices that are not online get a greyscale plus blur treatment on their
            // icon; all others load the icon unmodified.
            if (!isOnline && !isLocal) {
                final MultiTransformation<Bitmap> multi = new MultiTransformation<>(new GrayscaleTransformation(),
                        new BlurTransformation(5, 1));
                GlideApp.with(view).load(item.getIcon())
                        .fitCenter()
                        .placeholder(R.mipmap.ic_product_default)
                        .apply(RequestOptions.bitmapTransform(multi))
                        .into(view);
            } else {
                GlideApp.with(view).load(item.getIcon())
                        .placeholder(R.mipmap.ic_product_default)
                        .fitCenter()
                        .into(view);
            }
            // The row's selected state marks devices that are usable, meaning online or local.
            holder.itemView.setSelected(isOnline || isLocal);
            // The switch shows as on only for an online device whose switchStatus is non-zero, so
            // an offline device always shows off.
            holder.findView(R.id.btn_switch).setSelected(isOnline && item.getSwitchStatus() != 0);
            holder.setText(R.id.online_status, isOnline ? R.string.online : (isDormant ? R.string.dormant : R.string.offline));
            final boolean isSxzes = "sxzes".equalsIgnoreCase(item.getModel());
            // The switch is hidden for local BLE and camera devices, and the status text is hidden
            // for local devices.
            holder.setVisible(R.id.btn_switch, !isLocal && !isSxzes);
            holder.setVisible(R.id.online_status, !isLocal);
        }
    }
}
