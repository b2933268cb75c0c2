/*
 * Opens the splash route with a slide transition when a system push notification is tapped, then
 * finishes itself so it does not stay on the back stack; the title, summary and extras are
 * ignored.
 */
package com.lanmenex.smartlife.common.push;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.lanmenex.smartlife.common.R;

import java.util.Map;

public class SecondActivity extends AndroidPopupActivity {
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
        ARouter.getInstance()
                .build("/main/splash")
                .withTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                .navigation(this);
        finish();
    }
}
