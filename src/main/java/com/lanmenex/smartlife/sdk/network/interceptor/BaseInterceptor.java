/*
 * Rewrites an outgoing OkHttp request so it carries the app key, language, timestamp, an optional
 * bearer token and a signature, for subclasses to apply. convertRequest sets each header while
 * collecting the signed values into one map, then signs that map and returns a new request.
 */
package com.lanmenex.smartlife.sdk.network.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.network.GsonTypeAdapter;
import com.lanmenex.smartlife.sdk.network.HttpUtils;
import com.lanmenex.smartlife.sdk.network.service.ServerUrl;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

public abstract class BaseInterceptor implements Interceptor {

    /**
     * Shared with subclasses; values of type Map<String, Object> go through GsonTypeAdapter.
     */
    protected final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(new TypeToken<Map<String, Object>>() {
            }.getType(), new GsonTypeAdapter())
            .create();

    protected Request convertRequest(Request originRequest) {
        Request.Builder newRequestBuilder = originRequest.newBuilder();

        /**
         * Headers
         */
        newRequestBuilder.removeHeader("app_key");
        newRequestBuilder.removeHeader("lan");
        newRequestBuilder.removeHeader("ts");
        newRequestBuilder.removeHeader("sn");
        newRequestBuilder.removeHeader("Authorization");

        // The five headers are removed first, so a request passing through again, such as a retry,
        // keeps one value each.
        newRequestBuilder.addHeader("app_key", WCloudSessionManager.sharedInstance().systemSettings.appKey);
        newRequestBuilder.addHeader("lan", WCloudSessionManager.sharedInstance().systemSettings.languageType == WCloudSystemSettings.ArgLanguageType.ArgLanguageType_CN ? "zh_CN" : "en");
        // Whole seconds since the epoch: 12345 ms becomes "12".
        final String timestamp = System.currentTimeMillis() / 1000 + "";
        newRequestBuilder.addHeader("ts", timestamp);
        final String requestBodyStr = HttpUtils.requestBody2String(originRequest.body());
        /**
         * Generate Sign
         */
        Map<String, Object> commonBodyMap = new HashMap<>();
        // The body is signed only when it is non-empty and typed application/json; form or
        // multipart bodies stay out of the signature.
        if (!TextUtils.isEmpty(requestBodyStr) && TextUtils.equals(originRequest.body().contentType().type(), "application")
                && TextUtils.equals(originRequest.body().contentType().subtype(), "json")) {
            commonBodyMap.put("body", requestBodyStr);
        }
        commonBodyMap.put("app_key", WCloudSessionManager.sharedInstance().systemSettings.appKey);
        commonBodyMap.put("ts", timestamp);

        ArgAuthorization authorization = WCloudSessionManager.sharedInstance().getAuthorization();
        // A token is sent when either token is non-empty; on any path except the refresh path it
        // is the access token, even if only the refresh token is set.
        if (authorization != null && (!TextUtils.isEmpty(authorization.getAccessToken()) || !TextUtils.isEmpty(authorization.getRefreshToken()))) {
            String authorizationValue = authorization.getAccessToken();
            // Compared against the full URL path, so only an exact match sends the refresh token.
            if (TextUtils.equals(ServerUrl.USER_TOKEN_REFRESH, originRequest.url().url().getPath())) {
                authorizationValue = authorization.getRefreshToken();
            }

            newRequestBuilder.addHeader("Authorization", "Bearer " + authorizationValue);
            commonBodyMap.put("Authorization", "Bearer " + authorizationValue);
        }

        // The signature covers the same app_key, ts and Authorization values sent as headers.
        String sign = RequestSigner.signByFormBody(null, commonBodyMap);
        newRequestBuilder.addHeader("sn", sign);

        return newRequestBuilder.build();
    }
}
