package com.lanmenex.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.user.share.UserShareActivity;
import com.lanmenex.smartlife.user.share.UserShareDeviceDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;

/** My shares and accepted shares; an account removed from a share; an accepted device unbound. */
@RunWith(RobolectricTestRunner.class)
public class UserShareActivityTest {
    /**
     * The account the app logs in as throughout; it owns the lamp and accepts the fan.
     */
    private static final String PHONE = "13811110200";

    @Test
    public void removeASharedAccountAndUnbindAnAcceptedDevice() {
        CloudServer cloud = MineTab.cloud(PHONE, "Owner");
        MineTab.cloud("13811110201", "Bob");
        MineTab.cloud("13811110202", "Carol");
        CloudServer.User me = cloud.user(PHONE);
        CloudServer.User bob = cloud.user("13811110201");
        CloudServer.Device lamp = cloud.addDevice(cloud.addHouse(me, "Lamp house"), null, "share-lamp-1", "Lamp", "pk-lamp");
        cloud.shareDevice(lamp, bob);
        cloud.shareDevice(lamp, cloud.user("13811110202"));
        CloudServer.Device fan = cloud.addDevice(cloud.addHouse(bob, "Fan house"), null, "share-fan-1", "Fan", "pk-fan");
        cloud.shareDevice(fan, me);

        Activity main = MineTab.open(PHONE);
        Activity share = MineTab.open(main.findViewById(R.id.user_shared), UserShareActivity.class);
        assertTrue(StartFlow.idleUntil(() -> MineTab.findText(share.getWindow().getDecorView(), "Lamp") != null));
        // The accepted share is labelled with the owner's phone number, here the fan owner's.
        assertNotNull(MineTab.findText(share.getWindow().getDecorView(),
                share.getString(R.string.user_share_my_accept_from, "13811110201")));

        Activity detail = MineTab.open(MineTab.rowOf(MineTab.findText(share.getWindow().getDecorView(), "Lamp")),
                UserShareDeviceDetailActivity.class);
        // The lamp's detail page lists every account it is shared with, so Carol must appear next
        // to Bob.
        assertNotNull(MineTab.findText(detail.getWindow().getDecorView(), "Carol"));
        // The delete button is looked up inside Bob's row, so Carol's row stays untouched.
        MineTab.rowOf(MineTab.findText(detail.getWindow().getDecorView(), "Bob"))
                .findViewById(R.id.user_share_delete).performClick();
        MineTab.dialog().findViewById(R.id.common_dialog_confirm).performClick();
        assertTrue(StartFlow.idleUntil(() -> !lamp.sharedWith.containsKey(bob.id)));
        assertTrue(StartFlow.idleUntil(() -> MineTab.findText(detail.getWindow().getDecorView(), "Bob") == null));
        detail.onBackPressed();
        // Going back after a removal reports RESULT_OK to the share screen.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        MineTab.rowOf(MineTab.findText(share.getWindow().getDecorView(), "Fan"))
                .findViewById(R.id.action_iv).performClick();
        MineTab.dialog().findViewById(R.id.common_dialog_confirm).performClick();
        assertTrue(StartFlow.idleUntil(() -> !fan.sharedWith.containsKey(me.id)));
        // The screen reloads both lists: the fan is gone from the accepted tab.
        assertTrue(StartFlow.idleUntil(() -> MineTab.findText(share.getWindow().getDecorView(), "Fan") == null));
        // Carol still has the lamp, so removing Bob took out only his entry.
        assertFalse(lamp.sharedWith.isEmpty());
    }
}
