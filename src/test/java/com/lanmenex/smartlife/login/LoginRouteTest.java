/*
 * Checks that ARouter resolves the "/login/login" path to LoginActivity and that the route's
 * injector copies the "reLogin" extra into the activity's field. Navigation starts from a plain
 * activity so that Robolectric records the started intent, and the login screen is then built from
 * that intent.
 */
package com.lanmenex.smartlife.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRouteTest {

    @Test
    public void routeOpensLoginAndItsInjectorFillsReLogin() {
        // ARouter must be initialised before build() or inject(), here with the bare Application
        // that @Config names.
        ARouter.init(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        ARouter.getInstance().build("/login/login").withBoolean("reLogin", true).navigation(from);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // get() without setup() never runs onCreate, so only the inject() call below can have set
        // reLogin.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).get();
        ARouter.getInstance().inject(login);
        assertTrue(login.reLogin);
    }
}
