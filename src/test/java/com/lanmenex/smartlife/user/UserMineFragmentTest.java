/*
 * Checks the mine tab: profile name, version text, the row that opens each screen, and the message
 * red dot. The first test only taps rows and reads each started intent, so the main activity stays
 * on the tab between taps. The second seeds two messages, shows the dot, opens and closes the
 * message list, then switches tabs away and back so the tab counts again and hides the dot.
 */
package com.lanmenex.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.user.center.UserCenterActivity;
import com.lanmenex.smartlife.user.message.MessageListActivity;
import com.lanmenex.smartlife.user.qr.UserQrActivity;
import com.lanmenex.smartlife.user.settings.UserSettingsActivity;
import com.lanmenex.smartlife.user.share.UserShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;

/** The mine tab's profile, version, message red dot and rows. */
@RunWith(RobolectricTestRunner.class)
public class UserMineFragmentTest {

    @Test
    public void showsTheProfileAndVersionAndEachRowOpensItsScreen() {
        MineTab.cloud("13811110150", "Mine");
        Activity main = MineTab.open("13811110150");
        assertNotNull(MineTab.findText(main.findViewById(R.id.user_header_content), "Mine"));
        // The version row shows "V" followed by the app's version name.
        assertNotNull(MineTab.findText(main.findViewById(R.id.user_app_version), "V" + AppUtils.getAppVersionName()));

        // The center is opened with the nick name as an extra, and the QR screen with the account
        // name.
        Intent center = MineTab.tap((View) main.findViewById(R.id.user_header).getParent(), UserCenterActivity.class);
        assertEquals("Mine", center.getStringExtra("nickName"));
        assertEquals("13811110150", MineTab.tap(main.findViewById(R.id.user_mine_qr), UserQrActivity.class)
                .getStringExtra("accountName"));
        MineTab.tap(main.findViewById(R.id.user_shared), UserShareActivity.class);
        MineTab.tap(main.findViewById(R.id.user_msg_list), MessageListActivity.class);
        MineTab.tap(main.findViewById(R.id.user_settings), UserSettingsActivity.class);
    }

    /** The dot shows while the server's message total differs from the count the list saved. */
    @Test
    public void redDotShowsUntilTheMessagesAreRead() {
        CloudServer cloud = MineTab.cloud("13811110151", "Dot");
        CloudServer.User user = cloud.user("13811110151");
        // Two messages with no device, a minute and half a minute ago; a new account has no saved
        // count, so the server's total of 2 differs and the dot shows.
        cloud.addMessage(user, null, System.currentTimeMillis() / 1000 - 60, "Door opened");
        cloud.addMessage(user, null, System.currentTimeMillis() / 1000 - 30, "Door closed");
        Activity main = MineTab.open("13811110151");
        View dot = main.findViewById(R.id.user_msg_list).findViewById(R.id.common_item_red_dot);
        assertEquals(true, StartFlow.idleUntil(() -> dot.getVisibility() == View.VISIBLE));

        Activity list = MineTab.open(main.findViewById(R.id.user_msg_list), MessageListActivity.class);
        // Opening the list is what stores the current total as the read count.
        StartFlow.idleUntil(() -> list.findViewById(R.id.rv_msg).isShown());
        list.finish();
        // Back on the tab: it resumes and counts again.
        main.findViewById(R.id.navigation_home).performClick();
        main.findViewById(R.id.navigation_me).performClick();
        StartFlow.idle();
        View dotAgain = main.findViewById(R.id.user_msg_list).findViewById(R.id.common_item_red_dot);
        // The saved count now equals the server total, so the dot is hidden.
        assertEquals(true, StartFlow.idleUntil(() -> dotAgain.getVisibility() != View.VISIBLE));
    }
}
