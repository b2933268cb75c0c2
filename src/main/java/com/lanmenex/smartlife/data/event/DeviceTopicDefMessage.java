package com.lanmenex.smartlife.data.event;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A topic message whose data is a JSON object built one property at a time.
 */
public class DeviceTopicDefMessage extends DeviceTopicMessage<Map<String, Object>> {

    public DeviceTopicDefMessage(int command, String deviceId) {
        super(command, deviceId);
        setData(new LinkedHashMap<>());
    }

    public DeviceTopicDefMessage addProperty(String key, Object value) {
        getData().put(key, value);
        return this;
    }
}
