/*
 * Gives screens product data from a ProductDataSource. Two calls wrap the result in a ViewState
 * through createCallback, while the spec fetch passes the caller's SDK callback straight through.
 */
package com.lanmenex.smartlife.data.repository.product;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSource;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsParentInfo;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.List;

/**
 * Product information from the cloud.
 */
public class ProductRepository extends BaseRepository {

    /**
     * Injected through the constructor. The repository keeps no cache of its own.
     */
    private final ProductDataSource mDataSource;

    public ProductRepository(ProductDataSource dataSource) {
        mDataSource = dataSource;
    }

    /**
     * Callers get the raw specification list and handle WCloudHTTPError themselves.
     */
    public void fetchProductSpec(String productKey, WCloudHttpCallback<List<WCloudSpec>> callback) {
        mDataSource.fetchProductSpec(productKey, callback);
    }

    /**
     * productKeys is a comma-separated list of product keys.
     */
    public void fetchInfoByProductKey(String productKeys, OnViewStateCallback<WCloudArrayProductSimpleInfo> callback) {
        mDataSource.fetchInfoByProductKey(productKeys, createCallback(callback));
    }

    /**
     * The key is forwarded unchanged. Success and failure arrive as a ViewState.
     */
    public void fetchVoiceSkills(String key, OnViewStateCallback<WCloudVoiceSkillsParentInfo> callback) {
        mDataSource.fetchVoiceSkills(key, createCallback(callback));
    }
}
