/*
 * Resolves cloud endpoint base URLs from a settings object's service type and location. Four
 * static maps hold the user, scene, OSS and websocket URLs. They are filled once in static blocks
 * when the class loads and are not written anywhere else, under keys that key() builds as
 * "<type>.<location>". Each public lookup builds that key, returns the mapped URL, and throws
 * IllegalArgumentException when the pair is missing. The user and scene lookups first return the
 * smartlife.cloud.url system property whenever it is set.
 */
package com.lanmenex.smartlife.sdk.utils;

import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings.ServiceLocation;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings.ServiceType;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class WCloudSystemUtils {
    private final static String URL_KEY_TEMPLATE = "%s.%s";
    /**
     * Base URLs for the user service, each ending in a slash. Every location put here has both a
     * Field and a Development entry.
     */
    private final static Map<String, String> __userServiceBaseUrl = new HashMap<>();
    private final static Map<String, String> __sceneServiceBaseUrl = new HashMap<>();
    /**
     * Only CN and US are put into this map, so oSSServiceBaseUrl throws for every other location.
     */
    private final static Map<String, String> __oSSServiceURLMap = new HashMap<>();
    static {
        final String CN_RELEASE_URL = "https://api-life.smarthome-a.example/";
        final String US_RELEASE_URL = "https://api-life.smarthome-b.example/";
        final String CN_TEST_URL = "http://api-life-test.smarthome-a.example/";
        final String EU_RELEASE_URL = "https://api-life-eu.smarthome-b.example/";

        // UserService Base URL

        // Production and development share the same URL for each location
        __userServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.CN), CN_RELEASE_URL);
        __userServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.CN), CN_RELEASE_URL);
        __userServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.US), US_RELEASE_URL);
        __userServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.US), US_RELEASE_URL);
        // INDIA has no host of its own in this table and resolves to the US release URL for both
        // types.
        __userServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.INDIA), US_RELEASE_URL);
        __userServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.INDIA), US_RELEASE_URL);
        __userServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.CN_TEST), CN_TEST_URL);
        __userServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.CN_TEST), CN_TEST_URL);
        __userServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.EU), EU_RELEASE_URL);
        __userServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.EU), EU_RELEASE_URL);
        // AIRMATE_TEST reuses the CN test URL and AIRMATE the CN release URL.
        __userServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.AIRMATE_TEST), CN_TEST_URL);
        __userServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.AIRMATE_TEST), CN_TEST_URL);
        __userServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.AIRMATE), CN_RELEASE_URL);
        __userServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.AIRMATE), CN_RELEASE_URL);


        // SceneService Base URL

        final String CN_RELEASE_SCENE_URL = "https://api-life-scene.smarthome-a.example/";
        final String US_RELEASE_SCENE_URL = "https://api-life-scene.smarthome-b.example/";
        final String CN_TEST_SCENE_URL = "http://api-life-scene-test.smarthome-a.example/";
        final String EU_RELEASE_SCENE_URL = "https://api-life-scene-eu.smarthome-b.example/";
        // Production and Development
        __sceneServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.CN), CN_RELEASE_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.CN), CN_RELEASE_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.US), US_RELEASE_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.US), US_RELEASE_SCENE_URL);
        // The scene table repeats the user table's location mapping: INDIA goes to the US host,
        // and the two AIRMATE locations go to the CN test and CN release hosts.
        __sceneServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.INDIA), US_RELEASE_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.INDIA), US_RELEASE_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.CN_TEST), CN_TEST_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.CN_TEST), CN_TEST_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.EU), EU_RELEASE_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.EU), EU_RELEASE_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.AIRMATE_TEST), CN_TEST_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.AIRMATE_TEST), CN_TEST_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Field, ServiceLocation.AIRMATE), CN_RELEASE_SCENE_URL);
        __sceneServiceBaseUrl.put(key(ServiceType.Development, ServiceLocation.AIRMATE), CN_RELEASE_SCENE_URL);

        // OSS Service URL

        // Production and Development
        __oSSServiceURLMap.put(key(ServiceType.Field, ServiceLocation.CN), "http://203.0.113.10/");
        __oSSServiceURLMap.put(key(ServiceType.Development, ServiceLocation.CN), "http://203.0.113.10/");
        __oSSServiceURLMap.put(key(ServiceType.Field, ServiceLocation.US), "http://192.168.0.51:8080/");
        __oSSServiceURLMap.put(key(ServiceType.Development, ServiceLocation.US), "http://192.168.0.51:8080/");

    }

    /**
     * Websocket URLs carry no trailing slash, unlike the other three tables. AIRMATE and
     * AIRMATE_TEST have no entry here, so websocketServiceBaseUrl throws for them.
     */
    private final static Map<String, String> _websocketBaseUrl = new HashMap<>();
    static {
        final String CN_TEST_WEBSOCKET = "http://api-life-msg-test.smarthome-a.example";
        final String US_RELEASE_WEBSOCKET = "http://us-release-ws.example";
        final String US_TEST_BASE_URL = "http://us-test-ws.example";
        // INDIA and EU point at the same hosts as the US and EU user service URLs, without the
        // trailing slash.
        final String INDIA_RELEASE_WEBSOCKET = "https://api-life.smarthome-b.example";
        final String EU_RELEASE_WEBSOCKET = "https://api-life-eu.smarthome-b.example";

        // CN uses the test websocket server for both service types
        _websocketBaseUrl.put(key(ServiceType.Field, ServiceLocation.CN), CN_TEST_WEBSOCKET);
        _websocketBaseUrl.put(key(ServiceType.Development, ServiceLocation.CN), CN_TEST_WEBSOCKET);

        _websocketBaseUrl.put(key(ServiceType.Field, ServiceLocation.CN_TEST), CN_TEST_WEBSOCKET);
        _websocketBaseUrl.put(key(ServiceType.Development, ServiceLocation.CN_TEST), CN_TEST_WEBSOCKET);

        _websocketBaseUrl.put(key(ServiceType.Field, ServiceLocation.US), US_RELEASE_WEBSOCKET);
        // US is the only location whose two service types differ here: Field gets the release
        // server and Development the test server.
        _websocketBaseUrl.put(key(ServiceType.Development, ServiceLocation.US), US_TEST_BASE_URL);

        _websocketBaseUrl.put(key(ServiceType.Field, ServiceLocation.INDIA), INDIA_RELEASE_WEBSOCKET);
        _websocketBaseUrl.put(key(ServiceType.Development, ServiceLocation.INDIA), INDIA_RELEASE_WEBSOCKET);

        _websocketBaseUrl.put(key(ServiceType.Field, ServiceLocation.EU), EU_RELEASE_WEBSOCKET);
        _websocketBaseUrl.put(key(ServiceType.Development, ServiceLocation.EU), EU_RELEASE_WEBSOCKET);
    }

    /**
     * Return base URL for user service for specified settings
     *
     * @param settings Cloud system settings
     * @return User service base URL with trailing slash
     */
    public static String userServiceBaseUrl(WCloudSystemSettings settings) {
        // A null settings or a null serviceType fails with NullPointerException inside key(),
        // before the lookup runs. The property smartlife.cloud.url (unset by default) points
        // the app at the cloud stand-in on this machine, e.g. "http://127.0.0.1:8080/".
        if (System.getProperty("smartlife.cloud.url") != null) return System.getProperty("smartlife.cloud.url");
        // Reached only when the property is unset. For example, Development with EU builds
        // "Development.EU" and returns the EU release URL.
        String baseUrl = __userServiceBaseUrl.get(key(settings.serviceType, settings.serviceLocation));
        if (baseUrl != null) {
            return baseUrl;
        }
        // A pair absent from the table ends here instead of returning null, so callers never
        // receive a null base URL.
        throw new IllegalArgumentException("No specified base service URL found!");
    }

    /**
     * Return base URL for scene service for specified settings
     *
     * @param settings Cloud system settings
     * @return Scene service base URL with trailing slash
     */
    public static String sceneServiceBaseUrl(WCloudSystemSettings settings) {
        // Same property check as the user service, so when it is set both services resolve to one
        // URL and the scene map is never read.
        if (System.getProperty("smartlife.cloud.url") != null) return System.getProperty("smartlife.cloud.url");
        String baseUrl = __sceneServiceBaseUrl.get(key(settings.serviceType, settings.serviceLocation));
        if (baseUrl != null) {
            return baseUrl;
        }
        throw new IllegalArgumentException("No specified base service URL found!");
    }


    /**
     * Return base URL for OSS service for specified settings
     *
     * @param settings Cloud system settings
     * @return OSS service base URL with trailing slash
     */
    public static String oSSServiceBaseUrl(WCloudSystemSettings settings) {
        // No property check here, so the table alone decides. A null serviceType or
        // serviceLocation throws NullPointerException inside key().
        String baseUrl = __oSSServiceURLMap.get(key(settings.serviceType, settings.serviceLocation));
        if (baseUrl != null) {
            return baseUrl;
        }
        throw new IllegalArgumentException("No specified base service URL found!");
    }

    /**
     * Return websocket server URL for specified settings
     *
     * @param settings Cloud system settings
     * @return websocket service server URL
     */
    public static String websocketServiceBaseUrl(WCloudSystemSettings settings) {
        // Also ignores the property. Settings of US with Development return the US test server,
        // while US with Field returns the release server.
        String baseUrl = _websocketBaseUrl.get(key(settings.serviceType, settings.serviceLocation));
        if (baseUrl != null) {
            return baseUrl;
        }
        throw new IllegalArgumentException("No specified base service URL found!");
    }

    private static String key(ServiceType serviceType, ServiceLocation serviceLocation) {
        // Locale.US keeps the formatting independent of the device locale, so Field with CN always
        // yields "Field.CN". Calling name() on a null argument throws NullPointerException.
        return String.format(Locale.US, URL_KEY_TEMPLATE, serviceType.name(), serviceLocation.name());
    }
}
