/*
 * Lets the user pick the current house from two lists, houses they created and houses they joined,
 * with a single selection shared across both. The house id passed in as initialHouseId preselects
 * the matching row. Each click records the new id in changedId and moves the highlight between the
 * two adapters. The view model fills the lists through LiveData observers after initData asks it
 * to load. On back, a HouseChangeEvent is posted only if the chosen id differs from the initial
 * one.
 */
package com.lanmenex.smartlife.family.sw;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.TitleBar;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.recycleview.CommonDividerItemDecoration;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.event.HouseChangeEvent;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilySwitchActivityBinding;
import com.lanmenex.smartlife.family.manager.FamilyManagerViewModel;

import org.greenrobot.eventbus.EventBus;

public class FamilySwitchActivity
        extends BaseMvvmActivity<FamilyManagerViewModel, FamilySwitchActivityBinding> {

    /**
     * Each list has its own adapter, but both adapters' selectedHouseId fields are updated
     * together so at most one row across the two lists stays checked.
     */
    private final FamilyAdapter mCreatedAdapter = new FamilyAdapter();
    private final FamilyAdapter mJoinedAdapter = new FamilyAdapter();
    @Autowired
    int initialHouseId;
    /**
     * The house id picked so far; initData sets it to initialHouseId, and onBackPressed compares
     * it with initialHouseId to decide whether to post a change event.
     */
    private int changedId = 0;

    /**
     * Binds a house row to its name, a room-count summary and a checkbox selected when the row's
     * house id equals selectedHouseId.
     */
    static class FamilyAdapter extends BaseQuickAdapter<HouseDetail, BaseViewHolder> {

        /**
         * -1 means no row in this list is selected; click handlers set it to -1 on whichever list
         * was not clicked.
         */
        int selectedHouseId = -1;

        public FamilyAdapter() {
            super(R.layout.family_switch_list_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, HouseDetail item) {
            int roomNum = item.getRoomNum();
            final Context context = holder.itemView.getContext();
            holder.setText(android.R.id.title, item.getName());
            // The quantity is 2 whenever roomNum is above 1 and 1 otherwise, so 0 rooms uses the
            // singular form; roomNum is still passed as the format argument, e.g. 0 rooms gives
            // quantity 1 with the value 0.
            holder.setText(android.R.id.summary, context.getResources()
                    .getQuantityString(R.plurals.count_room, roomNum > 1 ? 2 : 1, roomNum));
            // Only the selected flag is set here, so rows show a new selection only after
            // notifyDataSetChanged rebinds them.
            holder.getView(R.id.checkbox).setSelected(item.getHouseId() == selectedHouseId);
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.family_switch_activity;
    }

    @Override
    public void initView() {
        mRootView.setFitsSystemWindows(false);
        // The root does not fit system windows and the content view does, so the decorative view
        // added below can extend under the status bar while the content stays inset.
        mContentView.setFitsSystemWindows(true);
        getLoadService();
        if (mDataBinding.toolBar instanceof TitleBar) {
            mTitleBar = (TitleBar) mDataBinding.toolBar;
            mTitleBar.setOnTitleBarListener(this);
            setTitle("");
        }
        // The decorative view is inserted at child index 0, so it is drawn first, behind the other
        // children, and is pinned to the parent's top and start edges.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.family_switch_pendant, null);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        mRootView.addView(view, 0, params);
        // One divider decoration instance is shared by both RecyclerViews.
        CommonDividerItemDecoration itemDecoration = new CommonDividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.family_change_list_divider));
        mDataBinding.listContent.familyMyselfList.addItemDecoration(itemDecoration);
        mDataBinding.listContent.familyMyselfList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mDataBinding.listContent.familyMyselfList.setAdapter(mCreatedAdapter);
        mDataBinding.listContent.familyJoinedList.addItemDecoration(itemDecoration);
        mDataBinding.listContent.familyJoinedList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mDataBinding.listContent.familyJoinedList.setAdapter(mJoinedAdapter);
        // Both adapters start from initialHouseId, so the row for the current house is checked in
        // whichever list contains it.
        mCreatedAdapter.selectedHouseId = initialHouseId;
        mJoinedAdapter.selectedHouseId = initialHouseId;
    }

    @Override
    public void initListener() {
        // Results from the manager screen come back to onActivityResult with request code 99.
        mDataBinding.btnFamilyManage.setOnClickListener(v -> ARouter.getInstance()
                .build("/family/manager").navigation(this, 99));
        // Selecting a created house clears the joined list's selection, and both adapters refresh
        // so the old checkbox is unchecked.
        mCreatedAdapter.setOnItemClickListener((adapter, view, position) -> {
            changedId = mCreatedAdapter.getItem(position).getHouseId();
            mCreatedAdapter.selectedHouseId = mCreatedAdapter.getItem(position).getHouseId();
            mJoinedAdapter.selectedHouseId = -1;
            mCreatedAdapter.notifyDataSetChanged();
            mJoinedAdapter.notifyDataSetChanged();
        });
        // Mirror of the created-list handler: the joined list takes the selection and the created
        // list is cleared.
        mJoinedAdapter.setOnItemClickListener((adapter, view, position) -> {
            changedId = mJoinedAdapter.getItem(position).getHouseId();
            mCreatedAdapter.selectedHouseId = -1;
            mJoinedAdapter.selectedHouseId = mJoinedAdapter.getItem(position).getHouseId();
            mCreatedAdapter.notifyDataSetChanged();
            mJoinedAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initData() {
        // Starting changedId at the initial id means pressing back without choosing a house posts
        // no event.
        changedId = initialHouseId;
        mViewModel.loadData();
    }

    @Override
    protected void initViewObservable() {
        mViewModel.getShowInitLoadingViewEvent().observe(this, init -> init.booleanValue());
        mViewModel.getOwnHouseList().observe(this, mCreatedAdapter::setNewInstance);
        // The joined label and list are hidden together when the list is null or empty and shown
        // otherwise.
        mViewModel.getJoinHouseList().observe(this, list -> {
            mJoinedAdapter.setNewInstance(list);
            int visibility = (list == null || list.isEmpty()) ? View.GONE : View.VISIBLE;
            mDataBinding.listContent.tvFamilyJoinedLabel.setVisibility(visibility);
            mDataBinding.listContent.familyJoinedList.setVisibility(visibility);
        });
        mViewModel.getHouseList().observe(this, all -> {
            // The full house list arriving is what replaces the loading state with the content.
            getLoadService().showSuccess();
            LogUtils.d(all.size());
        });
    }

    @Override
    public void onBackPressed() {
        // When the selection changed, the event is posted and the activity finishes directly
        // instead of taking the default back handling.
        if (changedId != initialHouseId) {
            EventBus.getDefault().post(HouseChangeEvent.create(changedId));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected Object getLoadingTarget() {
        // The loading and success states are shown over houseList.
        return mDataBinding.houseList;
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }
}
