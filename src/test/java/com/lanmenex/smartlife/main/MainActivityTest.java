/*
 * Logs a phone account in through the login screen, follows into the main screen and checks
 * bottom-tab navigation and the press-back-again exit toast. It also checks the path when the same
 * account logs in elsewhere: the conflict dialog, the cleared saved authorization, and Login
 * started after confirming. Each test logs in with LoginActivityTest's helpers against the
 * CloudServer that setUp obtains.
 */
package com.lanmenex.smartlife.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.login.LoginActivity;
import com.lanmenex.smartlife.login.LoginActivityTest;
import com.lanmenex.smartlife.testing.CloudStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import cloud.CloudServer;

/** The main tabs, back twice to leave, and the login-conflict (20202) path back to Login. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActivityTest {
    private static final String PHONE = "13811110006";
    private CloudServer cloud;

    @Before
    public void setUp() {
        // The server may already hold this user from an earlier test, so the user is added only
        // when cloud.user finds none.
        cloud = CloudStandIn.start();
        if (cloud.user(PHONE) == null) {
            cloud.addUser("86", PHONE, LoginActivityTest.PASSWORD, "Main");
        }
    }

    /**
     * Returns the login activity, not the main one; callers follow the next started activity to
     * reach Main.
     */
    private static Activity logIn() {
        Activity login = LoginActivityTest.openLogin();
        LoginActivityTest.logIn(login, PHONE, LoginActivityTest.PASSWORD);
        return login;
    }

    @Test
    public void tabsSwitchAndBackTwiceLeaves() {
        logIn();
        Activity main = StartFlow.follow();
        NavController controller = Navigation.findNavController(main, R.id.nav_host_fragment);
        assertEquals(R.id.navigation_home, controller.getCurrentDestination().getId());

        main.findViewById(R.id.navigation_smart).performClick();
        // Tab clicks post work to the main looper; idling it lets the NavController reach the new
        // destination before it is read.
        StartFlow.idle();
        assertEquals(R.id.navigation_smart, controller.getCurrentDestination().getId());
        main.findViewById(R.id.navigation_me).performClick();
        StartFlow.idle();
        assertEquals(R.id.navigation_me, controller.getCurrentDestination().getId());
        main.findViewById(R.id.navigation_home).performClick();
        StartFlow.idle();
        assertEquals(R.id.navigation_home, controller.getCurrentDestination().getId());

        // The first back press only shows the exit hint, formatted with the app name, and leaves
        // the activity running; the second finishes it.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_exit, main.getString(R.string.app_name)),
                StartFlow.toastText());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void loginElsewhereShowsTheConflictAndReturnsToLogin() throws IOException {
        logIn();
        // The same account logs in on another phone before the home tab loads.
        URL other = new URL(cloud.url() + "api/v1/user/login?phone=" + PHONE + "&password=" + LoginActivityTest.PASSWORD);
        HttpURLConnection connection = (HttpURLConnection) other.openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
        // Opens Main, whose requests then meet the login-conflict answer.
        StartFlow.follow();

        String conflict = StartFlow.app().getString(R.string.login_conflict);
        // The dialog appears asynchronously, so the looper runs until a shown dialog view carries
        // the conflict text, for at most 10 s.
        assertTrue(StartFlow.idleUntil(() -> StartFlow.findText(conflict) != null));
        // The saved authorization is already cleared by the time the dialog shows.
        assertNull(AppDataRepository.getLoggedInAuthorization());
        StartFlow.findText(StartFlow.app().getString(R.string.confirm)).performClick();
        // nextStarted skips the permission request the home tab makes, so the intent compared is
        // the screen the confirm button opens.
        assertEquals(LoginActivity.class.getName(), StartFlow.nextStarted().getComponent().getClassName());
    }
}
