/*
 * Thin view model that passes the server-list, selection and current-server calls straight to
 * ChooseServerModel; it keeps no state of its own.
 */
package com.lanmenex.smartlife.login;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.login.data.ServerInfo;

import java.util.List;

public class ChooseServerViewModel extends BaseViewModel<ChooseServerModel> {


    public ChooseServerViewModel(Application application, ChooseServerModel model) {
        super(application, model);
    }

    public List<ServerInfo> getServerList(boolean isTest) {
        return mModel.getServerList(isTest);
    }

    public void setCurrentServer(ServerInfo serverInfo) {
        mModel.setCurrentServer(serverInfo);
    }

    public ServerInfo getCurrentServer() {
        return mModel.getServerInfo();
    }
}
