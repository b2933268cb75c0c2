/*
 * Each test drives UserRepository against a CloudServer started by DataLayer and waits on every
 * callback through DataLayer's await helpers, so each call finishes before the next line runs.
 * Results are then checked twice: in the returned value, and in the server's own user, message and
 * share records. Each test logs in a different phone number. The error tests install a ViewState
 * global error listener whose boolean result decides whether the screen-level onError handler
 * still runs; onComplete runs either way.
 */
package com.lanmenex.smartlife.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmenex.smartlife.data.database.entity.UserDetail;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.message.entity.WCloudParentPushMessage;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cloud.CloudServer;

/**
 * The account, profile, message and sharing calls of UserRepository against the cloud stand-in,
 * and how a server error code reaches the screens as a ViewState error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserCallsTest {

    /**
     * Recreated for each test by setUp. The tests read its user records to confirm what the
     * repository actually sent.
     */
    private CloudServer server;
    private UserRepository repository;

    @Before
    public void setUp() {
        server = DataLayer.start();
        repository = DataLayer.userRepository();
    }

    @Test
    public void profileIsFetchedAndANewNickNameIsStored() {
        ArgAuthorization auth = DataLayer.login(server, "13977000101");
        // DataLayer.listener adapts the latch callback to the listener type fetchUserProfile
        // expects, and awaitHttp waits on it.
        ArgUser user = DataLayer.awaitHttp(cb -> repository.fetchUserProfile(DataLayer.listener(cb)));
        assertEquals("13977000101", user.getUsername());

        // The nickname is checked in three places: the returned detail, the server's user record
        // and the local row that queryUserInfo reads by the uid from login.
        UserDetail saved = DataLayer.success(DataLayer.<UserDetail>await(cb -> repository.updateUserNickName("Kate", cb)));
        assertEquals("Kate", saved.getNickName());
        assertEquals("Kate", server.user("13977000101").nickname);
        // The predicate u -> true accepts the first value queryUserInfo delivers.
        UserDetail stored = DataLayer.awaitValue(repository.queryUserInfo(auth.getUid()), u -> true);
        assertEquals("Kate", stored.getNickName());
        assertEquals("13977000101", stored.getAccountName());
    }

    @Test
    public void wrongOldPasswordIsAnErrorStateWithTheServerCode() {
        DataLayer.login(server, "13977000102");
        List<Integer> seen = new ArrayList<>();
        // The listener records every code and returns false, so the error is not consumed and the
        // screen's own onError below still receives it.
        ViewState.setGlobalErrorListener((code, message) -> seen.add(code) && false);

        // "bad12345" is not DataLayer.PASSWORD, the password the login used, so the server answers
        // with code 20302.
        ViewState<Object> wrong = DataLayer.await(cb -> repository.passwordReset("13977000102", "bad12345", "new12345", cb));
        // One-element arrays let the lambdas below write results, since lambdas may only capture
        // effectively final locals.
        int[] code = {0};
        boolean[] completed = {false};
        // The onComplete handler is chained after onError and still runs after an error, as
        // completed[0] shows.
        wrong.onError(e -> code[0] = e.code).onComplete(v -> completed[0] = true);
        assertEquals(20302, code[0]);
        assertTrue(completed[0]);
        assertEquals(20302, (int) seen.get(0));

        // The same call with the login password succeeds, and the server then stores the new one.
        DataLayer.success(DataLayer.await(cb -> repository.passwordReset("13977000102", DataLayer.PASSWORD, "new12345", cb)));
        assertEquals("new12345", server.user("13977000102").password);
    }

    @Test
    public void loginElsewhereIsHandledByTheGlobalListenerInsteadOfTheScreen() {
        ArgAuthorization first = DataLayer.login(server, "13977000103");
        // A second login with the same phone makes the first authorization stale. Putting it back
        // into the session manager makes the next call use it, and the server answers 20202.
        DataLayer.login(server, "13977000103");
        WCloudSessionManager.sharedInstance().configAuthorization(first);
        List<Integer> seen = new ArrayList<>();
        // Returning true only for 20202 consumes that error, so the screen's onError never runs,
        // while onComplete still does.
        ViewState.setGlobalErrorListener((code, message) -> seen.add(code) && code == 20202);

        ViewState<Object> state = DataLayer.await(repository::logout);
        boolean[] local = {false};
        boolean[] completed = {false};
        state.onError(e -> local[0] = true).onComplete(v -> completed[0] = true);
        assertEquals(20202, (int) seen.get(0));
        assertFalse(local[0]);
        assertTrue(completed[0]);
    }

    @Test
    public void registerAndResetPasswordByCode() {
        String phone = "13977000104";
        DataLayer.success(DataLayer.await(cb -> repository.sendRegisterAuthCode(phone, cb)));
        // The code is read back from the server's record of kind CODE_REGISTER. That one value is
        // then used both to verify and to register.
        String code = server.lastAuthCode(phone, CloudServer.CODE_REGISTER);
        DataLayer.success(DataLayer.await(cb -> repository.authCodeVerify4Register(code, phone, cb)));
        DataLayer.success(DataLayer.await(cb -> repository.register(phone, code, DataLayer.PASSWORD, DataLayer.PASSWORD, cb)));
        assertEquals(DataLayer.PASSWORD, server.user(phone).password);

        DataLayer.success(DataLayer.await(cb -> repository.sendResetCode(phone, cb)));
        // Reset codes are kept under a separate kind, CODE_RESET, so the register code above
        // cannot be reused here.
        String reset = server.lastAuthCode(phone, CloudServer.CODE_RESET);
        DataLayer.success(DataLayer.await(cb -> repository.passwordResetByAuthCode(phone, "reset123", reset, cb)));
        assertEquals("reset123", server.user(phone).password);
    }

    @Test
    public void messagesComeInPages() {
        DataLayer.login(server, "13977000105");
        CloudServer.User user = server.user("13977000105");
        // Three messages with timestamps 1700000000, 1700000001 and 1700000002.
        for (int i = 0; i < 3; i++) {
            server.addMessage(user, null, 1700000000L + i, "door opened " + i);
        }
        WCloudParentPushMessage first = DataLayer.success(DataLayer.<WCloudParentPushMessage>await(
                cb -> repository.fetchUserMsgList("", "", "", 1, 2, cb)));
        // Page 1 of size 2 reports a total of all 3 messages. Its first item is the latest, so the
        // list runs newest first.
        assertEquals(3, first.getTotal());
        assertEquals("door opened 2", first.getList().get(0).getEven_content());
        WCloudParentPushMessage second = DataLayer.success(DataLayer.<WCloudParentPushMessage>await(
                cb -> repository.fetchUserMsgList("", "", "", 2, 2, cb)));
        // Page 2 of size 2 holds only what is left of the 3 messages: the oldest one.
        assertEquals(1, second.getList().size());
        assertEquals("door opened 0", second.getList().get(0).getEven_content());
    }

    @Test
    public void aSharedDeviceIsListedUntilTheShareIsRemoved() {
        // The recipient is created directly on the server, never logged in, so the session stays
        // with the owner from the next line.
        server.addUser("86", "13977000107", DataLayer.PASSWORD, "Bob");
        DataLayer.login(server, "13977000106");
        CloudServer.House house = server.addHouse(server.user("13977000106"), "Home");
        // The null argument leaves the device without a room. CameraTest passes a room in this
        // position.
        server.addDevice(house, null, "dev-share-1", "Lamp", "pk-lamp");

        DataLayer.success(DataLayer.await(cb -> repository.shareDevice("dev-share-1", "13977000107", cb)));
        WCloudUserShareAndAcceptPlus shares = DataLayer.success(DataLayer.<WCloudUserShareAndAcceptPlus>await(
                repository::fetchMyShareAndAcceptDevices));
        assertEquals("13977000107", shares.getShare_list().get(0).getShared_user_list().get(0).getUsername());

        // deleteShareDevice takes the user before the device id, the reverse of shareDevice.
        DataLayer.success(DataLayer.await(cb -> repository.deleteShareDevice("13977000107", "dev-share-1", cb)));
        shares = DataLayer.success(DataLayer.<WCloudUserShareAndAcceptPlus>await(repository::fetchMyShareAndAcceptDevices));
        assertTrue(shares.getShare_list().isEmpty());
    }
}
