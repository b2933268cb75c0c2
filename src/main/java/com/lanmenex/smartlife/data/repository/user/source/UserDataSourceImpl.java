/*
 * Implements the user data contract by forwarding each call to an SDK manager or provider and
 * handing the caller's listener straight to it. No result is transformed here. Most methods build
 * a fresh manager or provider per call. Sharing calls reuse one lazily created share manager, and
 * code verification reuses one lazily created register manager, both held per instance. Message
 * lists go through the SDK's shared message manager.
 */
package com.lanmenex.smartlife.data.repository.user.source;

import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.sdk.ArgLoginManager;
import com.lanmenex.smartlife.sdk.ArgResetPasswordManager;
import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.WCloudRegisterManager;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.login.ArgBaseAuthProvider;
import com.lanmenex.smartlife.sdk.login.ArgPhoneAuthProvider;
import com.lanmenex.smartlife.sdk.message.WCloudMessageManager;
import com.lanmenex.smartlife.sdk.message.entity.WCloudParentPushMessage;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.register.ArgPhoneRegisterProvider;
import com.lanmenex.smartlife.sdk.resetpassword.ArgPhoneResetPasswordProvider;
import com.lanmenex.smartlife.sdk.share.WCloudShareManager;
import com.lanmenex.smartlife.sdk.user.WCloudUserManager;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

public class UserDataSourceImpl implements UserDataSource {
    /**
     * Created on first use by getRegisterManager. It serves only the two code-verification calls,
     * while sending codes and registering create their own managers.
     */
    private WCloudRegisterManager mRegisterManager;
    /**
     * Created on first use by getWCloudShareManager and reused by every share and rename call on
     * this instance.
     */
    private WCloudShareManager mWCloudShareManager;

    @Override
    public void login(String countryCode, String phone, String password,
                      AuthProviderListener<ArgAuthorization> listener) {
        // The manager is obtained through its static initialize() on each login. The phone
        // credentials are wrapped in an ArgPhoneAuthProvider, and the authorization result reaches
        // the listener directly.
        ArgLoginManager argLoginManager = ArgLoginManager.initialize();
        argLoginManager.login(new ArgPhoneAuthProvider(countryCode, phone, password), listener);
    }

    @Override
    public void logout(WCloudHttpCallback<Object> listener) {
        // The provider is built with no arguments, so any session it signs out is not held by this
        // class. The profile and nickname calls below follow the same pattern.
        ArgBaseAuthProvider argAuthProvider = new ArgBaseAuthProvider();
        argAuthProvider.signOut(listener);
    }

    public void sendRegisterAuthCode(String countryCode, String phone, WCloudHttpCallback<Object> listener) {
        // A new manager and provider are built for every request, so nothing carries over between
        // sending a code and registering.
        WCloudRegisterManager argRegisterManager = new WCloudRegisterManager();
        ArgPhoneRegisterProvider argPhoneRegisterProvider = new ArgPhoneRegisterProvider();
        argRegisterManager.fetchRegisterCode(countryCode, phone, argPhoneRegisterProvider, listener);
    }

    public void register(String account, String authCode, String password, String confirmPassword, WCloudHttpCallback<Object> listener) {
        ArgPhoneRegisterProvider argPhoneRegisterProvider = new ArgPhoneRegisterProvider();
        WCloudRegisterManager argRegisterManager = new WCloudRegisterManager();
        // The SDK call takes password, account and authCode in that order, which differs from this
        // method's parameter order. Keep that order when editing.
        argRegisterManager.registerNewer(password, account, authCode, argPhoneRegisterProvider, listener);
    }

    public void sendResetCode(String countryCode, String phone, WCloudHttpCallback<Object> listener) {
        ArgPhoneResetPasswordProvider argPhoneResetPasswordProvider = new ArgPhoneResetPasswordProvider();
        ArgResetPasswordManager argResetPasswordManager = new ArgResetPasswordManager();
        argResetPasswordManager.fetchResetCode(countryCode, phone, argPhoneResetPasswordProvider, listener);
    }

    public void passwordResetByAuthCode(String account, String newPassword, String code, WCloudHttpCallback<Object> listener) {
        ArgPhoneResetPasswordProvider argPhoneResetPasswordProvider = new ArgPhoneResetPasswordProvider();
        ArgResetPasswordManager argResetPasswordManager = new ArgResetPasswordManager();
        // The SDK expects the code before the new password, which is the reverse of this method's
        // parameter order.
        argResetPasswordManager.passwordResetByAuthcode(account, code, newPassword, argPhoneResetPasswordProvider, listener);
    }

