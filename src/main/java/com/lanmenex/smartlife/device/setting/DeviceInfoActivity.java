/*
 * Shows a device's id, IP and MAC from the route extras, and its name, room and plugin version
 * from the DeviceSettingViewModel, and lets the user rename the device or move it to another room.
 * The room label needs both the device's roomId and the house's room list, and either may arrive
 * first, so both observers call showRoom. Renames and moves go to the view model. The labels
 * change when the device record is emitted again.
 */
package com.lanmenex.smartlife.device.setting;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.dialog.BottomListDialog;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.databinding.DeviceInfoActivityBinding;

import java.util.List;

/**
 * A device's basic info (extras deviceId, roomId, ip, mac): its name, changed here; its room,
 * moved to another room of the house here; its id, IP, MAC and panel plugin version.
 */
@Route(path = "/device/info")
public class DeviceInfoActivity extends BaseMvvmActivity<DeviceSettingViewModel, DeviceInfoActivityBinding> {

    @Autowired
    String deviceId;
    /**
     * Starting value from the extra; the device observer overwrites it, so the label follows a
     * move.
     */
    @Autowired
    int roomId;
    @Autowired
    String ip;
    @Autowired
    String mac;
    /**
     * Null until the device record arrives; both click handlers check for that.
     */
    private DeviceDetail mDevice;
    private List<RoomDetail> mRooms;

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_info_activity;
    }

    @Override
    public void initView() {
        mDataBinding.tvDeviceUuid.setText(deviceId);
        mDataBinding.tvDeviceIp.setText(ip);
        mDataBinding.tvDeviceMac.setText(mac);
    }

    @Override
    public void initListener() {
        // The dialog is filled with the current name, or is empty if the device has not loaded.
        mDataBinding.llDeviceName.setOnClickListener(v -> CommonEditDialog.show(this,
                getString(R.string.device_modify_name),
                mDevice != null ? mDevice.getName() : "",
                getString(R.string.common_input_20_hint),
                name -> mViewModel.modifyDeviceName(deviceId, name.toString())));
        mDataBinding.llDeviceRoom.setOnClickListener(v -> {
            // The tap is ignored until the device and a non-empty room list have both loaded.
            if (mDevice == null || mRooms == null || mRooms.isEmpty()) {
                return;
            }
            // names keeps mRooms order, so a dialog position maps straight back to mRooms.
            String[] names = new String[mRooms.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = mRooms.get(i).getName();
            }
            BottomListDialog.show(this, R.string.device_info_room, names, new RoomAdapter())
                    .setItemClickListener((dialog, adapter, view, position) -> {
                        dialog.dismiss();
                        mViewModel.modifyDeviceRoom(mDevice, mRooms.get(position));
                    });
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, error -> ToastUtils.showShort(error.message));
        mViewModel.getDeviceById(deviceId).observe(this, device -> {
            mDevice = device;
            if (device != null) {
                // Replaces the extra's roomId with the stored one before the label is worked out.
                roomId = device.getRoomId();
                mDataBinding.tvDeviceName.setText(device.getName());
                showRoom();
            }
        });
        mViewModel.getCurHouseAllRooms().observe(this, rooms -> {
            mRooms = rooms;
            showRoom();
        });
        mViewModel.getPluginVersion().observe(this, mDataBinding.tvPluginVersion::setText);
    }

    private void showRoom() {
        if (mRooms != null) {
            for (RoomDetail room : mRooms) {
                // If no room matches, the label keeps its earlier text; a roomId not in the list
                // shows nothing new.
                if (room.getRoomId() == roomId) {
                    mDataBinding.tvDeviceRoom.setText(room.getName());
                }
            }
        }
    }

    private static class RoomAdapter extends BottomListDialog.ListItemAdapter<String> {

        RoomAdapter() {
            super(R.layout.device_qr_tips_list_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            // Fills the android.R.id.title view of the row layout passed to the constructor.
            holder.setText(android.R.id.title, item);
        }
    }
}
