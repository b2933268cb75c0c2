/*
 * Builds and caches one Retrofit CommonService client for either the user service or the scene
 * service, plus the ArgNetConnectivity used for reachability. userServiceClient keeps one static
 * instance and reuses it only while its base URL matches the requested port. Otherwise it builds a
 * new client whose OkHttp stack signs each request and, if settings enable it, refreshes tokens.
 * The monitoring methods need an instance from userServiceClient.
 */
package com.lanmenex.smartlife.sdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.network.callback.NetworkReachabilityStatusCallback;
import com.lanmenex.smartlife.sdk.network.interceptor.RefreshTokenInterceptor;
import com.lanmenex.smartlife.sdk.network.interceptor.SecureSignInterceptor;
import com.lanmenex.smartlife.sdk.network.service.CommonService;
import com.lanmenex.smartlife.sdk.utils.WCloudSystemUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WCloudHTTPClient {
    /**
     * Single shared client, replaced whenever another port is requested; callers holding an older
     * reference keep its service and connectivity helper.
     */
    public static WCloudHTTPClient _WCloudHTTPClient;
    public CommonService serverInstance;
    /**
     * Only userServiceClient sets this, so on an instance made with new it stays null and the
     * monitoring methods throw NullPointerException.
     */
    private ArgNetConnectivity netconnectivity;
    public String baseUrl;
    private String TAG = this.getClass().getSimpleName() + "===";


    public enum ServerPort {
        MAIN,
        SCENE,
    }

    public void startMonitorNetwork(Context context, NetworkReachabilityStatusCallback callback) {
        netconnectivity.startMonitoring(context, callback);
    }

    public boolean getNetworkReachabilityStatus() {
        return netconnectivity.isReachable();
    }

    public static WCloudHTTPClient userServiceClient(ServerPort serverPort) {
        WCloudSystemSettings systemSettings = WCloudSessionManager.sharedInstance().systemSettings;
        if (_WCloudHTTPClient != null) {
            boolean isUseCurrentCache = false;
            // Reuse needs the stored URL, which is Retrofit's string form of the base URL, to
            // equal the settings URL exactly; alternating MAIN and SCENE rebuilds the client on
            // every call.
            if (TextUtils.equals(_WCloudHTTPClient.baseUrl, WCloudSystemUtils.userServiceBaseUrl(systemSettings)) && serverPort == ServerPort.MAIN) {
                isUseCurrentCache = true;
            } else if (TextUtils.equals(_WCloudHTTPClient.baseUrl, WCloudSystemUtils.sceneServiceBaseUrl(systemSettings)) && serverPort == ServerPort.SCENE) {
                isUseCurrentCache = true;
            }
            if (isUseCurrentCache) {
                return _WCloudHTTPClient;
            }
        }
        _WCloudHTTPClient = new WCloudHTTPClient();
        _WCloudHTTPClient.netconnectivity = new ArgNetConnectivity(systemSettings.context);
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new SecureSignInterceptor());
        // Added after the signer, so OkHttp runs signing first on the way out.
        if (systemSettings.isAutoRefreshToken) {
            builder.addInterceptor(new RefreshTokenInterceptor(WCloudSessionManager.sharedInstance().getTokenRefreshListener()));
        }
        OkHttpClient okHttpClient = builder.build();
        // SCENE takes the scene URL; MAIN takes the user-service URL.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(serverPort == ServerPort.SCENE ? WCloudSystemUtils.sceneServiceBaseUrl(systemSettings) : WCloudSystemUtils.userServiceBaseUrl(systemSettings)).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        _WCloudHTTPClient.serverInstance = retrofit.create(CommonService.class);
        _WCloudHTTPClient.baseUrl = retrofit.baseUrl().toString();

        return _WCloudHTTPClient;
    }


    public ArgNetConnectivity getConnectivity() {
        return netconnectivity;
    }


}
