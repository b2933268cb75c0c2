/*
 * Sends POST requests through an OkHttp client that holds only SecureSignInterceptor to an
 * HttpServer that records the headers of the last request. setUp gives the session manager
 * singleton an app key, a secret, a language and tokens, and the tests compare the received
 * headers with values recomputed here, including an HMAC-SHA256 signature over the signed fields.
 * tearDown stops the server and clears the authorization so that later tests see no token.
 */
package com.lanmenex.smartlife.sdk.network.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Signing and token rules of the requests the app sends: what reaches a real HTTP server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SecureSignInterceptorTest {
    private HttpServer server;
    /**
     * Written on the server's thread before the response is sent, and read only after execute()
     * returns.
     */
    private final AtomicReference<Headers> received = new AtomicReference<>();
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new SecureSignInterceptor()).build();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which send() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.set(exchange.getRequestHeaders());
            // A length of -1 sends the response with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        WCloudSystemSettings settings = new WCloudSystemSettings();
        settings.appKey = "key-1";
        settings.appSecret = "secret-1";
        settings.languageType = WCloudSystemSettings.ArgLanguageType.ArgLanguageType_CN;
        // The CN language type appears in requests as the "lan" header "zh_CN".
        WCloudSessionManager.sharedInstance().configSystemSetting(settings);
        ArgAuthorization auth = new ArgAuthorization();
        auth.setAccessToken("access-1");
        auth.setRefreshToken("refresh-1");
        WCloudSessionManager.sharedInstance().configAuthorization(auth);
    }

    @After
    public void tearDown() {
        server.stop(0);
        WCloudSessionManager.sharedInstance().configAuthorization(null);
    }

    @Test
    public void jsonRequestIsSignedWithAppSecretOverSortedHeadersAndBody() throws Exception {
        String body = "{\"phone\":\"13800000000\"}";
        Headers headers = send("/api/v1/user/get", body);

        assertEquals("key-1", headers.getFirst("app_key"));
        assertEquals("zh_CN", headers.getFirst("lan"));
        assertEquals("Bearer access-1", headers.getFirst("Authorization"));
        String ts = headers.getFirst("ts");
        // ts is in seconds and must be within 60 s of now.
        assertTrue(Math.abs(Long.parseLong(ts) - System.currentTimeMillis() / 1000) < 60);
        // The signed text joins the Authorization, app_key, body and ts fields as name=value pairs
        // with '&' in name order ('A' sorts before lower-case letters), with the JSON body exactly
        // as sent.
        assertEquals(hmac("secret-1", "Authorization=Bearer access-1&app_key=key-1&body=" + body + "&ts=" + ts),
                headers.getFirst("sn"));
    }

    @Test
    public void refreshPathCarriesRefreshTokenAndNoTokenMeansNoAuthorization() throws Exception {
        // On the refresh path the refresh token replaces the access token, and the empty body
        // leaves "body" out of the signed text.
        Headers refresh = send("/api/v1/user/refresh_token", "");
        assertEquals("Bearer refresh-1", refresh.getFirst("Authorization"));
        assertEquals(hmac("secret-1", "Authorization=Bearer refresh-1&app_key=key-1&ts=" + refresh.getFirst("ts")),
                refresh.getFirst("sn"));

        // With no authorization there is no Authorization header, and the signature covers only
        // app_key and ts.
        WCloudSessionManager.sharedInstance().configAuthorization(null);
        Headers anonymous = send("/api/v1/user/login", "");
        // Both checks together show the header is absent, not merely empty.
        assertFalse(anonymous.containsKey("Authorization"));
        assertNull(anonymous.getFirst("Authorization"));
        assertEquals(hmac("secret-1", "app_key=key-1&ts=" + anonymous.getFirst("ts")), anonymous.getFirst("sn"));
    }

    private Headers send(String path, String json) throws Exception {
        Request request = new Request.Builder()
                .url("http://127.0.0.1:" + server.getAddress().getPort() + path)
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json))
                .build();
        // Closing the response releases the connection; the status must be 200.
        try (Response response = client.newCall(request).execute()) {
            assertEquals(200, response.code());
        }
        return received.get();
    }

    /**
     * Returns HMAC-SHA256 as lower-case hex with two digits per byte, so a byte of 0x0a gives
     * "0a".
     */
    private static String hmac(String secret, String content) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(content.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
