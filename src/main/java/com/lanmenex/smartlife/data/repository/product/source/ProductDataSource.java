package com.lanmenex.smartlife.data.repository.product.source;

import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsParentInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.List;

/**
 * Remote product calls: a product's function specs, products by key, voice skills.
 */
public interface ProductDataSource {

    void fetchProductSpec(String productKey, WCloudHttpCallback<List<WCloudSpec>> callback);

    /**
     * productKeys is a comma-separated list of product keys.
     */
    void fetchInfoByProductKey(String productKeys, WCloudHttpCallback<WCloudArrayProductSimpleInfo> callback);

    void fetchVoiceSkills(String key, WCloudHttpCallback<WCloudVoiceSkillsParentInfo> callback);
}
