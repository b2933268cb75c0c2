package com.lanmenex.smartlife.sdk.product.entity;

/**
 * Name and icon of a product. JSON: {"product_key", "product_name", "product_icon"}.
 */
public class WCloudProductSimpleInfo {
    private String product_key;
    private String product_name;
    private String product_icon;

    public String getProduct_key() {
        return product_key;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_icon() {
        return product_icon;
    }
}
