/*
 * Shows the user's push messages grouped by day, with pull-to-refresh and paging. initData asks
 * the view model for page 1, and the refresh and load-more listeners ask for page 1 or the next
 * page. The view model answers through LiveData, and the observers turn each answer into either
 * the list or the empty view. The outer adapter draws one row per day and gives each row its own
 * inner adapter for that day's messages.
 */
package com.lanmenex.smartlife.user.message;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.recycleview.CommonDividerItemDecoration;
import com.lanmenex.smartlife.sdk.message.entity.WCloudPushMessage;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserMessageListActivityBinding;
import com.lanmenex.smartlife.user.message.entity.UserMessageInfo;

import java.text.SimpleDateFormat;
import java.util.List;

@Route(path = "/user/msglist")
public class MessageListActivity extends BaseMvvmActivity<MessageListViewModel, UserMessageListActivityBinding> {
    /**
     * Created in initView; both observers read it, so it must exist before either LiveData
     * delivers a value.
     */
    MessgeDateAdapter messgeDateAdapter;
    @Override
    protected void initViewObservable() {
        // Each value is the full grouped list built from every page fetched since the last page 1,
        // so it replaces the adapter's data rather than adding to it.
        mViewModel.getMsgList().observe(this, (List<UserMessageInfo> groups) -> {
            if (groups != null && groups.size() > 0) {
                mDataBinding.llEmptyView.setVisibility(View.GONE);
                mDataBinding.refreshLayout.setVisibility(View.VISIBLE);
                messgeDateAdapter.setNewInstance(groups);
                // Ends load-more normally while pages remain, and otherwise puts it in the
                // no-more-data state, for example with total 25 after page 3.
                if (mViewModel.hasMore()) {
                    mDataBinding.refreshLayout.finishLoadMore();
                } else {
                    mDataBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
                mDataBinding.refreshLayout.finishRefresh();
            } else {
                //显示呆无数据
                mDataBinding.llEmptyView.setVisibility(View.VISIBLE);
                mDataBinding.refreshLayout.setVisibility(View.GONE);
            }
        });
        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        mViewModel.getShowErrorViewEvent().observe(this, error -> {
            // A failed refresh or load-more closes its indicator, so the user can pull again.
            mDataBinding.refreshLayout.finishRefresh(false);
            mDataBinding.refreshLayout.finishLoadMore(false);
            // 没有数据的时候才显示错误页面
            if (messgeDateAdapter.getData() == null || messgeDateAdapter.getData().size() == 0) {
                mDataBinding.llEmptyView.setVisibility(View.VISIBLE);
                mDataBinding.refreshLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_message_list_activity;
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(getString(R.string.msg_list));
        mRootView.setBackgroundColor(getColor(R.color.color_F6F6F6));
        mDataBinding.rvMsg.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvMsg.addItemDecoration(new CommonDividerItemDecoration(this, LinearLayoutManager.VERTICAL)
                .setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_linear_decoration)));
        // Row layout for one day; each row holds the nested message list.
        messgeDateAdapter = new MessgeDateAdapter(R.layout.user_message_date_item);
        mDataBinding.rvMsg.setAdapter(messgeDateAdapter);

    }

    @Override
    public void initListener() {
        mDataBinding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh starts again at page 1 and passes false, so the full-screen loading view is
            // not shown.
            mViewModel.fetchUserMsgList(1, false);
        });

        mDataBinding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page is requested only when the view model's page count says more remain.
            if (mViewModel.hasMore()) {
                mViewModel.fetchUserMsgList(mViewModel.getCurrentPage() + 1, false);
            }
        });
    }

    @Override
    public void initData() {
        // The first load passes true, so the view model shows the loading view until the reply
        // arrives.
        mViewModel.fetchUserMsgList(1, true);
    }

    /**
     * Binds one UserMessageInfo per row: a month and day header plus a nested list of that day's
     * messages.
     */
    static class MessgeDateAdapter extends BaseQuickAdapter<UserMessageInfo, BaseViewHolder> {

        public MessgeDateAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, UserMessageInfo item) {

            //获取日期
            // Times are in seconds and are scaled to milliseconds, e.g. 1,000 s becomes 1,000,000
            // ms. The formats use the device's default time zone.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat monthSimpleDateFormat = new SimpleDateFormat("MM");
            // Adds the Chinese month character after the two-digit month number, for example 03.
            String month = monthSimpleDateFormat.format(item.getTime() * 1000L) + "月";
            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("dd");
            String day = dateSimpleDateFormat.format(item.getTime() * 1000L);

            holder.setText(R.id.tv_month, month);
            holder.setText(R.id.tv_day, day);


            // A new inner adapter and layout manager are set on every bind, so a recycled row
            // never keeps the previous day's messages.
            MessgeAdapter messgeAdapter = new MessgeAdapter(R.layout.user_message_content_item);
            RecyclerView recyclerView = holder.getView(R.id.rv_message_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(messgeAdapter);
            messgeAdapter.setNewInstance(item.getList());
        }
    }

    static class MessgeAdapter extends BaseQuickAdapter<WCloudPushMessage, BaseViewHolder> {

        public MessgeAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, WCloudPushMessage item) {
            holder.setText(R.id.tv_device_name, item.getDevice_name());
            @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            // Uses the same seconds-to-milliseconds scaling as the day header and shows a 24-hour
            // time such as 14:05; 1000L makes the product long arithmetic, so large second counts
            // do not overflow int.
            holder.setText(R.id.tv_time, simpleDateFormat.format(item.getEven_time() * 1000L));
            holder.setText(R.id.tv_msg_content, item.getEven_content());
        }
    }
}
