/*
 * Shows the house's devices as a two-column grid driven by the activity-scoped
 * FamilyMainViewModel. initView gets that view model and builds the list with a tappable header
 * and a spacer footer. initViewObservable then passes each device list to DevicesAdapter, where
 * DeviceDetailDiff decides which cells rebind. Tapping a cell opens the camera screen for model
 * "sxzes" or a React Native package for any other model, and the switch button asks the view model
 * to flip power. The latest HouseDetail is cached so the header can decide whether the user may
 * add devices.
 */
package com.lanmenex.smartlife.family.main.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.mvvm.viewmodel.CommonViewModel;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.react.ReactNativeManager;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyMainItemFragmentBinding;
import com.lanmenex.smartlife.family.main.FamilyMainViewModel;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

public class FamilyDevicesFragment extends BaseMvvmFragment<CommonViewModel, FamilyMainItemFragmentBinding> {

    /**
     * Created in onAttach; initListener and initViewObservable call it without a null check, so
     * they depend on attach having run first.
     */
    private ReactNativeManager mReactNativeManager = null;

    private final DevicesAdapter mAdapter = new DevicesAdapter();

    /**
     * Owned by the hosting activity, not this fragment. It stays null until initView runs, which
     * is why initViewObservable checks it.
     */
    private FamilyMainViewModel mRootViewModel;
    /**
     * Last house emitted by the view model. It is null until the first emission, and the header
     * click treats null as permission to add.
     */
    private HouseDetail mHouseDetail;

