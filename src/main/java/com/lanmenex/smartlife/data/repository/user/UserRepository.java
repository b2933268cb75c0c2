/*
 * Sends account, profile, sharing and message requests to a UserDataSource and turns most answers
 * into ViewState callbacks through createCallback from BaseRepository. Profile changes take a
 * second path: saveProfile receives the updated ArgUser, converts it to a UserDetail, rewrites the
 * user table of AppDatabase and only then calls back. queryUserInfo reads that same table as
 * LiveData, so the two halves meet only through the database.
 */
package com.lanmenex.smartlife.data.repository.user;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSource;
import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.message.entity.WCloudParentPushMessage;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

/**
 * Account, profile, sharing and message calls. Cloud results reach the caller as ViewStates,
 * except login and profile fetch, whose listener is handed on as it is. The profile is kept in the
 * database, so a changed nick name or avatar reaches every screen that watches queryUserInfo.
 */
public class UserRepository extends BaseRepository {

    /**
     * The login screen takes mainland phone numbers only.
     */
    private static final String COUNTRY_CODE = "86";

    private final UserDataSource mDataSource;
    /**
     * Written only in saveProfile and read only in queryUserInfo.
     */
    private final AppDatabase mDatabase;

    public UserRepository(UserDataSource dataSource, AppDatabase database) {
        mDataSource = dataSource;
        mDatabase = database;
    }

    public void login(String account, String password, AuthProviderListener<ArgAuthorization> listener) {
        // Of the account calls, only login, sendRegisterAuthCode and sendResetCode pass the fixed
        // country code; register and both password resets send the phone or account without it.
        mDataSource.login(COUNTRY_CODE, account, password, listener);
    }

    public void logout(OnViewStateCallback<Object> callback) {
        // createCallback, from BaseRepository, adapts the ViewState callback to what the data
        // source takes; every call here except login, fetchUserProfile and the two profile updates
        // goes through it in the same way.
        mDataSource.logout(createCallback(callback));
    }

    public void sendRegisterAuthCode(String phone, OnViewStateCallback<Object> callback) {
        mDataSource.sendRegisterAuthCode(COUNTRY_CODE, phone, createCallback(callback));
    }

    public void register(String phone, String authCode, String password, String confirmPassword, OnViewStateCallback<Object> callback) {
        mDataSource.register(phone, authCode, password, confirmPassword, createCallback(callback));
    }

    public void sendResetCode(String phone, OnViewStateCallback<Object> callback) {
        mDataSource.sendResetCode(COUNTRY_CODE, phone, createCallback(callback));
    }

    public void passwordResetByAuthCode(String account, String newPassword, String code, OnViewStateCallback<Object> callback) {
        mDataSource.passwordResetByAuthCode(account, newPassword, code, createCallback(callback));
    }

    public void passwordReset(String account, String oldPassword, String newPassword, OnViewStateCallback<Object> callback) {
        mDataSource.passwordReset(account, oldPassword, newPassword, createCallback(callback));
    }

    public void authCodeVerify4Register(String authCode, String account, OnViewStateCallback<Object> callback) {
        mDataSource.authCodeVerify4Register(authCode, account, createCallback(callback));
    }

    public void authCodeVerify4Password(String authCode, String account, OnViewStateCallback<Object> callback) {
        mDataSource.authCodeVerify4Password(authCode, account, createCallback(callback));
    }

    public void fetchUserProfile(AuthProviderListener<ArgUser> listener) {
        // Unlike the nick name and avatar updates, the profile fetched here is not written to the
        // database, so observers of queryUserInfo see no change from this call.
        mDataSource.fetchUserProfile(listener);
    }

    /**
     * The stored profile of the given user; it follows every later save.
     */
    public LiveData<UserDetail> queryUserInfo(String userId) {
        return mDatabase.userDao().loadUserById(userId);
    }

    public void updateUserNickName(String nickName, OnViewStateCallback<UserDetail> callback) {
        // The data source answers the update with an ArgUser, which saveProfile stores before the
        // callback fires; the avatar update below works the same way, starting from a local file
        // path.
        mDataSource.updateUserNickName(nickName, saveProfile(callback));
    }

    public void updateUserAvatar(String filePath, OnViewStateCallback<UserDetail> callback) {
        mDataSource.updateUserAvatar(filePath, saveProfile(callback));
    }

    public void fetchUserMsgList(String userId, String appId, String pushType, int pageNum, int pageSize,
                                 OnViewStateCallback<WCloudParentPushMessage> callback) {
        // pageNum and pageSize go to the data source unchanged; no paging state is kept here.
        mDataSource.fetchUserMsgList(userId, appId, pushType, pageNum, pageSize, createCallback(callback));
    }

    public void fetchMyShareAndAcceptDevices(OnViewStateCallback<WCloudUserShareAndAcceptPlus> callback) {
        mDataSource.fetchMyShareAndAcceptDevices(createCallback(callback));
    }

    public void deleteShareUser(String username, int houseId, OnViewStateCallback<Object> callback) {
        mDataSource.deleteShareUser(username, houseId, createCallback(callback));
    }

    public void deleteShareDevice(String username, String deviceId, OnViewStateCallback<Object> callback) {
        mDataSource.deleteShareDevice(username, deviceId, createCallback(callback));
    }

    public void shareDevice(String deviceId, String account, OnViewStateCallback<Object> callback) {
        mDataSource.shareDevice(deviceId, account, createCallback(callback));
    }

    public void shareHouse(int houseId, String account, OnViewStateCallback<Object> callback) {
        mDataSource.shareHouse(houseId, account, createCallback(callback));
    }

    public void shareRoom(int roomId, String account, OnViewStateCallback<Object> callback) {
        mDataSource.shareRoom(roomId, account, createCallback(callback));
    }

    public void updateShareMemberNickName(MemberDetail memberDetail, String newName, OnViewStateCallback<Object> callback) {
        // Only the cloud side is asked to change; this method writes nothing to the database, so a
        // screen showing the member must refresh it itself.
        mDataSource.updateShareMemberNickName(memberDetail, newName, createCallback(callback));
    }

    /**
     * The profile the cloud answers with replaces the stored one (only the latest user is kept),
     * then the caller gets it as a UserDetail.
     */
    private AuthProviderListener<ArgUser> saveProfile(OnViewStateCallback<UserDetail> callback) {
        // Each call builds a new listener bound to its own callback, so two updates in flight
        // share no state.
        return new AuthProviderListener<ArgUser>() {
            @Override
            public void argHttpSuccessCallback(ArgUser argUser) {
                // Converted once, before the transaction, so the same object is both stored and
                // handed to the caller.
                UserDetail userDetail = new UserDetail().convert(argUser);
                // Clear and insert run in one transaction, so if the insert fails the clear is
                // rolled back and the old profile stays, and observers of queryUserInfo are not
                // shown an empty table between the two steps.
                mDatabase.runInTransaction(() -> {
                    mDatabase.userDao().clear();
                    mDatabase.userDao().insertUser(userDetail);
                });
                // Reached only after the write returns, so a screen that reads queryUserInfo in
                // reaction to this success already finds the new row.
                callback.onCallback(ViewState.ofSuccess(userDetail));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                // On failure nothing is written; the stored profile stays as it was, and the
                // caller gets the SDK's code and message.
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        };
    }
}
