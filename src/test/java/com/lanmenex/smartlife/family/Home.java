/*
 * Test fixture shared by the family tests. Its constructor empties the CloudServer from
 * CloudStandIn.start and seeds the account described above, with Plug and Lamp in Living room and
 * Fan in Bedroom. login goes through UserRepository and stores the result in AppDataRepository.
 * loopUntil is the polling step every test here uses to let main-looper work run until a condition
 * holds.
 */
package com.lanmenex.smartlife.family;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.testing.CloudStandIn;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cloud.CloudServer;

/**
 * What a new user of the home tab has: an account on a cleared cloud stand-in with the house "Home",
 * two rooms and three devices (a third room is empty), logged in as the login screen does.
 */
public final class Home {
    public static final String PASSWORD = "abc12345";

    public final CloudServer server;
    public final CloudServer.User user;
    public final CloudServer.House house;
    public final CloudServer.Room living;
    public final CloudServer.Room bedroom;
    public final CloudServer.Room empty;

    private Home(String phone) {
        server = CloudStandIn.start();
        // reset drops whatever earlier tests added, so the seeded counts of houses, rooms and
        // devices hold.
        server.reset();
        user = server.addUser("86", phone, PASSWORD, "owner" + phone);
        house = server.addHouse(user, "Home");
        living = server.addRoom(house, "Living room");
        bedroom = server.addRoom(house, "Bedroom");
        // Device ids end in the phone, so tests can reach them with DeviceSide.get("plug-" +
        // phone).
        server.addDevice(house, living, "plug-" + phone, "Plug", "pk-plug");
        server.addDevice(house, living, "lamp-" + phone, "Lamp", "pk-plug");
        server.addDevice(house, bedroom, "fan-" + phone, "Fan", "pk-plug");
        // Study is added after the devices and given none, so it is the third room and stays
        // empty.
        empty = server.addRoom(house, "Study");
    }

    /** Seeds the account and logs in with it. */
    public static Home loggedIn(String phone) {
        Home home = new Home(phone);
        login(phone);
        return home;
    }

    /**
     * Can be called again to change user on the same server, as the member test does. Both
     * callbacks put their argument into one reference; loopUntil waits for either, and the
     * assertion names the error object when login failed.
     */
    public static void login(String phone) {
        AtomicReference<Object> result = new AtomicReference<>();
        new UserRepository(new UserDataSourceImpl(), AppDatabase.getInstance(RuntimeEnvironment.getApplication()))
                .login(phone, PASSWORD, new AuthProviderListener<ArgAuthorization>() {
                    @Override
                    public void argHttpSuccessCallback(ArgAuthorization auth) {
                        result.set(auth);
                    }

                    @Override
                    public void argHttpFailureCallback(WCloudHTTPError error) {
                        result.set(error);
                    }
                });
        loopUntil(() -> result.get() != null);
        assertTrue("login failed: " + result.get(), result.get() instanceof ArgAuthorization);
        AppDataRepository.saveTokenInfo((ArgAuthorization) result.get());
        AppDataRepository.saveUserName(phone);
    }

    /** The text of the last toast shown (plain, or the text view of a toast with its own view). */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // getTextOfLatestToast covers toasts made from text; for a toast with its own view it is
        // null and the view is searched instead.
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text != null ? text : textIn(toast.getView());
    }

    /**
     * Depth-first in child order: the first TextView found gives the text; null when there is
     * none.
     */
    private static String textIn(android.view.View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String text = textIn(((android.view.ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Each round advances the main looper by 10 ms of virtual time before checking, so even a
     * condition already true gets one round of queued work first. The 10 s limit is wall time; the
     * 5 ms sleep gives other threads time to post results. An interrupt fails the test.
     */
    public static void loopUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
