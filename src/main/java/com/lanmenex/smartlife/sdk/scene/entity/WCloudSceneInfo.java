package com.lanmenex.smartlife.sdk.scene.entity;


/**
 * A scene of a house. JSON: {"scene_id", "name", "type" ("manual" or "auto"), "enable" (1 on, 0 off; auto scenes), "icon"}.
 */
public class WCloudSceneInfo {
    private String scene_id;
    private String name;
    private String type;
    private int enable;
    private String icon;

    public String getScene_id() {
        return scene_id;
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

    public String getIcon() {
        return icon;
    }
}
