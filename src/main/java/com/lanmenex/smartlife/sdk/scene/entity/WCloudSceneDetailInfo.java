package com.lanmenex.smartlife.sdk.scene.entity;

import java.util.List;
import java.util.Map;

/**
 * A scene with its conditions and actions. JSON: {"scene_id", "house_id", "name", "type", "enable", "conditions": [{"device_id", "identifier", "operator", "value"}], "actions": [{"device_id", "identifier", "value"}]}.
 */
public class WCloudSceneDetailInfo {
    private String scene_id;
    private int house_id;
    private String name;
    private String type;
    private int enable;
    private List<Map<String, Object>> conditions;
    private List<Map<String, Object>> actions;

    public String getScene_id() {
        return scene_id;
    }

    public int getHouse_id() {
        return house_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getEnable() {
        return enable;
    }

    public List<Map<String, Object>> getConditions() {
        return conditions;
    }

    public List<Map<String, Object>> getActions() {
        return actions;
    }
}
