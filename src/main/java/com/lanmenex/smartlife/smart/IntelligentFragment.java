/*
 * Shows the current house's scenes in a list, routes taps to IntelligentViewModel, and reacts to
 * the LiveData it posts. initData loads the list. Switching an automatic scene sends the opposite
 * enable value; a success triggers a fresh list load, while a failure rebinds rows to their old
 * state. Run and detail requests report through their own observed states, and the detail dialog
 * looks up device names in the view model's device list for the house. SceneAdapter picks a row
 * layout per scene type.
 */
package com.lanmenex.smartlife.smart;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmFragment;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneInfo;
import com.lanmenex.smartlife.smart.databinding.SmartIntelligentFragmentBinding;
import com.lanmenex.smartlife.smart.viewmodel.IntelligentViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The smart tab: the scenes of the current house. An automatic scene is switched on and off, a
 * manual one is run; tapping a scene shows its detail.
 */
public class IntelligentFragment extends BaseMvvmFragment<IntelligentViewModel, SmartIntelligentFragmentBinding> {
    /**
     * Compared with each scene's type both when choosing a row layout and when binding the switch;
     * any other type, including null, is treated as manual.
     */
    private static final String TYPE_AUTO = "auto";

    private final SceneAdapter mAdapter = new SceneAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.smart_intelligent_fragment;
    }

    @Override
    public void initView() {
        mDataBinding.sceneList.setLayoutManager(new LinearLayoutManager(requireContext()));
        mDataBinding.sceneList.setAdapter(mAdapter);
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShowLoadingViewEvent().observe(getViewLifecycleOwner(), show -> {
            if (show) {
                showLoading();
            } else {
                hideLoading();
            }
        });
        mViewModel.getHouseDetail().observe(getViewLifecycleOwner(), house -> {
            if (house != null) {
                mDataBinding.houseName.setText(house.getName());
            }
        });
        mViewModel.getSceneList().observe(getViewLifecycleOwner(), state -> state
                .onSuccess(info -> {
                    // Null data or a null list becomes an empty list, so setList never gets null
                    // and the empty view shows.
                    List<WCloudSceneInfo> scenes = info == null || info.getList() == null
                            ? new ArrayList<>() : info.getList();
                    mAdapter.setList(scenes);
                    mDataBinding.sceneEmpty.setVisibility(scenes.isEmpty() ? View.VISIBLE : View.GONE);
                })
                .onError(error -> ToastExUtils.showCustomToast(ToastExUtils.TYPE_WARNING, error.message)));
        // A change the server accepted: the list is read again to show it.
        mViewModel.getSceneEnable().observe(getViewLifecycleOwner(), enable -> mViewModel.fetchSceneList());
        // A refused change: the switch goes back to the scene's state.
        mViewModel.getShowErrorViewEvent().observe(getViewLifecycleOwner(), error -> {
            ToastExUtils.showCustomToast(ToastExUtils.TYPE_WARNING, error.message);
            // The adapter's data is unchanged, so rebinding makes convert set each switch from the
            // stored enable value again.
            mAdapter.notifyDataSetChanged();
        });
        mViewModel.getSceneExecute().observe(getViewLifecycleOwner(), state -> state
                .onSuccess(o -> ToastExUtils.showCustomToast(ToastExUtils.TYPE_SUCCESS, R.string.smart_scene_execute_success))
                .onError(error -> ToastExUtils.showCustomToast(ToastExUtils.TYPE_WARNING, error.message)));
        mViewModel.getSceneDetail().observe(getViewLifecycleOwner(), state -> state
                .onSuccess(this::showDetail)
                .onError(error -> ToastExUtils.showCustomToast(ToastExUtils.TYPE_WARNING, error.message)));
    }

    @Override
    public void initListener() {
        // A row tap asks for the scene's detail; the answer arrives through getSceneDetail and
        // opens showDetail.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                mViewModel.fetchSceneDetailInfo(mAdapter.getItem(position).getScene_id()));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            WCloudSceneInfo scene = mAdapter.getItem(position);
            if (view.getId() == R.id.scene_switch) {
                // Toggles from the stored value: enable 1 sends 0, and any other value, such as 0,
                // sends 1; the stored item itself is not changed here.
                mViewModel.enableScene(scene.getScene_id(), scene.getEnable() == 1 ? 0 : 1);
            } else if (view.getId() == R.id.btn_execute) {
                mViewModel.executeScene(scene.getScene_id());
            }
        });
    }

    @Override
    public void initData() {
        // First load of the list; later reloads come from the getSceneEnable observer.
        mViewModel.fetchSceneList();
    }

    /**
     * The scene's name and its actions, each with the name of its device in this house.
     */
    private void showDetail(WCloudSceneDetailInfo detail) {
        // Device names come from the view model's devices of the house, read at the moment the
        // detail arrives.
        List<DeviceDetail> devices = mViewModel.getAllDeviceListByHouseId();
        StringBuilder actions = new StringBuilder();
        if (detail.getActions() != null) {
            for (Map<String, Object> action : detail.getActions()) {
                Object deviceId = action.get("device_id");
                // Fallback text when no device matches: the id itself, or "null" if the action has
                // no device_id.
                String deviceName = String.valueOf(deviceId);
                // There is no break, so if several devices share the id, the last match's name is
                // kept.
                for (DeviceDetail device : devices) {
                    if (device.getDeviceId().equals(deviceId)) {
                        deviceName = device.getName();
                    }
                }
                Object value = action.get("value");
                // Whole-number doubles print without a fraction: 25.0 becomes 25, while 25.5 stays
                // as it is.
                if (value instanceof Double && (Double) value % 1 == 0) {
                    value = ((Double) value).longValue();
                }
                actions.append(deviceName).append(": ").append(action.get("identifier"))
                        .append(" = ").append(value).append('\n');
            }
        }
        // trim drops the final newline; with no actions the message is an empty string.
        new AlertDialog.Builder(requireContext())
                .setTitle(detail.getName())
                .setMessage(actions.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Automatic scenes show a switch (smart_intelligent_auto), manual ones a run button
     * (smart_intelligent_manual).
     */
    static class SceneAdapter extends BaseQuickAdapter<WCloudSceneInfo, BaseViewHolder> {
        /**
         * Returned for automatic scenes; every other row keeps the base adapter's default type and
         * the manual layout given in the constructor.
         */
        private static final int VIEW_TYPE_AUTO = 1;

        SceneAdapter() {
            super(R.layout.smart_intelligent_manual);
            // Taps on these child views go to the child click listener in initListener instead of
            // the row click.
            addChildClickViewIds(R.id.scene_switch, R.id.btn_execute);
        }

        @Override
        protected int getDefItemViewType(int position) {
            return TYPE_AUTO.equals(getItem(position).getType()) ? VIEW_TYPE_AUTO : super.getDefItemViewType(position);
        }

        @NonNull
        @Override
        protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_AUTO) {
                return createBaseViewHolder(parent, R.layout.smart_intelligent_auto);
            }
            return super.onCreateDefViewHolder(parent, viewType);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, WCloudSceneInfo item) {
            holder.setText(R.id.scene_name, item.getName());
            // Only the auto layout is bound for the switch; manual rows keep the run button as
            // inflated.
            if (TYPE_AUTO.equals(item.getType())) {
                holder.<SwitchCompat>getView(R.id.scene_switch).setChecked(item.getEnable() == 1);
            }
        }
    }
}
