/*
 * Wrapper holding the name-and-icon entries that fetchInfoByProductKey returns, under the single
 * key list.
 */
package com.lanmenex.smartlife.sdk.product.entity;

import java.util.List;

/**
 * JSON: {"list": [WCloudProductSimpleInfo]}.
 */
public class WCloudArrayProductSimpleInfo {
    private List<WCloudProductSimpleInfo> list;

    public List<WCloudProductSimpleInfo> getList() {
        return list;
    }
}
