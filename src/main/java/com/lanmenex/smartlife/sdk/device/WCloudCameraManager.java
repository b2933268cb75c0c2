package com.lanmenex.smartlife.sdk.device;

import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnDailyCount;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;
import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.Map;

/**
 * Camera data kept in the cloud: alarms, alarm counts per day, cloud recordings and the
 * cloud-storage service.
 */
public class WCloudCameraManager {

    /**
     * @param query e.g. date ("yyyy-MM-dd"), page_num, page_size
     */
    public void fetchCameraWarnInfo(String deviceId, Map<String, Object> query, WCloudHttpCallback<WCloudCameraWarnInfo> callback) {
        HttpUtils.execute(HttpUtils.service().fetchCameraWarnInfo(deviceId, query), callback);
    }

    /**
     * @param query e.g. month ("yyyy-MM")
     */
    public void getCameraWarnDailyNum(String deviceId, Map<String, Object> query, WCloudHttpCallback<WCloudCameraWarnDailyCount> callback) {
        HttpUtils.execute(HttpUtils.service().fetchCameraWarnDailyNum(deviceId, query), callback);
    }

    /**
     * @param query e.g. device_id, date ("yyyy-MM-dd")
     */
    public void fetchCameraCloudBackInfo(Map<String, Object> query, WCloudHttpCallback<WCloudCameraCloudBackInfo> callback) {
        HttpUtils.execute(HttpUtils.service().fetchCameraCloudBackInfo(query), callback);
    }

    public void getCameraCloudStatus(String deviceId, WCloudHttpCallback<WCloudCameraCloudStatus> callback) {
        HttpUtils.execute(HttpUtils.service().fetchCameraCloudStatus(deviceId), callback);
    }

    /**
     * @param body e.g. device_id
     */
    public void openCameraCloud(Map<String, Object> body, WCloudHttpCallback<Object> callback) {
        HttpUtils.execute(HttpUtils.service().openCameraCloud(body), callback);
    }
}
