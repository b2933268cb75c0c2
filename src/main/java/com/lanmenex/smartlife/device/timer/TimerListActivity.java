/*
 * Lists a device's timers and lets the user add, open, switch on or off, and delete them. Loading
 * starts with sendGetTimerTaskList. The view model's list live data fills the adapter, and each
 * create, change or delete reply triggers another fetch. Adding or opening a timer goes to the
 * edit screen through the router, and a RESULT_OK return from that screen reloads the list as
 * well.
 */
package com.lanmenex.smartlife.device.timer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.core.callback.LoadingCallback;
import com.lanmenex.smartlife.common.databinding.LayoutListViewBinding;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.TimerEntity;
import com.lanmenex.smartlife.device.utils.TimerUtils;

public class TimerListActivity extends BaseMvvmActivity<TimerViewModel, LayoutListViewBinding> {

    /**
     * Passed to the view model in initViewObservable and forwarded to the edit screen.
     */
    @Autowired(name = "deviceId", required = true)
    String deviceId;

    private TimerAdapter mAdapter = new TimerAdapter();


    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_list_view;
    }

    @Override
    public void initView() {
        getLoadService();
        mTitleBar.setRightTitle(R.string.scene_add);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mDataBinding.list.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        // Only cl_item is registered as a clickable child, so tapping a row's body opens that
        // timer for editing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            TimerEntity entity = mAdapter.getItem(position);
            openTimerSettingsActivity(entity);
        });
    }

    @Override
    public void initData() {
        mViewModel.sendGetTimerTaskList();
    }

    @Override
    protected void initViewObservable() {
        mViewModel.deviceID = deviceId;

        // Any previous empty view is removed first. For a null or empty list, an empty view with
        // its own title text is set before the data.
        mViewModel.getTimerList().observe(this, list -> {
            mAdapter.removeEmptyView();
            if (list == null || list.isEmpty()) {
                mAdapter.setEmptyView(R.layout.layout_empty_view);
                View emptyLayout = mAdapter.getEmptyLayout();
                TextView viewById = emptyLayout.findViewById(android.R.id.title);
                viewById.setText(R.string.device_delete_timer);
            }
            mAdapter.setNewInstance(list);
        });
        mViewModel.getTimerActionResult().observe(this, message -> {
            mViewModel.sendGetTimerTaskList();
        });

        // Any value, true or false, switches the page loader to its content.
        mViewModel.getShowInitLoadingViewEvent().observe(this, isShow -> {
            getLoadService().showSuccess();
        });
        mViewModel.getShowLoadingViewEvent().observe(this, isShow -> {
            // The loading dialog is not shown while the full-page loading callback is on screen,
            // so the two indicators don't stack.
            if (getLoadService().getCurrentCallback() == LoadingCallback.class)
                return;

            if (isShow) {
                showLoading(true);
            } else {
                hideLoading();
            }
        });
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        openTimerSettingsActivity(null);
    }

    private void openTimerSettingsActivity(TimerEntity entity) {
        // The path matches the edit screen's route, and the extra names match its injected fields.
        Postcard build = ARouter.getInstance().build("/device/timer");
        build.withString("deviceId", deviceId);
        if (entity != null) {
            build.withObject("entity", entity);
        }
        // Request code 99. onActivityResult only checks the result code.
        build.navigation(TimerListActivity.this, 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(requestCode, resultCode);
        // The edit screen returns RESULT_OK after any create or change reply, so the list is
        // fetched again.
        if (resultCode == Activity.RESULT_OK) {
            mViewModel.sendGetTimerTaskList();
        }
    }

    /**
     * An inner class, so the row switches and delete buttons can reach the activity's view model.
     */
    class TimerAdapter extends BaseQuickAdapter<TimerEntity, BaseViewHolder> {

        public TimerAdapter() {
            super(R.layout.device_timer_list_item);
            addChildClickViewIds(R.id.cl_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, TimerEntity entity) {
            holder.setText(R.id.tv_timer_time, entity.getExecuteTime());
            holder.setText(R.id.tv_timer_status, entity.isPowerSwitchOpen() ?
                    R.string.status_on : R.string.status_off);
            holder.setText(R.id.tv_timer_week, TimerUtils.repeatFormat(getContext(), entity.getRepeat()));

            ((SwitchCompat)holder.getView(R.id.switch_button)).setOnCheckedChangeListener(null);
            ((SwitchCompat) holder.getView(R.id.switch_button))
                    .setChecked(entity.getEnabled() == 1);
            ((SwitchCompat) holder.getView(R.id.switch_button))
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (mViewModel != null) {
                                // Changes the bound entity and sends it. The reply makes the list
                                // reload.
                                entity.setEnabled(isChecked ? 1 : 0);
                                mViewModel.modifyTimer(entity);
                            }
                        }
                    });

            holder.getView(R.id.btn_swipe_delete).setOnClickListener(view -> {
                if (mViewModel != null) {
                    // Sends only this timer's id. The reply triggers a fresh list.
                    mViewModel.deleteTimer(entity);
                }
            });

            // The background is chosen by position. With three rows, row 0 gets the top card, row
            // 1 the middle and row 2 the bottom. A single row gets the full card.
            final int position = getItemPosition(entity);
            final boolean isFirst = position == 0;
            final boolean isLast = position == (getDefItemCount() - 1);

            if (isFirst && isLast) {
                holder.itemView.setBackgroundResource(R.mipmap.bg_card);
            } else if (isFirst) {
                holder.itemView.setBackgroundResource(R.mipmap.bg_card_top);
            } else if (isLast) {
                holder.itemView.setBackgroundResource(R.mipmap.bg_card_bottom);
            } else {
                holder.itemView.setBackgroundResource(R.mipmap.bg_card_middle);
            }

            // The last row has no divider under it.
            holder.setVisible(R.id.divider, !isLast);
        }
    }
}
