/*
 * Runs the screen for creating a family. The user sets a name through an edit dialog, picks which
 * rooms to include from the names in a string-array resource, and taps the title bar's right
 * action to submit. Each room's selected flag lives in the adapter's SparseBooleanArray, keyed by
 * position; row clicks flip it and the save click reads it back through getSelectedList.
 * Submission goes to the view model, and the screen observes its result, loading and error events,
 * closing with RESULT_OK once a created house is posted.
 */
package com.lanmenex.smartlife.family.news;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.dialog.CommonEditDialog;
import com.lanmenex.smartlife.common.widget.recycleview.CommonDividerItemDecoration;
import com.lanmenex.smartlife.family.R;
import com.lanmenex.smartlife.family.databinding.FamilyNewActivityBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/family/create")
public class FamilyNewActivity extends BaseMvvmActivity<FamilyNewViewModel, FamilyNewActivityBinding> {
    private RoomAdapter mAdapter = new RoomAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.family_new_activity;
    }

    @Override
    public void initView() {
        final CommonDividerItemDecoration divider = new CommonDividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.family_change_list_divider));
        mDataBinding.list.addItemDecoration(divider);
        mDataBinding.list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mDataBinding.list.setAdapter(mAdapter);
        if (mTitleBar != null) {
            mTitleBar.setRightTitle(R.string.family_menu_save);
            // Save starts disabled because no name has been entered yet; only the dialog callback
            // below turns it back on.
            mTitleBar.getRightView().setEnabled(false);
        }
    }

    @Override
    public void initListener() {
        mDataBinding.btnCreate.setOnClickListener(v -> {
            CommonEditDialog.show(this, getString(R.string.family_name_modify),
                    mDataBinding.title.getText().toString(),
                    getString(R.string.family_name_input_hint), input -> {
                        mDataBinding.title.setText(input);
                        if (mTitleBar != null) {
                            // The enabled state follows the latest dialog input, so clearing the
                            // name in the dialog disables save again.
                            mTitleBar.getRightView().setEnabled(!TextUtils.isEmpty(input));
                        }
                    });
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // SparseBooleanArray.get returns false for a key that was never put, which is why
            // initData seeds every position before any click can arrive.
            boolean isSelect = mAdapter.selectStatus.get(position);
            mAdapter.selectStatus.put(position, !isSelect);
            // The whole list is refreshed so convert runs again and re-reads each row's flag from
            // selectStatus.
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void initData() {
        final String[] values = getResources().getStringArray(R.array.family_room_list);
        final int length = values.length;
        for (int index = 0; index < length; index++) {
            // Every room starts selected, keyed by its index in the array, which is also its
            // adapter position. Seeding happens before setNewInstance so the first bind already
            // shows each row selected.
            mAdapter.selectStatus.put(index, true);
        }
        mAdapter.setNewInstance(Arrays.asList(values));
    }

    @Override
    protected void initViewObservable() {
        // Any posted result, whatever its content, ends the screen with RESULT_OK.
        mViewModel.getHouseCreateResult().observe(this, result -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, error -> ToastUtils.showShort(error.message));
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        final String name = mDataBinding.title.getText().toString();
        // The name is not checked here; the view model validates it before anything is sent.
        mViewModel.createFamily(name, mAdapter.getSelectedList());
    }

    static class RoomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        /**
         * Keys are adapter positions, not item values, so they stay correct only while the list
         * keeps its original order.
         */
        SparseBooleanArray selectStatus = new SparseBooleanArray();

        public RoomAdapter() {
            super(R.layout.family_room_list_item);
        }

        /**
         * Walks positions in order and keeps the items whose flag is true. With rooms A, B, C
         * flagged true, false, true, the result is [A, C].
         */
        List<String> getSelectedList() {
            final List<String> list = new ArrayList<>();
            final int count = getDefItemCount();
            for (int index = 0; index < count; index++) {
                if (selectStatus.get(index)) {
                    list.add(getItem(index));
                }
            }
            return list;
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(android.R.id.text1, item);
            // The position is looked up from the item so the row can read its flag from
            // selectStatus.
            holder.itemView.setSelected(selectStatus.get(getItemPosition(item)));
        }
    }
}
