/*
 * Static helpers shared by the data-layer tests. start() launches the cloud server and sets up
 * SPUtils and the session manager with service settings, a null authorization and no global error
 * listener. login() makes sure the account exists, logs in through UserRepository and saves the
 * token and user name. The await helpers turn repository callbacks into return values by draining
 * the main looper until a result appears, failing after ten seconds. success() unwraps a ViewState
 * or throws with its error.
 */
package com.lanmenex.smartlife.data;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.user.source.UserDataSourceImpl;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.AuthProviderListener;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.testing.CloudStandIn;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import cloud.CloudServer;

/**
 * Shared set-up of the data-layer tests: the cloud stand-in, the session settings the application
 * makes at start, a logged-in account, and waiting for a callback while the main looper runs.
 */
final class DataLayer {

    /**
     * The password of every account login() creates. Tests also pass it when they seed users on
     * the server themselves.
     */
    static final String PASSWORD = "abc12345";

    private DataLayer() {
    }

    /** Starts the stand-in and configures the session as SmartLifeApplication.initApiSDK does. */
    static CloudServer start() {
        CloudServer server = CloudStandIn.start();
        Application app = app();
        SPUtils.get().init(app);
        // The session manager is a shared instance configured again on every start, so settings
        // left by an earlier test are overwritten.
        WCloudSessionManager manager = WCloudSessionManager.sharedInstance().init(app);
        WCloudSystemSettings settings = new WCloudSystemSettings();
        // The app id, key and secret come from the AIRMATE location, and the language is set to
        // CN.
        WCloudSystemSettings.ServiceLocation location = WCloudSystemSettings.ServiceLocation.AIRMATE;
        settings.serviceLocation = location;
        settings.appId = location.getAppId();
        settings.appKey = location.getAppKey();
        settings.appSecret = location.getAppSecret();
        settings.languageType = WCloudSystemSettings.ArgLanguageType.ArgLanguageType_CN;
        settings.context = app;
        manager.configSystemSetting(settings);
        // Passes null so that no authorization from an earlier test stays configured; login() sets
        // a new one.
        manager.configAuthorization(null);
        // Clears any global error listener set earlier, so errors are seen only through the
        // callbacks the tests wait on.
        ViewState.setGlobalErrorListener(null);
        return server;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static AppDatabase db() {
        return AppDatabase.getInstance(app());
    }

    static UserRepository userRepository() {
        return new UserRepository(new UserDataSourceImpl(), db());
    }

    /** Adds the account on the stand-in and logs in with it as LoginModel does. */
    static ArgAuthorization login(CloudServer server, String phone) {
        // Adds the account only if it is missing, so a second login with the same phone reuses it.
        // A new account gets "nick" + phone as its nickname.
        if (server.user(phone) == null) {
            server.addUser("86", phone, PASSWORD, "nick" + phone);
        }
        // A failed login throws from awaitHttp, so the token and user name are saved only after a
        // success.
        ArgAuthorization auth = awaitHttp(cb -> userRepository().login(phone, PASSWORD, listener(cb)));
        AppDataRepository.saveTokenInfo(auth);
        AppDataRepository.saveUserName(phone);
        return auth;
    }

    /** The cloud callback as the listener type login and profile calls take. */
    static <T> AuthProviderListener<T> listener(WCloudHttpCallback<T> callback) {
        // Forwards both callbacks unchanged, because awaitHttp builds a WCloudHttpCallback while
        // the login and profile calls take an AuthProviderListener.
        return new AuthProviderListener<T>() {
            @Override
            public void argHttpSuccessCallback(T result) {
                callback.argHttpSuccessCallback(result);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.argHttpFailureCallback(error);
            }
        };
    }

    /** Runs the call and the main looper until its view-state callback has come. */
    static <T> ViewState<T> await(Consumer<OnViewStateCallback<T>> call) {
        // Holds the ViewState the callback delivers, and the loop stops as soon as one is set.
        AtomicReference<ViewState<T>> result = new AtomicReference<>();
        call.accept(result::set);
        loopUntil(() -> result.get() != null);
        return result.get();
    }

    /** Runs the call and the main looper until its cloud callback has come; fails on an error. */
    static <T> T awaitHttp(Consumer<WCloudHttpCallback<T>> call) {
        // A one-element array marks success and a two-element array carrying the error marks
        // failure. This way a null success value is still told apart from no result yet.
        AtomicReference<Object[]> result = new AtomicReference<>();
        call.accept(new WCloudHttpCallback<T>() {
            @Override
            public void argHttpSuccessCallback(T data) {
                result.set(new Object[]{data});
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                result.set(new Object[]{null, error});
            }
        });
        loopUntil(() -> result.get() != null);
        // Length 2 means the failure callback came. The error goes into the assertion message.
        if (result.get().length != 1) {
            throw new AssertionError("cloud error " + result.get()[1]);
        }
        @SuppressWarnings("unchecked") T data = (T) result.get()[0];
        return data;
    }

    /** The value of the LiveData once it has one that passes the check. */
    static <T> T awaitValue(LiveData<T> liveData, java.util.function.Predicate<T> check) {
        // observeForever needs no lifecycle owner. The helper waits until the latest value passes
        // the check, for example a room list of size 2, and then removes the observer.
        AtomicReference<T> value = new AtomicReference<>();
        androidx.lifecycle.Observer<T> observer = value::set;
        liveData.observeForever(observer);
        loopUntil(() -> value.get() != null && check.test(value.get()));
        liveData.removeObserver(observer);
        return value.get();
    }

    static <T> T success(ViewState<T> state) {
        // The state fills data with a one-element array on success, or with a two-element array
        // holding "code message" on error.
        AtomicReference<Object[]> data = new AtomicReference<>();
        state.onSuccess(d -> data.set(new Object[]{d}))
                .onError(e -> data.set(new Object[]{null, e.code + " " + e.message}));
        // Null means neither callback ran, and the state itself is printed. Length 2 means an
        // error, and its code and message are printed.
        if (data.get() == null || data.get().length != 1) {
            throw new AssertionError("not a success: " + (data.get() == null ? state : data.get()[1]));
        }
        @SuppressWarnings("unchecked") T value = (T) data.get()[0];
        return value;
    }

    private static void loopUntil(java.util.function.BooleanSupplier done) {
        // The ten-second limit is checked before each pass. The main looper is drained every 5 ms
        // so callbacks posted to it run while background work goes on.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Turns an interruption into a test failure, because the helpers declare no
                // checked exceptions.
                throw new AssertionError(e);
            }
        }
    }
}
