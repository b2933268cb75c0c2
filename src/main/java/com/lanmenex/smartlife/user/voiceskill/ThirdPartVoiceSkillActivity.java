/*
 * Shows the third-party voice skills for the current app and opens a tapped skill's page in the
 * in-app web view. initData asks the view model to fetch the list, and initViewObservable
 * subscribes to its list, loading and error LiveData. A non-empty list is shown in the recycler
 * view; an empty, null or failed result shows the empty view instead. A row tap builds a page URL
 * from the user service base URL, "static/" and the item's file name, then routes to "/main/h5"
 * with the item's name as title.
 */
package com.lanmenex.smartlife.user.voiceskill;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.GlideApp;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsParentInfo;
import com.lanmenex.smartlife.sdk.utils.WCloudSystemUtils;
import com.lanmenex.smartlife.user.R;
import com.lanmenex.smartlife.user.databinding.UserThirdPartVoiceSkillActivityBinding;

/**
 * 第三方语音技能列表页面
 */
@Route(path = "/user/voiceskill")
public class ThirdPartVoiceSkillActivity extends BaseMvvmActivity<ThirdPartVoiceSkillViewModel, UserThirdPartVoiceSkillActivityBinding> {

    /**
     * Assigned in initView and used by the list observer, so it must be set before the first list
     * value is delivered.
     */
    VoiceSkillAdapter skillAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_third_part_voice_skill_activity;
    }

    @Override
    public void initView() {
        mRootView.setBackgroundColor(getColor(R.color.color_F6F6F6));
        mTitleBar.setTitle(getString(R.string.third_part_voice_skill));

        mDataBinding.rvVoiceSkill.setLayoutManager(new LinearLayoutManager(this));
        skillAdapter = new VoiceSkillAdapter(R.layout.user_voice_skill_item);
        mDataBinding.rvVoiceSkill.setAdapter(skillAdapter);

        // The tap handler ignores items with no json_value or an empty file name, because no page
        // URL can be built for them.
        skillAdapter.setOnItemClickListener((adapter, view, position) -> {
            WCloudVoiceSkillsParentInfo.WCloudVoiceSkillsConfigInfo info = skillAdapter.getItem(position);
            if (info == null || info.getJson_value() == null
                    || TextUtils.isEmpty(info.getJson_value().getFile_name())) {
                return;
            }
            // No separator is added between the parts: a base B and file "skill.html" give B +
            // "static/skill.html".
            String baseUrl = WCloudSystemUtils.userServiceBaseUrl(WCloudSessionManager.sharedInstance()
                    .getSystemSettings()) + "static/";

            ARouter.getInstance()
                    .build("/main/h5")
                    .withString("title", info.getJson_value().getName())
                    .withString("url", baseUrl + info.getJson_value().getFile_name())
                    .navigation();
        });
    }

    @Override
    public void initData() {
        // A single fetch is made here; its result reaches the screen only through the observers
        // set up in initViewObservable.
        mViewModel.fetchVoiceSkills();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initViewObservable() {
        // On a null or empty list the adapter keeps its previous items and is only hidden, so the
        // same empty view covers both "no data" and "no skills".
        mViewModel.getVoiceSkillLiveData().observe(this, configInfoList -> {
            if (configInfoList != null && configInfoList.size() > 0) {
                mDataBinding.rvVoiceSkill.setVisibility(View.VISIBLE);
                mDataBinding.llEmptyView.setVisibility(View.GONE);
                skillAdapter.setNewInstance(configInfoList);
            } else {
                mDataBinding.rvVoiceSkill.setVisibility(View.GONE);
                mDataBinding.llEmptyView.setVisibility(View.VISIBLE);
            }

        });

        mViewModel.getShowLoadingViewEvent().observe(this, this::toggleLoading);
        // A failure toasts the error message and falls back to the same empty view as an empty
        // result.
        mViewModel.getShowErrorViewEvent().observe(this, error -> {
            ToastUtils.showShort(error.message);
            mDataBinding.rvVoiceSkill.setVisibility(View.GONE);
            mDataBinding.llEmptyView.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 语音技能列表适配器
     */
    static class VoiceSkillAdapter extends BaseQuickAdapter<WCloudVoiceSkillsParentInfo.WCloudVoiceSkillsConfigInfo, BaseViewHolder> {

        public VoiceSkillAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, WCloudVoiceSkillsParentInfo.WCloudVoiceSkillsConfigInfo item) {
            // Items with no icon URL make no image request, and a recycled row drops the icon it
            // showed.
            if (item == null || item.getJson_value() == null || TextUtils.isEmpty(item.getJson_value().getIcon())) {
                GlideApp.with(holder.itemView).clear((ImageView) holder.getView(R.id.iv_logo));
                holder.setImageDrawable(R.id.iv_logo, null);
                return;
            }
            GlideApp.with(holder.itemView)
                    .load(item.getJson_value().getIcon())
                    .placeholder(R.mipmap.ic_default_empty)
                    .into((ImageView) holder.getView(R.id.iv_logo));
        }
    }
}
