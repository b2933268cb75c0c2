/*
 * Declares the asynchronous contract for account work: signing in and out, registration and
 * password-reset codes, profile edits, sharing of devices, houses and rooms, and paged message
 * lists. Every method returns void, so a result can only come back through the listener passed as
 * the last argument. Sign-in and profile calls use an AuthProviderListener typed to the
 * authorization or user object. All other calls use a WCloudHttpCallback. The interface holds no
 * state, so any required order between calls, such as sending a code before verifying it, is left
 * to the caller.
 */
package com.lanmenex.smartlife.data.repository.user.source;

import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.message.entity.WCloudParentPushMessage;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

public interface UserDataSource {
    void login(String countryCode, String phone, String password, AuthProviderListener<ArgAuthorization> listener);

    void logout(WCloudHttpCallback<Object> listener);

    void sendRegisterAuthCode(String countryCode, String phone, WCloudHttpCallback<Object> listener);

    void register(String phone, String authCode, String password, String confirmPassword, WCloudHttpCallback<Object> listener);

    void sendResetCode(String countryCode, String phone, WCloudHttpCallback<Object> listener);

    /**
     * Takes the account, then the new password, then the received code. Implementations may need
     * to reorder these for the underlying call.
     */
    void passwordResetByAuthCode(String account, String newPassword, String code, WCloudHttpCallback<Object> listener);

    void passwordReset(String account, String oldPassword, String newPassword, WCloudHttpCallback<Object> listener);

    void fetchUserProfile(AuthProviderListener<ArgUser> listener);

    void updateUserNickName(String nickName, AuthProviderListener<ArgUser> listener);

    void updateUserAvatar(String filePath, AuthProviderListener<ArgUser> listener);

    void fetchMyShareAndAcceptDevices(WCloudHttpCallback<WCloudUserShareAndAcceptPlus> listener);

    /**
     * A shared user is identified by username plus a numeric house id, while device shares at the
     * next method use a string device id instead.
     */
    void deleteShareUser(String username, int houseId, WCloudHttpCallback<Object> listener);

    void deleteShareDevice(String username, String deviceId, WCloudHttpCallback<Object> listener);

    void shareDevice(String deviceId, String account, WCloudHttpCallback<Object> listener);

    void shareHouse(int houseId, String account, WCloudHttpCallback<Object> listener);

    void shareRoom(int roomId, String account, WCloudHttpCallback<Object> listener);

    void updateShareMemberNickName(MemberDetail memberDetail, String newName, WCloudHttpCallback<Object> listener);

    void authCodeVerify4Register(String authCode, String account, WCloudHttpCallback<Object> listener);

    void authCodeVerify4Password(String authCode, String account, WCloudHttpCallback<Object> listener);

    /**
     * The paging arguments pageNum and pageSize are passed through together with the user, app and
     * push-type filters.
     */
    void fetchUserMsgList(String userId, String appId, String pushType, int pageNum, int pageSize
            , WCloudHttpCallback<WCloudParentPushMessage> listener);
}
