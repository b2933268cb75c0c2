/*
 * Static accessors over the shared SPUtils store, using the key names in Keys for login, consent
 * and device state. Most values are stored under a fixed key. The house id is the exception: its
 * key is the current user id, so it depends on saveUserId or saveTokenInfo having run first.
 * saveTokenInfo writes three entries together: the user id, the topic id and the authorization
 * serialized to JSON, which getLoggedInAuthorization parses back.
 */
package com.lanmenex.smartlife.data.repository.data;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;

public class AppDataRepository {

    public static boolean isAgreeUserProtocol() {
        return SPUtils.get().getBoolean(Keys.USER_PROTOCOL_AGREE, false);
    }

    public static void agreeUserProtocol(boolean agree) {
        SPUtils.get().putBoolean(Keys.USER_PROTOCOL_AGREE, agree);
    }

    public static String getUserName() {
        return SPUtils.get().getString(Keys.USER_NAME, "");
    }

    public static void saveUserName(String account) {
        SPUtils.get().putString(Keys.USER_NAME, account);
    }

    public static String getUserId() {
        return SPUtils.get().getString(Keys.USER_ID, "");
    }


    public static void saveUserId(String uid) {
        SPUtils.get().putString(Keys.USER_ID, uid);
    }

    public static String getTopicId() {
        return SPUtils.get().getString(Keys.TOPIC_ID, "");
    }

    public static void saveTopicId(String topicId) {
        SPUtils.get().putString(Keys.TOPIC_ID, topicId);
    }

    /**
     * Keyed by the saved user id, so each signed-in user keeps their own house id, with 0 when
     * none is stored. If the user id changes, later reads return that user's value.
     */
    public static int getHouseId() {
        return SPUtils.get().getInt(getUserId(), 0);
    }

    public static void saveHouseId(int houseId) {
        SPUtils.get().putInt(getUserId(), houseId);
    }

    public static int getServerLocation() {
        return SPUtils.get().getInt(Keys.SERVER_LOCATION, 0);
    }

    public static void saveServerLocation(int location) {
        SPUtils.get().putInt(Keys.SERVER_LOCATION, location);
    }

    /**
     * Returns null when nothing is stored, when the stored text is empty, or when Gson fails to
     * parse it. Parse errors are logged and not thrown.
     */
    public static ArgAuthorization getLoggedInAuthorization() {
        String authJson = SPUtils.get().getString(Keys.AUTH_ID, null);
        if (!TextUtils.isEmpty(authJson)) {
            try {
                return GsonUtils.fromJson(authJson, ArgAuthorization.class);
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        return null;
    }

    /**
     * A null authorization is ignored. Otherwise the uid becomes the user id and getId() becomes
     * the topic id, so the house-id key changes with it.
     */
    public static void saveTokenInfo(ArgAuthorization auth) {
        if (auth != null) {
            saveUserId(auth.getUid());
            saveTopicId(auth.getId());
            SPUtils.get().putString(Keys.AUTH_ID, GsonUtils.toJson(auth));
        }
    }

    /**
     * The default is -1, which tells "no progress recorded" apart from a stored 0.
     */
    public static int getFirmwareUpgradeProgress() {
        return SPUtils.get().getInt(Keys.DEVICE_FIRMWARE_UPGRADE_PROGRESS, -1);
    }

    public static void saveFirmwareUpgradeProgress(int progress) {
        SPUtils.get().putInt(Keys.DEVICE_FIRMWARE_UPGRADE_PROGRESS, progress);
    }

    public static int getLocalMsgListCount() {
        return SPUtils.get().getInt(Keys.USER_MSG_LIST_COUNT, 0);
    }

    public static void saveLocalMsgListCount(int count) {
        SPUtils.get().putInt(Keys.USER_MSG_LIST_COUNT, count);
    }
}
