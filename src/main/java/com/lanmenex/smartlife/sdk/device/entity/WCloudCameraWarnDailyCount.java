package com.lanmenex.smartlife.sdk.device.entity;

import java.util.List;
import java.util.Map;

/**
 * Alarm counts of a camera per day. JSON: {"list": [{"date" ("yyyy-MM-dd"), "count"}]}.
 */
public class WCloudCameraWarnDailyCount {
    private List<Map<String, Object>> list;

    public List<Map<String, Object>> getList() {
        return list;
    }
}
