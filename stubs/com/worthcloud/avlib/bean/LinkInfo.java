// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.bean;

/** A P2P link made to one device: its id and the handle the player streams through. */
public class LinkInfo {
    private final String deviceId;
    private final long linkHandler;

    public LinkInfo(String deviceId, long linkHandler) {
        this.deviceId = deviceId;
        this.linkHandler = linkHandler;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getLinkHandler() {
        return linkHandler;
    }
}
