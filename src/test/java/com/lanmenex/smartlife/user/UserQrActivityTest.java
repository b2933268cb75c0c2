/*
 * Checks that the code on my QR screen, read back from its image and then handed to the scan
 * screen of a second account logged in on the same phone, makes me a member of a house that
 * account owns.
 */
package com.lanmenex.smartlife.user;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.scan.ScanMainActivity;
import com.lanmenex.smartlife.user.qr.UserQrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;

/** My QR code holds the share-house code; scanned on another account it shares that house with me. */
@RunWith(RobolectricTestRunner.class)
public class UserQrActivityTest {

    @Test
    public void myCodeScannedByAFriendAddsMeToTheirHouse() throws Exception {
        CloudServer cloud = MineTab.cloud("13811110220", "Qr");
        // The friend is created straight on the server with the shared test password and owns the
        // house whose member map the last assertion watches.
        CloudServer.House host = cloud.addHouse(cloud.addUser("86", "13811110221", MineTab.PASSWORD, "Host"), "Host home");
        Activity main = MineTab.open("13811110220");
        Activity qr = MineTab.open(main.findViewById(R.id.user_mine_qr), UserQrActivity.class);
        String code = StartFlow.decodeQr(qr.findViewById(R.id.user_qr_code));
        // The decoded text is also the failure message, so a mismatch shows what was read.
        assertTrue(code, code.startsWith("WCloud_ShareHouse:13811110220##"));

        // The friend logs in on this phone and scans the code from the mine tab's scan icon.
        SPUtils.get().remove("auth");
        Activity friend = MineTab.open("13811110221");
        shadowOf(StartFlow.app()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ScanMainActivity scan = MineTab.open(friend.findViewById(R.id.user_iv_scan), ScanMainActivity.class);
        // The decoded string goes straight to the scan callback, with no camera frame involved.
        scan.onScanQRCodeSuccess(code);
        CloudServer.User me = cloud.user("13811110220");
        // Joining is not immediate, so the check waits through idleUntil and fails only if my id
        // never shows up among the members.
        assertTrue(StartFlow.idleUntil(() -> host.members.containsKey(me.id)));
    }
}