    /**
     * Kept so each device-list update can switch the header hint between the empty and non-empty
     * wording.
     */
    private TextView nHeaderDeviceTipsTV;

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_main_item_fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mReactNativeManager = ReactNativeManager.with(this, requireContext());
    }

    @Override
    public void initView() {
        // Activity ViewModel
        mRootViewModel = getRootViewModel(
                ViewModelFactory.getInstance(requireActivity().getApplication()),
                FamilyMainViewModel.class
        );

        // Two spans per row; the adapter's span lookup widens the header, footer and empty views
        // to both spans.
        mDataBinding.list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        addHeaderAndFooterView();

        // Keeps the header shown alongside the empty view, so the add tile stays reachable when
        // there are no devices.
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setHeaderViewAsFlow(true);
        // setDiffNewData in initViewObservable computes its changes with this callback.
        mAdapter.setDiffCallback(new DeviceDetailDiff());
        mDataBinding.list.setAdapter(mAdapter);

        // Only horizontal padding is set; vertical spacing comes from the header and the footer
        // spacer.
        int padding = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        mDataBinding.list.setPaddingRelative(padding, 0, padding, 0);
    }

    private void addHeaderAndFooterView() {
        // 头部
        View header = getLayoutInflater().inflate(R.layout.family_main_device_header, mDataBinding.list, false);
        // Adding is allowed when the house is unknown or its owner id equals the user id. For
        // example, owner "u1" with user "u1" opens /device/list, while owner "u1" with user "u2"
        // shows the warning toast.
        header.setOnClickListener(view -> {
            if (mHouseDetail == null || TextUtils.equals(mHouseDetail.getOwnerId(), mHouseDetail.getUserId())) {
                ARouter.getInstance().build("/device/list").navigation();
            } else {
                ToastExUtils.showCustomToast(requireActivity(), ToastExUtils.TYPE_WARNING, R.string.family_no_add_device_permission);
            }
        });
        nHeaderDeviceTipsTV = header.findViewById(R.id.header_device_tips);
        mAdapter.addHeaderView(header);

        // 尾部
        View footer = new View(requireContext());
        // An empty view with the dp_14 height that leaves space under the last row; the span
        // lookup makes it full width.
        footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelOffset(R.dimen.dp_14)));
        mAdapter.addFooterView(footer);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            DeviceDetail detail = mAdapter.getItem(position);
            if ("sxzes".equalsIgnoreCase(detail.getModel())) {
                // Passes whether this device id is in the view model's linkSuccessList to the
                // camera screen as isLinkSuccess.
                boolean linked = mRootViewModel.linkSuccessList.contains(detail.getDeviceId());
                ARouter.getInstance()
                        .build("/device/camera")
                        .withSerializable("data", detail)
                        .withBoolean("isLinkSuccess", linked)
                        .withString("userId", mRootViewModel.returnUserId())
                        .navigation();
            } else {
                // Non-camera devices open the React Native package identified by the product key
                // and device id.
                final ReactNativeManager.PackageInfo info =
                        new ReactNativeManager.PackageInfo(detail.getProductKey(), detail.getDeviceId());
                mReactNativeManager.open(info, false);
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, @NonNull View view, int position) {
                DeviceDetail detail = mAdapter.getData().get(position);
                if (detail == null) {
                    return;
                }

                // Requests the opposite of the current state: a switchStatus of 1 sends false, and
                // any other value, 0 included, sends true. The online value is passed along
                // unchanged.
                mRootViewModel.setDeviceSwitch(detail.getDeviceId(), detail.getSwitchStatus() != 1, detail.getOnline());
            }
        });
        mReactNativeManager.setDownloadProgressListener(progress -> {
        });
    }

    @Override
    protected void initViewObservable() {
        if (mRootViewModel == null) {
            return;
        }

        // A refresh signal only starts a state fetch; the updated list comes back through the
        // getDeviceList observer below.
        mRootViewModel.getIsRefreshData().observe(this, isRefresh -> {
            if (isRefresh) mRootViewModel.fetchDeviceListStates();
        });
        mRootViewModel.getDeviceList().observe(this, deviceDetails -> {
            if (nHeaderDeviceTipsTV != null) {
                // A null or empty list shows the no-device tip, and any non-empty list shows the
                // add-device tip.
                nHeaderDeviceTipsTV.setText(deviceDetails == null || deviceDetails.isEmpty()
                        ? R.string.family_not_device_tips
                        : R.string.family_add_device_header_tips);
            }
            mAdapter.setDiffNewData(deviceDetails);
        });
        mRootViewModel.getHouseDetail().observe(this, house -> mHouseDetail = house);

        // Shows the loading indicator while a React Native package is opening and hides it when
        // the open completes.
        mReactNativeManager.bindOpenResult()
                .observe(this, state -> state
                        .onLoading(value -> showLoading())
                        .onComplete(value -> hideLoading()));
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    /**
     * Binds each DeviceDetail to a grid cell. Registering btn_switch routes taps on it to the
     * fragment's onItemChildClick instead of the whole-cell click.
     */
    static class DevicesAdapter extends BaseQuickAdapter<DeviceDetail, BaseViewHolder> {

        public DevicesAdapter() {
            super(R.layout.family_main_device_list_item);

            addChildClickViewIds(R.id.btn_switch);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, DeviceDetail item) {
            holder.setText(android.R.id.title, item.getName());
            holder.setText(android.R.id.summary, item.getRoomName());

            ImageView imageView = holder.findView(android.R.id.icon);

            // BLE devices never count as online, yet they are drawn in full color and marked
            // selected, and their switch and status label are hidden.
            boolean isBleDevice = "local_ble".equalsIgnoreCase(item.getDeviceType());

            // An online value of "1" means online and "3" means dormant; any other value, null
            // included, shows as offline.
            boolean on = TextUtils.equals(item.getOnline(), "1") && !isBleDevice;
            boolean dormancy = TextUtils.equals(item.getOnline(), "3");
            boolean share = TextUtils.equals(item.getLabel(), "share");

            // Offline non-BLE icons are made grayscale and then blurred with radius 5 and sampling
            // 1, so they look inactive. All other icons load plainly.
            if (!on && !isBleDevice) {
                MultiTransformation<Bitmap> mt = new MultiTransformation<>(
                        new GrayscaleTransformation(),
                        new BlurTransformation(5, 1));
                GlideApp.with(imageView).load(item.getIcon())
                        .fitCenter()
                        .placeholder(R.mipmap.ic_product_default)
                        .apply(RequestOptions.bitmapTransform(mt))
                        .into(imageView);
            } else {
                GlideApp.with(imageView).load(item.getIcon()).placeholder(R.mipmap.ic_product_default)
                        .fitCenter()
                        .into(imageView);
            }
            // The cell's selected state, which drives its look, is true for online or BLE devices.
            holder.itemView.setSelected(on || isBleDevice);
            // The switch lights only when the device is online and its status is nonzero; an
            // offline device with status 1 shows unlit.
            holder.findView(R.id.btn_switch).setSelected(on && item.getSwitchStatus() != 0);

            ConstraintLayout.LayoutParams statusLp;
            ConstraintLayout.LayoutParams nameLp;
            TextView statusTv = holder.findView(R.id.online_status);
            View name = holder.findView(android.R.id.title);
            statusLp = (ConstraintLayout.LayoutParams) statusTv.getLayoutParams();
            nameLp = (ConstraintLayout.LayoutParams) name.getLayoutParams();

            holder.setVisible(R.id.ic_share, share);
            // Cells are recycled, so both branches must set every constraint they touch.
            if (share || TextUtils.isEmpty(item.getRoomName())) {
                // Shared device: the name sits above ic_share with a dp_5 gap, and the status
                // loses its baseline link. Unshared device with no room: the name is pinned to the
                // parent bottom and the status aligns to the title baseline. The room name is
                // hidden in both cases.
                statusLp.baselineToBaseline = share ? ConstraintLayout.LayoutParams.UNSET : android.R.id.title;
                holder.setVisible(android.R.id.summary, false);
                nameLp.bottomToBottom = share ? ConstraintLayout.LayoutParams.UNSET : ConstraintLayout.LayoutParams.PARENT_ID;
                nameLp.bottomToTop = share ? R.id.ic_share : ConstraintLayout.LayoutParams.UNSET;
                nameLp.bottomMargin = share ? name.getResources().getDimensionPixelOffset(R.dimen.dp_5) : 0;
            } else {
                // With a room name, the title sits dp_4 above the summary and the status aligns to
                // the summary baseline.
                statusLp.baselineToBaseline = android.R.id.summary;
                holder.setVisible(android.R.id.summary, true);
                nameLp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                nameLp.bottomToTop = android.R.id.summary;
                nameLp.bottomMargin = name.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            }

            // Status text falls back to offline whenever the device is neither online nor dormant.
            statusTv.setText(on ? R.string.online : (dormancy ? R.string.dormant : R.string.offline));
            boolean isCamera = TextUtils.equals(item.getModel(), "sxzes");
            //如果是摄像头设备，移除开关按钮
            holder.setVisible(R.id.btn_switch, !isBleDevice && !isCamera);
            holder.setVisible(R.id.online_status, !isBleDevice);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            // The lookup is installed only for a GridLayoutManager, which initView sets on the
            // list before attaching this adapter.
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Header, footer and empty views take the full span count of 2, and device
                        // cells take 1, so two devices share each row.
                        int itemViewType = getItemViewType(position);
                        // 这些type独占一行
                        return itemViewType == FOOTER_VIEW || itemViewType == HEADER_VIEW
                                || itemViewType == EMPTY_VIEW ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    /**
     * Every field the cell shows is compared: online state, name, switch status, room id and name,
     * icon, label, device type and model.
     */
    static class DeviceDetailDiff extends DiffUtil.ItemCallback<DeviceDetail> {

        @Override
        public boolean areItemsTheSame(@NonNull DeviceDetail oldItem, @NonNull DeviceDetail newItem) {
            // Cells are matched by device id alone; a matched pair with changed fields then goes
            // through areContentsTheSame.
            return TextUtils.equals(oldItem.getDeviceId(), newItem.getDeviceId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull DeviceDetail oldItem, @NonNull DeviceDetail newItem) {
            // Any difference in these fields makes DiffUtil rebind the cell through convert, while
            // changes to fields not listed here leave the cell as it is.
            return TextUtils.equals(oldItem.getOnline(), newItem.getOnline()) &&
                    TextUtils.equals(oldItem.getName(), newItem.getName()) &&
                    oldItem.getSwitchStatus() == newItem.getSwitchStatus() &&
                    oldItem.getRoomId() == newItem.getRoomId() &&
                    TextUtils.equals(oldItem.getRoomName(), newItem.getRoomName()) &&
                    TextUtils.equals(oldItem.getLabel(), newItem.getLabel()) &&
                    TextUtils.equals(oldItem.getDeviceType(), newItem.getDeviceType()) &&
                    TextUtils.equals(oldItem.getModel(), newItem.getModel()) &&
                    TextUtils.equals(oldItem.getIcon(), newItem.getIcon());
        }
    }
}
