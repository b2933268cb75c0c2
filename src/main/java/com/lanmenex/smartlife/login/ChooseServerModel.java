/*
 * Supplies the server regions the user can pick and stores the pick. Regions CN, US, EU and INDIA
 * are paired with entries 0 to 3 of the login_server_list string array, plus CN_TEST at index 4
 * when testing. Choosing a server copies that region's app id, key and secret into the SDK session
 * settings and saves the region's value. getServerInfo reads the saved value back, treating 0 as
 * nothing saved and falling back to CN.
 */
package com.lanmenex.smartlife.login;

import android.app.Application;

import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.login.data.ServerInfo;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;

import java.util.ArrayList;
import java.util.List;

public class ChooseServerModel extends BaseModel {


    public ChooseServerModel(Application application) {
        super(application);
    }

    public List<ServerInfo> getServerList(boolean isTest) {
        List<ServerInfo> result = new ArrayList<>();
        // The array order has to match the region order used here and in getServerInfo: it needs
        // at least four entries, and five when isTest is true.
        String[] servers = mApplication.getResources().getStringArray(R.array.login_server_list);
        result.add(new ServerInfo(WCloudSystemSettings.ServiceLocation.CN, servers[0]));
        result.add(new ServerInfo(WCloudSystemSettings.ServiceLocation.US, servers[1]));
        result.add(new ServerInfo(WCloudSystemSettings.ServiceLocation.EU, servers[2]));
        result.add(new ServerInfo(WCloudSystemSettings.ServiceLocation.INDIA, servers[3]));
        if (isTest) {
            result.add(new ServerInfo(WCloudSystemSettings.ServiceLocation.CN_TEST, servers[4]));
        }
        return result;
    }

    public void setCurrentServer(ServerInfo serverInfo) {
        // A null pick or a pick without a region returns without changing any settings.
        if (serverInfo == null || serverInfo.getType() == null) return;
        final WCloudSystemSettings.ServiceLocation location = serverInfo.getType();
        // The region's credentials are written into the session's settings object, which is then
        // passed back through configSystemSetting to apply it.
        WCloudSystemSettings systemSettings = SmartLifeApplication.getMainApplication().argSessionManager.getSystemSettings();
        systemSettings.serviceLocation = location;
        systemSettings.appId = location.getAppId();
        systemSettings.appKey = location.getAppKey();
        systemSettings.appSecret = location.getAppSecret();
        SmartLifeApplication.getMainApplication().argSessionManager.configSystemSetting(systemSettings);
        SmartLifeApplication.getMainApplication().APP_ID = location.getAppId();
        // Saving the region value lets getServerInfo restore this choice later.
        saveServerLocation(serverInfo.getType().getValue());
    }

    public ServerInfo getServerInfo() {
        final String desp;
        WCloudSystemSettings.ServiceLocation location;
        int loc = getServerLocation();
        // A stored 0 means no region was saved, so CN is used.
        if (loc != 0) {
            location = WCloudSystemSettings.ServiceLocation.getByValue(loc);
        } else {
            location = WCloudSystemSettings.ServiceLocation.CN;
        }

        final String[] locations = mApplication.getResources()
                .getStringArray(R.array.login_server_list);
        // Uses the same indices as getServerList, so for example a saved EU region shows
        // locations[2]; CN and any region not listed fall to index 0.
        switch (location) {
            case CN_TEST:
                desp = locations[4];
                break;
            case INDIA:
                desp = locations[3];
                break;
            case EU:
                desp = locations[2];
                break;
            case US:
                desp = locations[1];
                break;
            case CN:
            default:
                desp = locations[0];
                break;
        }

        return new ServerInfo(location, desp);
    }
}
