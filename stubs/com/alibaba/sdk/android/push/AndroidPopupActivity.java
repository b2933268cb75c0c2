// Stand-in for the Aliyun mobile push SDK (com.aliyun.ams:alicloud-android-push), which no
// public registry serves: the activity a tapped system notification opens. It reads the
// notification's title, summary and extra values from the starting intent and hands them to
// onSysNoticeOpened.
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {
    /**
     * Intent extras of the opened notification.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";
    /**
     * A Bundle of String values.
     */
    public static final String EXTRA_EXT = "ext";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent == null ? null : intent.getStringExtra(EXTRA_TITLE);
        String summary = intent == null ? null : intent.getStringExtra(EXTRA_SUMMARY);
        Map<String, String> ext = new HashMap<>();
        Bundle extBundle = intent == null ? null : intent.getBundleExtra(EXTRA_EXT);
        if (extBundle != null) {
            for (String key : extBundle.keySet()) {
                Object value = extBundle.get(key);
                ext.put(key, value == null ? null : String.valueOf(value));
            }
        }
        onSysNoticeOpened(title, summary, ext);
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> ext);
}
