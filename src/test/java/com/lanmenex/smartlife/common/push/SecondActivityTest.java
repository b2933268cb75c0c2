/*
 * Opens SecondActivity with a push title and summary, as a tapped notification would, and checks
 * that it finishes at once and that the next screen the app starts is SplashActivity.
 */
package com.lanmenex.smartlife.common.push;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.lanmenex.smartlife.main.SplashActivity;
import com.lanmenex.smartlife.main.StartFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** An opened push notification leads to the splash. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SecondActivityTest {

    @Test
    public void openedNotificationLeadsToTheSplash() {
        // StartFlow.app() provides the context for the explicit intent. The extras use the push
        // library's popup keys.
        Intent opened = new Intent(StartFlow.app(), SecondActivity.class)
                .putExtra(AndroidPopupActivity.EXTRA_TITLE, "Alarm")
                .putExtra(AndroidPopupActivity.EXTRA_SUMMARY, "Motion detected");
        Activity popup = StartFlow.launch(opened);
        assertTrue(popup.isFinishing());
        // StartFlow.follow() launches the next started intent, so it yields the splash only if
        // SecondActivity started it.
        Activity splash = StartFlow.follow();
        assertTrue(splash instanceof SplashActivity);
    }
}
