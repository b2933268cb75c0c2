package com.lanmenex.smartlife.sdk;

import android.content.Context;

/**
 * Settings the SDK works with: which cloud (service type and location) it talks to, the app's
 * credentials for that cloud, the language sent with each request and the application context.
 * The app fills one instance and hands it to {@link WCloudSessionManager#configSystemSetting}.
 */
public class WCloudSystemSettings {

    /**
     * Release or development cloud. Nothing in the app sets it, so it starts as Field.
     */
    public ServiceType serviceType = ServiceType.Field;
    /**
     * The location and its credentials start as the app's default location.
     */
    public ServiceLocation serviceLocation = ServiceLocation.AIRMATE;
    public String appId = serviceLocation.getAppId();
    public String appKey = serviceLocation.getAppKey();
    public String appSecret = serviceLocation.getAppSecret();
    public String pushAppKey;
    public String pushAppSecret;
    /**
     * Seconds.
     */
    public int defaultNetworkTimeout;
    public ArgLanguageType languageType;
    public boolean isAutoRefreshToken;
    public Context context;

    public enum ServiceType {
        Field,
        Development,
    }

    /**
     * Each location has its own app id, key and secret on that cloud. getValue() is what the app
     * saves in its preferences; it is never 0, because 0 there means "nothing saved".
     * The credentials are placeholders, like the other credentials of the app.
     */
    public enum ServiceLocation {
        CN(1, "YOUR_CN_APP_ID", "YOUR_CN_APP_KEY", "YOUR_CN_APP_SECRET"),
        US(2, "YOUR_US_APP_ID", "YOUR_US_APP_KEY", "YOUR_US_APP_SECRET"),
        EU(3, "YOUR_EU_APP_ID", "YOUR_EU_APP_KEY", "YOUR_EU_APP_SECRET"),
        INDIA(4, "YOUR_INDIA_APP_ID", "YOUR_INDIA_APP_KEY", "YOUR_INDIA_APP_SECRET"),
        CN_TEST(5, "YOUR_CN_TEST_APP_ID", "YOUR_CN_TEST_APP_KEY", "YOUR_CN_TEST_APP_SECRET"),
        AIRMATE(6, "YOUR_AIRMATE_APP_ID", "YOUR_AIRMATE_APP_KEY", "YOUR_AIRMATE_APP_SECRET"),
        AIRMATE_TEST(7, "YOUR_AIRMATE_TEST_APP_ID", "YOUR_AIRMATE_TEST_APP_KEY", "YOUR_AIRMATE_TEST_APP_SECRET");

        private final int value;
        private final String appId;
        private final String appKey;
        private final String appSecret;

        ServiceLocation(int value, String appId, String appKey, String appSecret) {
            this.value = value;
            this.appId = appId;
            this.appKey = appKey;
            this.appSecret = appSecret;
        }

        public int getValue() {
            return value;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getAppSecret() {
            return appSecret;
        }

        /**
         * @return the location saved under {@code value}, or null for a value no location has
         */
        public static ServiceLocation getByValue(int value) {
            for (ServiceLocation location : values()) {
                if (location.value == value) {
                    return location;
                }
            }
            return null;
        }
    }

    /**
     * Languages of the app. getValue() is the language tag the app switches its locale to.
     */
    public enum ArgLanguageType {
        ArgLanguageType_CN("zh"),
        ArgLanguageType_TW("zh-TW"),
        ArgLanguageType_EN("en"),
        ArgLanguageType_FR("fr"),
        ArgLanguageType_DE("de"),
        ArgLanguageType_IT("it"),
        ArgLanguageType_ES("es");

        private final String value;

        ArgLanguageType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
