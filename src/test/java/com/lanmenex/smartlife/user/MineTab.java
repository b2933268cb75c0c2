package com.lanmenex.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.testing.CloudStandIn;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import cloud.CloudServer;

/**
 * The way to the mine tab: starts the cloud stand-in, adds the account (with a house) when it is
 * new, starts the app, logs in on the login screen and taps the "me" tab.
 */
final class MineTab {
    static final String PASSWORD = "abc12345";

    private MineTab() {
    }

    static CloudServer cloud(String phone, String nickName) {
        CloudServer cloud = CloudStandIn.start();
        if (cloud.user(phone) == null) {
            cloud.addHouse(cloud.addUser("86", phone, PASSWORD, nickName), "Home " + nickName);
        }
        return cloud;
    }

    /** Main, showing the mine tab with the profile loaded. */
    static Activity open(String phone) {
        // ARouter is set up once per class loader and keeps the first test's application for its
        // context-less navigation(); it is pointed at this test's application.
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, StartFlow.app());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppDataRepository.agreeUserProtocol(true);
        StartFlow.launchApp();
        Activity login = StartFlow.follow();
        ((SmartEditText) login.findViewById(R.id.account_edit)).setTextEx(phone);
        ((SmartEditText) login.findViewById(R.id.password_edit)).setTextEx(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        Activity main = StartFlow.follow();
        main.findViewById(R.id.navigation_me).performClick();
        // The tab's fragment is added by a transaction run on the main looper.
        StartFlow.idle();
        TextView account = main.findViewById(R.id.user_account_name);
        assertTrue("profile not shown", StartFlow.idleUntil(() -> phone.contentEquals(account.getText())));
        return main;
    }

    /** Taps the view and returns the intent of the screen it opens, checking its class. */
    static Intent tap(View view, Class<? extends Activity> opens) {
        view.performClick();
        Intent next = StartFlow.nextStarted();
        assertEquals(opens.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the view and shows the screen it opens, checking its class. */
    static <T extends Activity> T open(View view, Class<T> opens) {
        return opens.cast(StartFlow.launch(tap(view, opens)));
    }

    /** The window of the dialog shown last. */
    static View dialog() {
        StartFlow.idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the toast shown last (a custom toast's text view, or as StartFlow reads it). */
    static String toast() {
        StartFlow.idle();
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        TextView text = view == null ? null : view.findViewById(R.id.common_toast_text);
        return text != null ? text.getText().toString() : StartFlow.toastText();
    }

    /** The list row (child of a RecyclerView) holding the view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first text view under the view showing the text, or null. */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
