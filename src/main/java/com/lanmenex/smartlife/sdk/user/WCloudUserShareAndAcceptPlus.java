package com.lanmenex.smartlife.sdk.user;

import java.util.List;

/**
 * My shared devices and the devices shared with me.
 * JSON: {"share_list": [WCloudUserShareInfo], "accept_list": [WCloudUserShareInfo]}.
 */
public class WCloudUserShareAndAcceptPlus {
    private List<WCloudUserShareInfo> share_list;
    private List<WCloudUserShareInfo> accept_list;

    public List<WCloudUserShareInfo> getShare_list() {
        return share_list;
    }

    public List<WCloudUserShareInfo> getAccept_list() {
        return accept_list;
    }
}
