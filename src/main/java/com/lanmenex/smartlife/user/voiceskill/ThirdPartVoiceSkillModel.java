/*
 * Builds a product repository over a product data source for the application and forwards
 * voice-skill requests to it, handing the caller's key and callback through unchanged. Results
 * come back only through the callback.
 */
package com.lanmenex.smartlife.user.voiceskill;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.repository.product.ProductRepository;
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSourceImpl;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsParentInfo;

public class ThirdPartVoiceSkillModel extends BaseModel {

    private final ProductRepository mProductRepository;

    public ThirdPartVoiceSkillModel(Application application) {
        super(application);
        mProductRepository = new ProductRepository(new ProductDataSourceImpl(application));
    }

    /**
     * 获取第三方语音技能列表
     *
     * @param key    key
     * @param action 回调
     */
    public void fetchVoiceSkills(String key, OnViewStateCallback<WCloudVoiceSkillsParentInfo> action) {
        mProductRepository.fetchVoiceSkills(key, action);
    }
}
