package com.lanmenex.smartlife.common.widget.videoview;

/**
 * What a P2P play needs: the device, its password, the channel, the link and, for an SD-card
 * recording, the file name.
 */
public class DeviceVideo {
    private String deviceUUID;
    private String devicePwd;
    private String fileName;
    private int chanel;
    private long linkHandler;

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public void setDevicePwd(String devicePwd) {
        this.devicePwd = devicePwd;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getChanel() {
        return chanel;
    }

    public void setChanel(int chanel) {
        this.chanel = chanel;
    }

    public long getLinkHandler() {
        return linkHandler;
    }

    public void setLinkHandler(long linkHandler) {
        this.linkHandler = linkHandler;
    }
}
