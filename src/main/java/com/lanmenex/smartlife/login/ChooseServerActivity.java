/*
 * initView builds the adapter, initListener hooks its clicks and initData fills it, so initView
 * must come first because the other two use mAdapter. The adapter shows a visible checkbox on the
 * row whose type equals the current server type.
 */
package com.lanmenex.smartlife.login;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.login.data.ServerInfo;
import com.lanmenex.smartlife.login.databinding.LoginChooseServerActivityBinding;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;

/**
 * Server list opened from the login screen. A pick switches the session settings, is saved, and
 * returns RESULT_OK with no extras: the login screen re-reads the saved server itself.
 */
@Route(path = "/login/server")
public class ChooseServerActivity extends BaseMvvmActivity<ChooseServerViewModel, LoginChooseServerActivityBinding> {

    private ServerAdapter mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.login_choose_server_activity;
    }

    @Override
    public void initView() {
        mTitleBar.setTitle(getString(R.string.login_choose_server));
        mAdapter = new ServerAdapter();
        mDataBinding.serverList.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.serverList.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The pick goes to the view model before the result is set, so the saved server is in
            // place when the login screen reads it.
            mViewModel.setCurrentServer(mAdapter.getItem(position));
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void initData() {
        // Set before the list so the first bind of each row already compares against the current
        // type.
        mAdapter.current = mViewModel.getCurrentServer().getType();
        // The test server is listed in debug builds only.
        mAdapter.setNewInstance(mViewModel.getServerList(BuildConfig.DEBUG));
    }

    @Override
    protected void initViewObservable() {

    }

    static class ServerAdapter extends BaseQuickAdapter<ServerInfo, BaseViewHolder> {
        WCloudSystemSettings.ServiceLocation current;

        ServerAdapter() {
            super(R.layout.login_server_list_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, ServerInfo item) {
            holder.setText(android.R.id.title, item.getDesp());
            // Compares by reference; while current is null no row with a type gets a checkbox.
            holder.setVisible(android.R.id.checkbox, item.getType() == current);
        }
    }
}
