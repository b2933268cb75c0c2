package com.lanmenex.smartlife.sdk.product.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The newest control-panel (React Native bundle) of a product. Also the element of the app's
 * bundled asset included/modules.json.
 * JSON: {"product_key", "version", "file_url" (zip URL or asset path), "mobile_os" ("1" Android,
 * "2" iOS)}.
 */
public class WCloudDevicePanelInfo {
    @SerializedName("product_key")
    private String productKey;
    @SerializedName("version")
    private String version;
    @SerializedName("file_url")
    private String fileUrl;
    @SerializedName("mobile_os")
    private String mobileOS;

    public String getProductKey() {
        return productKey;
    }

    public String getVersion() {
        return version;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getMobileOS() {
        return mobileOS;
    }
}
