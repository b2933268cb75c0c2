/*
 * Performs the network login and reports its outcome as a ViewState. The model is built around a
 * UserRepository backed by a remote user data source and the app database. On success it stores
 * the token and user name, starts binding the account's uid with the application, and reports
 * success. On failure it passes the HTTP error code and message on as an error state.
 * getServerInfo turns the stored server region into a ServerInfo, using the same array indices as
 * ChooseServerModel but with resources from the given Context.
 */
package com.lanmenex.smartlife.login;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.login.data.ServerInfo;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

public class LoginModel extends BaseModel {

    private final UserRepository mRepository;


    public LoginModel(Application application) {
        super(application);
        UserDataSourceImpl userDataSource = new UserDataSourceImpl();
        AppDatabase database = AppDatabase.getInstance(application);
        mRepository = new UserRepository(userDataSource, database);
    }

    public void login(String userName, String password, OnViewStateCallback<ArgAuthorization> callback) {
        // request

        mRepository.login(userName, password, new AuthProviderListener<ArgAuthorization>() {
            @Override
            public void argHttpSuccessCallback(ArgAuthorization authorization) {
                // Token and user name are stored before the success callback runs.
                saveTokenInfo(authorization).saveUserName(userName);

                // The binding result is only logged; success is reported right after the call,
                // independent of whether the binding succeeds.
                SmartLifeApplication.getMainApplication().bindAccount(authorization.getUid(), new WCloudHttpCallback<String>() {
                    @Override
                    public void argHttpSuccessCallback(String result) {
                        LogUtils.d("alipush: bind success");
                    }

                    @Override
                    public void argHttpFailureCallback(WCloudHTTPError errorInfo) {
                        LogUtils.d("alipush: bind fail");
                    }
                });
                callback.onCallback(ViewState.ofSuccess(authorization));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError errorInfo) {
                // The SDK error's code and message are copied into the view state, which is how
                // LoginActivity can match specific codes.
                callback.onCallback(ViewState.ofError(errorInfo.getErrorCode(), errorInfo.getErrorMsg()));
            }
        });
    }

    public ServerInfo getServerInfo(Context context) {
        final String desp;
        WCloudSystemSettings.ServiceLocation location;
        int loc = getServerLocation();
        // 0 means no saved region, so CN is used; otherwise the saved value is mapped back to its
        // region.
        if (loc != 0) {
            location = WCloudSystemSettings.ServiceLocation.getByValue(loc);
        } else {
            location = WCloudSystemSettings.ServiceLocation.CN;
        }

        final String[] locations = context.getResources()
                .getStringArray(R.array.login_server_list);
        // The index order must match login_server_list: for example, a saved US region returns
        // locations[1].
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
