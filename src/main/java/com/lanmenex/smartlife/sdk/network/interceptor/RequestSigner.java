package com.lanmenex.smartlife.sdk.network.interceptor;

import com.lanmenex.smartlife.sdk.WCloudSessionManager;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.FormBody;

/**
 * Computes the "sn" request signature.
 * <p>
 * Rule: take every signed parameter (the map's entries, plus the fields of a form body when one
 * is given), sort them by name (String order), join them as {@code name=value} with {@code &},
 * and sign that UTF-8 string with HMAC-SHA256 keyed by the app secret of the current settings
 * ({@code WCloudSystemSettings.appSecret}, UTF-8; "" when unset). The signature is the digest in
 * lower-case hex.
 * <p>
 * For a request, BaseInterceptor signs: {@code app_key}, {@code ts}, {@code Authorization}
 * ("Bearer &lt;token&gt;", only when it is sent) and {@code body} (the raw JSON body, only for a
 * non-empty application/json body). Example: app_key=K, ts=1700000000, no token, no body gives
 * HMAC-SHA256(secret, "app_key=K&ts=1700000000").
 */
class RequestSigner {

    static String signByFormBody(FormBody formBody, Map<String, Object> params) {
        TreeMap<String, String> sorted = new TreeMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                sorted.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        if (formBody != null) {
            for (int i = 0; i < formBody.size(); i++) {
                sorted.put(formBody.name(i), formBody.value(i));
            }
        }
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        String secret = WCloudSessionManager.sharedInstance().systemSettings.appSecret;
        return hmacSha256(secret == null ? "" : secret, content.toString());
    }

    private static String hmacSha256(String key, String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // An empty key is not allowed by SecretKeySpec; HMAC pads keys with zeros, so one zero
            // byte signs the same as an empty key.
            byte[] keyBytes = key.isEmpty() ? new byte[1] : key.getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
            byte[] digest = mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }
}
