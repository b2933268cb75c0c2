/*
 * Robolectric tests that start the app through StartFlow and check the user-protocol dialog and
 * the login rules against the account added before each test. openLogin and logIn are shared
 * helpers, also used by ChooseServerActivityTest. openLogin saves agreement first so no dialog
 * gets in the way. logIn returns the toast text, or null when the app moved on to another screen
 * instead.
 */
package com.lanmenex.smartlife.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.testing.CloudStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudServer;

/** The protocol dialog, and logging in with the login rules, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginActivityTest {
    static final String PHONE = "13811110004";
    public static final String PASSWORD = "abc12345";

    @Before
    public void setUp() {
        CloudServer cloud = CloudStandIn.start();
        // Adds the account only when absent, so no duplicate is added if the server already holds
        // it.
        if (cloud.user(PHONE) == null) {
            cloud.addUser("86", PHONE, PASSWORD, "Login");
        }
    }

    /** Starts the app (protocol agreed) and returns the login screen it opens. */
    public static Activity openLogin() {
        StartFlow.app();
        // Agreement is saved before launch, so the start goes to the login screen without the
        // protocol dialog.
        AppDataRepository.agreeUserProtocol(true);
        StartFlow.launchApp();
        Activity login = StartFlow.follow();
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    /** Types the account and password and taps Login; returns the toast shown, if any, once it shows or the next screen is started. */
    public static String logIn(Activity login, String phone, String password) {
        ((SmartEditText) login.findViewById(R.id.account_edit)).setTextEx(phone);
        ((SmartEditText) login.findViewById(R.id.password_edit)).setTextEx(password);
        login.findViewById(R.id.btn_login).performClick();
        // Waits for whichever comes first: a toast, from validation or from the server, or a
        // started activity.
        StartFlow.idleUntil(() -> StartFlow.toastText() != null
                || shadowOf(StartFlow.app()).peekNextStartedActivity() != null);
        return StartFlow.toastText();
    }

    @Test
    public void firstStartAsksForTheProtocolAndRemembersAgree() {
        StartFlow.app();
        StartFlow.launchApp();
        // A turned phone builds the screen again; agreeing then leaves no dialog up.
        StartFlow.follow().recreate();
        StartFlow.idle();
        StartFlow.findText(StartFlow.app().getString(R.string.common_agree)).performClick();
        StartFlow.idle();
        assertTrue(AppDataRepository.isAgreeUserProtocol());
        // Every dialog shown during the test, including one from before the recreate, must be
        // closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void disagreeLeavesTheApp() {
        StartFlow.app();
        StartFlow.launchApp();
        Activity login = StartFlow.follow();
        StartFlow.findText(StartFlow.app().getString(R.string.common_disagree)).performClick();
        StartFlow.idle();
        // Disagreeing finishes the login screen and leaves agreement unset.
        assertTrue(login.isFinishing());
        assertFalse(AppDataRepository.isAgreeUserProtocol());
    }

    @Test
    public void loginSavesTheSessionAndTheNextStartOpensMain() {
        Activity login = openLogin();
        // A null toast means the next screen was started instead, which must be MainActivity.
        assertNull(logIn(login, PHONE, PASSWORD));
        Intent main = StartFlow.nextStarted();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(PHONE, AppDataRepository.getUserName());
        assertNotNull(AppDataRepository.getLoggedInAuthorization());

        // A second launch with the saved session goes straight to MainActivity.
        StartFlow.launchApp();
        assertEquals(MainActivity.class.getName(), StartFlow.nextStarted().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAreRefused() {
        Activity login = openLogin();
        // An empty password alone is enough for the empty-fields message, and no authorization is
        // saved.
        assertEquals(login.getString(R.string.login_account_password_empty), logIn(login, PHONE, ""));
        assertNull(AppDataRepository.getLoggedInAuthorization());
    }

    @Test
    public void passwordAgainstTheRuleIsRefused() {
        Activity login = openLogin();
        // A letters-only password gets login_password_set_tips, while the account's password mixes
        // letters and digits.
        assertEquals(login.getString(R.string.login_password_set_tips), logIn(login, PHONE, "abcdefgh"));
    }

    @Test
    public void wrongPasswordGivesItsMessage() {
        Activity login = openLogin();
        // This password passes the format check, since it does not get login_password_set_tips; it
        // only fails to match the account's, so the mismatch message shows and nothing is saved.
        assertEquals(login.getString(R.string.user_login_account_pwd_not_match), logIn(login, PHONE, "abc123456"));
        assertNull(AppDataRepository.getLoggedInAuthorization());
    }
}
