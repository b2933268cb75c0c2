package com.lanmenex.smartlife.login.data;

import com.lanmenex.smartlife.sdk.WCloudSystemSettings;

/**
 * One entry of the server list: the service location and the label shown for it.
 */
public class ServerInfo {
    private final WCloudSystemSettings.ServiceLocation type;
    private final String desp;

    public ServerInfo(WCloudSystemSettings.ServiceLocation type, String desp) {
        this.type = type;
        this.desp = desp;
    }

    public WCloudSystemSettings.ServiceLocation getType() {
        return type;
    }

    public String getDesp() {
        return desp;
    }
}
