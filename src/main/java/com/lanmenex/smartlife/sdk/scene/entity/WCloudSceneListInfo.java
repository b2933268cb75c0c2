package com.lanmenex.smartlife.sdk.scene.entity;

import java.util.List;

/**
 * The scenes of a house. JSON: {"list": [WCloudSceneInfo]}.
 */
public class WCloudSceneListInfo {
    private List<WCloudSceneInfo> list;

    public List<WCloudSceneInfo> getList() {
        return list;
    }
}
