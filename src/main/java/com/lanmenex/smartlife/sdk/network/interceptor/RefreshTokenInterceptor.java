package com.lanmenex.smartlife.sdk.network.interceptor;

import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.listener.TokenRefreshListener;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.network.entity.WCloudResponse;
import com.lanmenex.smartlife.sdk.network.service.ServerUrl;

import java.io.IOException;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * When the server answers HTTP 401 (access token no longer valid) to a request made with a
 * token, this interceptor asks {@link ServerUrl#USER_TOKEN_REFRESH} for new tokens (the request
 * carries the refresh token, see BaseInterceptor), hands them to the listener, and sends the
 * original request once more with the new access token.
 */
public class RefreshTokenInterceptor extends BaseInterceptor {
    private static final Type AUTH_RESPONSE = new TypeToken<WCloudResponse<ArgAuthorization>>() {
    }.getType();

    private final TokenRefreshListener listener;

    public RefreshTokenInterceptor(TokenRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(convertRequest(request));
        ArgAuthorization authorization = WCloudSessionManager.sharedInstance().getAuthorization();
        if (response.code() != 401 || authorization == null || authorization.getRefreshToken() == null
                || ServerUrl.USER_TOKEN_REFRESH.equals(request.url().encodedPath())) {
            return response;
        }
        ArgAuthorization refreshed = refresh(chain, request.url());
        if (refreshed == null) {
            return response;
        }
        response.close();
        return chain.proceed(convertRequest(request));
    }

    /**
     * @return the new authorization, already given to the listener; null when the refresh failed
     */
    private synchronized ArgAuthorization refresh(Chain chain, HttpUrl url) throws IOException {
        HttpUrl refreshUrl = url.newBuilder(ServerUrl.USER_TOKEN_REFRESH).build();
        Request refreshRequest = new Request.Builder()
                .url(refreshUrl)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), "{}"))
                .build();
        try (Response refreshResponse = chain.proceed(convertRequest(refreshRequest))) {
            ResponseBody body = refreshResponse.body();
            if (!refreshResponse.isSuccessful() || body == null) {
                return null;
            }
            WCloudResponse<ArgAuthorization> envelope = GSON.fromJson(body.string(), AUTH_RESPONSE);
            if (envelope == null || !envelope.isSuccess() || envelope.getData() == null) {
                return null;
            }
            if (listener != null) {
                listener.onTokenRefreshed(envelope.getData());
            }
            return envelope.getData();
        }
    }
}
