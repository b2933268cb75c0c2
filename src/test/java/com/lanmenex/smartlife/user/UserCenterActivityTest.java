/*
 * Opens the user center from the mine tab's header and checks it shows the nick name and account
 * from the server. Renames are made through the edit dialog: a blank name and a 25-character name
 * get the 20-character hint toast and leave the server's nick name alone, while "Alice" reaches
 * the server, the center and the mine tab. Picking a 64×64 PNG from the album must end with a
 * non-empty icon on the server.
 */
package com.lanmenex.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.user.center.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cloud.CloudServer;

/** The user center shows the profile, changes the nick name (by its rule) and the avatar. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {
    private static final String PHONE = "13811110160";

    @Test
    public void nickNameFollowsItsRuleAndTheAvatarIsUploaded() throws IOException {
        CloudServer cloud = MineTab.cloud(PHONE, "Center");
        Activity main = MineTab.open(PHONE);
        // The click handler is on the header's parent, so that view is tapped.
        UserCenterActivity center = MineTab.open((View) main.findViewById(R.id.user_header).getParent(), UserCenterActivity.class);
        assertTrue(StartFlow.idleUntil(() -> MineTab.findText(center.findViewById(R.id.user_nick), "Center") != null));
        assertNotNull(MineTab.findText(center.findViewById(R.id.user_account), PHONE));

        // A single space is rejected with the same hint as a name that is too long.
        rename(center, " ");
        assertEquals(center.getString(R.string.common_input_20_hint), MineTab.toast());
        // "A name longer than twenty" has 25 characters, over the limit of 20 the hint names.
        rename(center, "A name longer than twenty");
        assertEquals(center.getString(R.string.common_input_20_hint), MineTab.toast());
        // Both rejected names left the server's nick name unchanged.
        assertEquals("Center", cloud.user(PHONE).nickname);

        rename(center, "Alice");
        assertTrue(StartFlow.idleUntil(() -> MineTab.findText(center.findViewById(R.id.user_nick), "Alice") != null));
        assertEquals("Alice", cloud.user(PHONE).nickname);
        // The mine tab follows the stored profile.
        assertTrue(StartFlow.idleUntil(() -> MineTab.findText(main.findViewById(R.id.user_header_content), "Alice") != null));

        center.findViewById(R.id.user_header).performClick();
        MineTab.findText(MineTab.dialog(), center.getString(R.string.user_select_from_album)).performClick();
        // The album option starts an activity for a result; that started intent is kept to answer
        // it.
        Intent pick = shadowOf(center).getNextStartedActivityForResult().intent;
        File picture = new File(center.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a small real PNG to the cache dir so the chosen image can be decoded.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the picture's file URI as the album's result, as a gallery would.
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload is done once the server holds a non-empty icon for the user.
        assertTrue(StartFlow.idleUntil(() -> !cloud.user(PHONE).icon.isEmpty()));
    }

    private static void rename(Activity center, String name) {
        // Clears earlier toasts, so a later read cannot see the previous rename's toast.
        ShadowToast.reset();
        center.findViewById(R.id.user_nick).performClick();
        View dialog = MineTab.dialog();
        ((EditText) dialog.findViewById(R.id.common_dialog_edit)).setText(name);
        dialog.findViewById(R.id.common_dialog_confirm).performClick();
        StartFlow.idle();
    }
}
