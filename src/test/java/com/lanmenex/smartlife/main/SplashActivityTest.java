package com.lanmenex.smartlife.main;

import static org.junit.Assert.assertEquals;

import com.lanmenex.smartlife.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The launcher opens Login when nobody is logged in. (With a saved login it opens Main:
 * LoginActivityTest starts the app again after logging in.)
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashActivityTest {

    @Test
    public void freshStartOpensLogin() {
        StartFlow.launchApp();
        assertEquals(LoginActivity.class.getName(), StartFlow.nextStarted().getComponent().getClassName());
    }
}
