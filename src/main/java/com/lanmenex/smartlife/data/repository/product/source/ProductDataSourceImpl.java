/*
 * Implements ProductDataSource by passing each call and its callback to one SDK product manager.
 * It adds no caching, conversion or error handling, so results and errors reach the caller as the
 * SDK delivers them.
 */
package com.lanmenex.smartlife.data.repository.product.source;

import android.app.Application;

import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsParentInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.WCloudProductManager;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.List;

/**
 * Forwards each call to the SDK's product manager.
 */
public class ProductDataSourceImpl implements ProductDataSource {

    /**
     * Created once per data source and reused for every call.
     */
    private final WCloudProductManager mProductManager = new WCloudProductManager();

    public ProductDataSourceImpl(Application application) {
    }

    @Override
    public void fetchProductSpec(String productKey, WCloudHttpCallback<List<WCloudSpec>> callback) {
        mProductManager.fetchProductSpec(productKey, callback);
    }

    @Override
    public void fetchInfoByProductKey(String productKeys, WCloudHttpCallback<WCloudArrayProductSimpleInfo> callback) {
        // The comma-separated key string is forwarded as given, without being split or checked.
        mProductManager.fetchInfoByProductKey(productKeys, callback);
    }

    @Override
    public void fetchVoiceSkills(String key, WCloudHttpCallback<WCloudVoiceSkillsParentInfo> callback) {
        mProductManager.fetchVoiceSkills(key, callback);
    }
}
