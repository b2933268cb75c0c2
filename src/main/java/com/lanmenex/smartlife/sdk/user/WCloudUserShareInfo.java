package com.lanmenex.smartlife.sdk.user;

import java.io.Serializable;
import java.util.List;

/**
 * A shared device. In the "share" list: a device of mine with the accounts I share it with
 * (shared_user_list). In the "accept" list: a device shared with me; owner_name is the sharer.
 * JSON: {"device_id", "name", "icon", "product_key", "owner_name", "shared_user_list": [WCloudSharedAccountInfo]}.
 */
public class WCloudUserShareInfo implements Serializable {
    private String device_id;
    private String name;
    private String icon;
    private String product_key;
    private String owner_name;
    private List<WCloudSharedAccountInfo> shared_user_list;

    public String getDevice_id() {
        return device_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getProduct_key() {
        return product_key;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public List<WCloudSharedAccountInfo> getShared_user_list() {
        return shared_user_list;
    }
}
