/*
 * Each method builds one request on HttpUtils.sceneService() and passes it, with the caller's
 * callback, to HttpUtils.execute, so results come back only through that callback. No state is
 * kept between calls, so scene requests can be made in any order.
 */
package com.lanmenex.smartlife.sdk.scene;

import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;

/**
 * Scenes of a house, served by the scene service.
 */
public class WCloudSceneManager {

    public void fetchSceneList(int houseId, WCloudHttpCallback<WCloudSceneListInfo> callback) {
        HttpUtils.execute(HttpUtils.sceneService().fetchSceneList(houseId), callback);
    }

    public void fetchSceneDetailInfo(String sceneId, WCloudHttpCallback<WCloudSceneDetailInfo> callback) {
        HttpUtils.execute(HttpUtils.sceneService().fetchSceneDetail(sceneId), callback);
    }

    /**
     * Runs a manual scene now.
     */
    public void executeScene(String sceneId, WCloudHttpCallback<Object> callback) {
        // The scene id picks the scene; the body is HttpUtils.params() called with no pairs.
        HttpUtils.execute(HttpUtils.sceneService().executeScene(sceneId, HttpUtils.params()), callback);
    }

    /**
     * @param enable 1 turns an automatic scene on, 0 off
     */
    public void enableScene(String sceneId, int enable, WCloudHttpCallback<Object> callback) {
        // IntelligentFragment passes the opposite of the scene's stored enable value here.
        HttpUtils.execute(HttpUtils.sceneService().enableScene(sceneId, HttpUtils.params("enable", enable)), callback);
    }
}
