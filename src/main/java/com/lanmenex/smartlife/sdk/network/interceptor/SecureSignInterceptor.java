package com.lanmenex.smartlife.sdk.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the common headers and the "sn" signature to every request.
 */
public class SecureSignInterceptor extends BaseInterceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(convertRequest(chain.request()));
    }
}
