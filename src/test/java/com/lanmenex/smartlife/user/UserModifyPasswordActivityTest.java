/*
 * Goes from the mine tab through settings to the password screen and fills its three fields in
 * turn. The finish button stays disabled while any field is empty; a letters-only new password
 * gets the password rule tip, unequal new and confirm passwords get the "not same" toast, and a
 * wrong old password is refused with the server's password unchanged. Only the right old password
 * with matching new ones changes the password on the server.
 */
package com.lanmenex.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.user.modify.UserModifyPasswordActivity;
import com.lanmenex.smartlife.user.settings.UserSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;

/** Finish only with all three inputs, the password rules, a wrong old password, success. */
@RunWith(RobolectricTestRunner.class)
public class UserModifyPasswordActivityTest {
    private static final String PHONE = "13811110170";

    @Test
    public void passwordRulesWrongOldPasswordAndChange() {
        CloudServer cloud = MineTab.cloud(PHONE, "Pwd");
        Activity main = MineTab.open(PHONE);
        Activity settings = MineTab.open(main.findViewById(R.id.user_settings), UserSettingsActivity.class);
        Activity modify = MineTab.open(settings.findViewById(R.id.btn_modify_password), UserModifyPasswordActivity.class);
        View finish = modify.findViewById(R.id.btn_finish);

        // An empty confirm field keeps finish disabled.
        type(modify, "abc12345", "abcdefgh", "");
        assertFalse(finish.isEnabled());
        // All fields are filled, so finish is enabled, yet the letters-only "abcdefgh" breaks the
        // password rule and shows its tip.
        type(modify, "abc12345", "abcdefgh", "abcdefgh");
        assertTrue(finish.isEnabled());
        finish.performClick();
        assertEquals(modify.getString(R.string.login_password_set_tips), MineTab.toast());

        // New and confirm differ in the last digit only.
        type(modify, "abc12345", "abc54321", "abc54320");
        finish.performClick();
        assertEquals(modify.getString(R.string.user_pwd_not_same), MineTab.toast());

        // The inputs pass the local checks, so the wrong old password is only found out through
        // the server, which is why the toast is waited for.
        type(modify, "xyz12345", "abc54321", "abc54321");
        finish.performClick();
        String oldWrong = modify.getString(R.string.user_old_pwd_failed);
        assertTrue(StartFlow.idleUntil(() -> oldWrong.equals(MineTab.toast())));
        // The refused request left the stored password as it was.
        assertEquals(MineTab.PASSWORD, cloud.user(PHONE).password);

        type(modify, MineTab.PASSWORD, "abc54321", "abc54321");
        finish.performClick();
        String changed = modify.getString(R.string.user_modify_pwd_success);
        assertTrue(StartFlow.idleUntil(() -> changed.equals(MineTab.toast())));
        // The server now holds the new password.
        assertEquals("abc54321", cloud.user(PHONE).password);
    }

    private static void type(Activity modify, String old, String password, String confirm) {
        ((SmartEditText) modify.findViewById(R.id.old_password_edit)).setTextEx(old);
        ((SmartEditText) modify.findViewById(R.id.new_password_edit)).setTextEx(password);
        ((SmartEditText) modify.findViewById(R.id.confirm_new_password_edit)).setTextEx(confirm);
        // Lets the main looper run what the text changes posted before the caller checks the
        // button or clicks it.
        StartFlow.idle();
    }
}
