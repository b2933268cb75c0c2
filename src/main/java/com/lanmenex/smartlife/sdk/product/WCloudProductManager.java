package com.lanmenex.smartlife.sdk.product;

import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsParentInfo;
import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.ArgProductInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDevicePanelInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.List;

/**
 * Product data: control-panel versions, function points, names and icons, voice skills.
 */
public class WCloudProductManager {

    public void fetchProductUIVersion(String productKey, WCloudHttpCallback<WCloudDevicePanelInfo> callback) {
        HttpUtils.execute(HttpUtils.service().fetchProductUIVersion(productKey), callback);
    }

    /**
     * The product catalogue: first-level categories with their second-level categories and products.
     */
    public void fetchProductList(WCloudHttpCallback<List<ArgProductInfo>> callback) {
        HttpUtils.execute(HttpUtils.service().fetchProductList(), callback);
    }

    public void fetchProductSpec(String productKey, WCloudHttpCallback<List<WCloudSpec>> callback) {
        HttpUtils.execute(HttpUtils.service().fetchProductSpec(productKey), callback);
    }

    /**
     * @param productKeys one product key or several joined with ","
     */
    public void fetchInfoByProductKey(String productKeys, WCloudHttpCallback<WCloudArrayProductSimpleInfo> callback) {
        HttpUtils.execute(HttpUtils.service().fetchInfoByProductKey(productKeys), callback);
    }

    /**
     * @param key config key, e.g. appId + "_smartSpeaker"
     */
    public void fetchVoiceSkills(String key, WCloudHttpCallback<WCloudVoiceSkillsParentInfo> callback) {
        HttpUtils.execute(HttpUtils.service().fetchVoiceSkills(key), callback);
    }
}
