package com.lanmenex.smartlife.common.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Data of the firmware messages on the device topic (300015 check, 300016 start, 300017
 * progress, 300018 end).
 */
public class FirmwareUpdateInfo {

    /** The version the device runs. */
    @SerializedName("current_version")
    private String currentVersion;

    /** The newest version offered to the device. */
    @SerializedName("latest_version")
    private String latestVersion;

    /** 300015: 1 when a newer version exists. 300018: 0 when the upgrade failed. */
    @SerializedName("update_status")
    private int updateStatus;

    /** 300017: upgrade progress, 0 to 100. */
    @SerializedName("upgrade_status")
    private int upgradeStatus;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }
}