    public void passwordReset(String account, String oldPassword, String newPassword, WCloudHttpCallback<Object> listener) {
        ArgPhoneResetPasswordProvider argPhoneResetPasswordProvider = new ArgPhoneResetPasswordProvider();
        ArgResetPasswordManager argResetPasswordManager = new ArgResetPasswordManager();
        // Changes the password using the old password rather than a code. The argument order
        // matches the method's parameters.
        argResetPasswordManager.passwordReset(account, oldPassword, newPassword, argPhoneResetPasswordProvider, listener);
    }

    public void fetchUserProfile(AuthProviderListener<ArgUser> listener) {
        ArgBaseAuthProvider argBaseAuthProvider = new ArgBaseAuthProvider();
        argBaseAuthProvider.fetchUserProfile(listener);
    }

    public void updateUserNickName(String nickName, AuthProviderListener<ArgUser> listener) {
        ArgBaseAuthProvider argBaseAuthProvider = new ArgBaseAuthProvider();
        argBaseAuthProvider.updateUserNickName(nickName, listener);
    }

    public void updateUserAvatar(String filePath, AuthProviderListener<ArgUser> listener) {
        ArgBaseAuthProvider argBaseAuthProvider = new ArgBaseAuthProvider();
        argBaseAuthProvider.updateUserAvatar(filePath, listener);
    }

    public void fetchMyShareAndAcceptDevices(WCloudHttpCallback<WCloudUserShareAndAcceptPlus> listener) {
        WCloudUserManager wCloudUserManager = new WCloudUserManager();
        wCloudUserManager.fetchMyShareAndAcceptDevices(listener);
    }

    public void deleteShareUser(String username, int houseId, WCloudHttpCallback<Object> listener) {
        WCloudUserManager wCloudUserManager = new WCloudUserManager();
        wCloudUserManager.deleteShareUser(username, houseId, listener);
    }

    public void deleteShareDevice(String username, String deviceId, WCloudHttpCallback<Object> listener) {
        WCloudUserManager wCloudUserManager = new WCloudUserManager();
        wCloudUserManager.deleteShareDevice(username, deviceId, listener);
    }

    public void shareDevice(String deviceId, String account, WCloudHttpCallback<Object> listener) {
        getWCloudShareManager().shareDevice(deviceId, account, listener);
    }

    public void shareHouse(int houseId, String account, WCloudHttpCallback<Object> listener) {
        getWCloudShareManager().shareHouse(houseId, account, listener);
    }

    public void shareRoom(int roomId, String account, WCloudHttpCallback<Object> listener) {
        getWCloudShareManager().shareRoom(roomId, account, listener);
    }

    public void updateShareMemberNickName(MemberDetail memberDetail, String newName, WCloudHttpCallback<Object> listener) {
        // memberDetail must be non-null, because its username and house id are read here. The new
        // name goes first in the SDK call.
        getWCloudShareManager().updateShareMemberNickName(newName, memberDetail.getUsername(), memberDetail.getHouseId(), listener);
    }

    public void authCodeVerify4Register(String authCode, String account, WCloudHttpCallback<Object> listener) {
        // Verification goes through the shared register manager, not a per-call instance.
        getRegisterManager().authCodeVerify4Register(authCode, account, listener);
    }

    public void authCodeVerify4Password(String authCode, String account, WCloudHttpCallback<Object> listener) {
        getRegisterManager().authCodeVerify4Password(authCode, account, listener);
    }

    public void fetchUserMsgList(String userId, String appId, String pushType, int pageNum, int pageSize, WCloudHttpCallback<WCloudParentPushMessage> listener) {
        // Uses the process-wide instance from sharedInstance(). The paging values are forwarded
        // unchanged.
        WCloudMessageManager.sharedInstance().fetchUserMsgList(userId, appId,
                pushType, pageNum, pageSize, listener);
    }

    /**
     * Builds the manager on the first share call and returns the same one afterwards.
     */
    private WCloudShareManager getWCloudShareManager() {
        if (mWCloudShareManager == null)
            mWCloudShareManager = new WCloudShareManager();
        return mWCloudShareManager;
    }

    /**
     * Synchronized on this instance, so two threads making the first verification call at once
     * still end up with a single manager.
     */
    private synchronized WCloudRegisterManager getRegisterManager() {
        if (mRegisterManager == null)
            mRegisterManager = new WCloudRegisterManager();
        return mRegisterManager;
    }
}
