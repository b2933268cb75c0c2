/*
 * Robolectric test that opens the login screen and taps the current-server label to start the
 * server chooser. It picks the entry at index 2 and hands the chooser's result back to the login
 * activity by hand. It then checks that the login label, the location saved in AppDataRepository
 * and the session manager's settings all name EU. It also checks that the typed account is kept
 * across the round trip.
 */
package com.lanmenex.smartlife.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;

/** The server chosen from the login screen is saved, switched to and shown there. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChooseServerActivityTest {

    @Test
    public void pickedServerIsSavedSwitchedAndShown() {
        Activity login = LoginActivityTest.openLogin();
        SmartEditText account = login.findViewById(R.id.account_edit);
        account.setTextEx("13811110005");
        login.findViewById(R.id.tv_current_server).performClick();
        // nextStarted returns the chooser intent and launch builds that activity, since
        // Robolectric does not start activities on its own.
        Intent request = StartFlow.nextStarted();
        Activity chooser = StartFlow.launch(request);

        RecyclerView list = chooser.findViewById(R.id.server_list);
        // Four servers are listed; the entry at index 2 of login_server_list is expected to be EU.
        assertEquals(4, list.getAdapter().getItemCount());
        String europe = login.getResources().getStringArray(R.array.login_server_list)[2];
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        StartFlow.idle();

        ShadowActivity shadowChooser = shadowOf(chooser);
        assertEquals(Activity.RESULT_OK, shadowChooser.getResultCode());
        // receiveResult delivers the chooser's result to login with the same request intent, as
        // the system would on return.
        shadowOf(login).receiveResult(request, shadowChooser.getResultCode(), shadowChooser.getResultIntent());

        assertEquals(europe, ((TextView) login.findViewById(R.id.tv_current_server)).getText().toString());
        assertEquals(WCloudSystemSettings.ServiceLocation.EU.getValue(), AppDataRepository.getServerLocation());
        assertEquals(WCloudSystemSettings.ServiceLocation.EU,
                WCloudSessionManager.sharedInstance().getSystemSettings().serviceLocation);
        assertEquals(WCloudSystemSettings.ServiceLocation.EU.getAppId(), WCloudSessionManager.sharedInstance().getSystemSettings().appId);
        // The account typed before the chooser opened must still be in the field.
        assertEquals("13811110005", account.getTextEx());
    }
}
