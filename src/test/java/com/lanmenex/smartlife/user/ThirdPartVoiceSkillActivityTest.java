/*
 * Adds twelve voice-skill entries to the server's config under the app id plus "_smartSpeaker",
 * only the first with an icon, then opens the voice skill screen from the mine tab. Tapping the
 * first row must start CommonWebviewActivity with the skill's name as title and a URL ending in
 * its file name. Scrolling the list in small steps then checks that no row for a skill without an
 * icon shows a picture while rows are recycled.
 */
package com.lanmenex.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.user.voiceskill.ThirdPartVoiceSkillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cloud.CloudServer;

/** The voice skills of the app's key are listed, and a skill opens its web page. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartVoiceSkillActivityTest {

    @Test
    public void aListedSkillOpensItsPage() {
        CloudServer cloud = MineTab.cloud("13811110210", "Voice");
        Activity main = MineTab.open("13811110210");
        JsonObject skill = new JsonObject();
        skill.addProperty("name", "Alexa");
        skill.addProperty("file_name", "alexa.html");
        skill.addProperty("icon", cloud.url() + "files/alexa.png");
        // The config key is built from the app's id, so the entries are found under the key the
        // screen asks for.
        cloud.addConfig(WCloudSessionManager.sharedInstance().getSystemSettings().appId + "_smartSpeaker", skill);
        // Skills without an icon below it, more than the screen holds.
        for (int i = 1; i < 12; i++) {
            JsonObject plain = new JsonObject();
            plain.addProperty("name", "Speaker " + i);
            plain.addProperty("file_name", "speaker" + i + ".html");
            plain.addProperty("icon", "");
            cloud.addConfig(WCloudSessionManager.sharedInstance().getSystemSettings().appId + "_smartSpeaker", plain);
        }

        // Finds the text view showing the voice skill label anywhere in the window, then climbs to
        // its CommonListItemView so the tap reaches the row's click handler.
        View row = (View) MineTab.findText(main.findViewById(R.id.user_header_content).getRootView(),
                main.getString(R.string.user_mine_voice_skill)).getParent();
        while (!(row instanceof com.lanmenex.smartlife.common.widget.CommonListItemView)) {
            row = (View) row.getParent();
        }
        Activity skills = MineTab.open(row, ThirdPartVoiceSkillActivity.class);
        RecyclerView list = skills.findViewById(R.id.rv_voice_skill);
        // A nonzero child count ensures rows are laid out before row 0 is clicked.
        assertTrue(StartFlow.idleUntil(() -> list.getAdapter().getItemCount() == 12 && list.getChildCount() > 0));
        list.getChildAt(0).performClick();
        Intent web = StartFlow.nextStarted();
        assertEquals("com.lanmenex.smartlife.main.CommonWebviewActivity", web.getComponent().getClassName());
        assertEquals("Alexa", web.getStringExtra("title"));
        // The page is addressed by the file name under "static/", not by the icon URL.
        assertTrue(web.getStringExtra("url").endsWith("static/alexa.html"));

        // Scrolling down, the rows that come back for skills without an icon show none.
        for (int step = 0; step < 30; step++) {
            list.scrollBy(0, 60);
            StartFlow.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                int position = list.getChildAdapterPosition(list.getChildAt(i));
                ImageView logo = list.getChildAt(i).findViewById(R.id.iv_logo);
                assertTrue("row " + position, position == 0 || logo.getDrawable() == null);
            }
        }
        // A holder for position 11 shows the scroll reached the last skill, so every row was
        // checked.
        assertTrue(list.findViewHolderForAdapterPosition(11) != null);
    }
}
