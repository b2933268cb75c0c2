/*
 * Drives the settings screen reached from the mine tab and checks the intents it starts, launching
 * them only where the test needs the next screen. One test opens the privacy page and then
 * switches to Simplified Chinese, following the restart through the splash to a main screen with
 * the Chinese label. Another logs out and checks that the stored authorization and topic id are
 * cleared. The last first logs the same phone in again over plain HTTP, so the logout meets a
 * session already taken elsewhere.
 */
package com.lanmenex.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.user.settings.UserSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import cloud.CloudServer;

/** The privacy page, switching the language, and logging out (also with an expired session). */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsActivityTest {

    /**
     * Each test reaches settings through its row on the mine tab, after a fresh login for that
     * test's own phone.
     */
    private static Activity openSettings(String phone) {
        Activity main = MineTab.open(phone);
        return MineTab.open(main.findViewById(R.id.user_settings), UserSettingsActivity.class);
    }

    @Test
    public void privacyPageAndLanguageSwitch() {
        MineTab.cloud("13811110180", "Lang");
        Activity settings = openSettings("13811110180");
        settings.findViewById(R.id.user_agreement_private_privacy).performClick();
        Intent web = StartFlow.nextStarted();
        assertEquals("com.lanmenex.smartlife.main.CommonWebviewActivity", web.getComponent().getClassName());
        assertEquals(settings.getString(R.string.user_agreement_privacy_policy), web.getStringExtra("title"));
        // The page is still the English one, since this runs before the language switch.
        assertTrue(web.getStringExtra("url").endsWith("privacy_policy_en"));

        settings.findViewById(R.id.lang_choose).performClick();
        // The click goes to the row that holds the label, not to the label view itself.
        MineTab.rowOf(MineTab.findText(MineTab.dialog(), "简体中文")).performClick();
        Intent restart = StartFlow.nextStarted();
        assertEquals("com.lanmenex.smartlife.main.SplashActivity", restart.getComponent().getClassName());
        StartFlow.launch(restart);
        // The splash is launched first; whatever it starts next must be the main screen, now
        // showing the Chinese label.
        Activity main = StartFlow.launch(StartFlow.nextStarted());
        assertNotNull(MineTab.findText(main.getWindow().getDecorView(), "我的"));
    }

    @Test
    public void logoutCleansUpAndReturnsToLogin() {
        MineTab.cloud("13811110181", "Bye");
        Activity settings = openSettings("13811110181");
        assertNotNull(AppDataRepository.getLoggedInAuthorization());
        logOut(settings);
        assertNull(AppDataRepository.getLoggedInAuthorization());
        // After logout the topic id is the empty string, not null.
        assertEquals("", AppDataRepository.getTopicId());
    }

    /**
     * The server answers 20202 (logged in elsewhere): the main screen's handler takes that error,
     * drops the session and shows the login conflict, whose confirm opens Login.
     */
    @Test
    public void logoutWithASessionTakenElsewhereStillReturnsToLogin() throws IOException {
        CloudServer cloud = MineTab.cloud("13811110182", "Twice");
        Activity settings = openSettings("13811110182");
        // The same phone logs in a second time, straight against the fake cloud and outside the
        // app, so the session the app holds is no longer its own.
        URL other = new URL(cloud.url() + "api/v1/user/login?phone=13811110182&password=" + MineTab.PASSWORD);
        HttpURLConnection connection = (HttpURLConnection) other.openConnection();
        connection.setRequestMethod("POST");
        // The second login must be accepted before the app's logout runs, or the conflict would
        // never come.
        assertEquals(200, connection.getResponseCode());
        settings.findViewById(R.id.user_logout).performClick();
        MineTab.dialog().findViewById(R.id.common_dialog_confirm).performClick();
        String conflict = settings.getString(R.string.login_conflict);
        assertTrue(StartFlow.idleUntil(() -> StartFlow.findText(conflict) != null));
        // The session is already gone before the conflict dialog is confirmed.
        assertNull(AppDataRepository.getLoggedInAuthorization());
        StartFlow.findText(settings.getString(R.string.confirm)).performClick();
        assertEquals("com.lanmenex.smartlife.login.LoginActivity", StartFlow.nextStarted().getComponent().getClassName());
    }

    /**
     * Confirms the logout dialog, then expects Login to be started with reLogin set and the
     * settings screen to be finishing.
     */
    private static void logOut(Activity settings) {
        settings.findViewById(R.id.user_logout).performClick();
        MineTab.dialog().findViewById(R.id.common_dialog_confirm).performClick();
        Intent login = StartFlow.nextStarted();
        assertEquals("com.lanmenex.smartlife.login.LoginActivity", login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("reLogin", false));
        assertTrue(settings.isFinishing());
    }
}
