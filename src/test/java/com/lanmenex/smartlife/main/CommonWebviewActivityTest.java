/*
 * Opens the web page screen through ARouter's "/main/h5" route with a title and a URL, then
 * follows the started activity through StartFlow. The test checks the screen's class, the URL its
 * WebView last loaded and the text of its title bar.
 */
package com.lanmenex.smartlife.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The web page screen opens the title and URL it is given, as its callers open it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CommonWebviewActivityTest {

    @Test
    public void opensTheGivenTitleAndUrl() {
        // Creates the application and points ARouter at it, which the context-less navigation()
        // below needs.
        StartFlow.app();
        String url = "http://127.0.0.1:9/static/privacy_policy_en";
        ARouter.getInstance().build("/main/h5")
                .withString("title", "Privacy policy")
                .withString("url", url)
                .navigation();
        Activity page = StartFlow.follow();

        assertEquals(CommonWebviewActivity.class, page.getClass());
        // Compares only the URL handed to the WebView, as its shadow records it, so nothing needs
        // to answer at that address.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("Privacy policy", findTitleBar(page).getTitle().toString());
    }

    /**
     * Searches the decor view depth first and returns the first TitleBar found; on null, the
     * caller's getTitle() throws.
     */
    private static TitleBar findTitleBar(Activity page) {
        return StartFlow.find(page.getWindow().getDecorView(), TitleBar.class);
    }
}
