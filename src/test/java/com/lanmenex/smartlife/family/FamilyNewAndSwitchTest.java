/*
 * Robolectric tests for creating a family in FamilyNewActivity and for picking a shared family in
 * FamilySwitchActivity, both against the CloudServer seeded by Home. Creation is checked by
 * opening the switch screen and reading its own-houses list through ownHouses. Switching is
 * checked on the home tab opened with FamilyHomeTest.openHome, whose house name and device list
 * must follow the pick.
 */
package com.lanmenex.smartlife.family;

import static com.lanmenex.smartlife.family.Home.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.family.main.FamilyMainFragment;
import com.lanmenex.smartlife.family.news.FamilyNewActivity;
import com.lanmenex.smartlife.family.sw.FamilySwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cloud.CloudServer;

/** Creating a family (the name rule) and switching to another one. */
@RunWith(RobolectricTestRunner.class)
public class FamilyNewAndSwitchTest {

    @Test
    public void familyIsCreatedOnlyWithAGoodNameAndIsThenListed() {
        Home.loggedIn("13800000811");
        FamilyNewActivity create = Robolectric.buildActivity(FamilyNewActivity.class).setup().get();
        TextView name = create.findViewById(R.id.title);

        // Submitting with an empty name shows family_name_input_hint and keeps the screen open.
        create.onRightClick(name);
        loopUntil(() -> Home.lastToast() != null);
        assertEquals(create.getString(R.string.family_name_input_hint), Home.lastToast());
        assertFalse(create.isFinishing());

        RecyclerView rooms = create.findViewById(R.id.list);
        loopUntil(() -> rooms.getChildCount() > 1);
        // Only the room row at index 1 is clicked, once the list has more than one row, before the
        // name is typed.
        rooms.getChildAt(1).performClick();
        name.setText("MyFlat");
        create.onRightClick(name);
        loopUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());

        List<HouseDetail> own = ownHouses(Robolectric.buildActivity(FamilySwitchActivity.class).setup().get());
        // The new house is taken as the last of the own list, so the test relies on it coming
        // after Home.
        HouseDetail flat = own.get(own.size() - 1);
        assertEquals("MyFlat", flat.getName());
        // Expected room count: one fewer than the family_room_list entries, after the single click
        // on row 1.
        assertEquals(create.getResources().getStringArray(R.array.family_room_list).length - 1, flat.getRoomNum());
    }

    @Test
    public void familyPickedOnTheSwitchScreenBecomesTheHomeTabsHouse() {
        Home home = Home.loggedIn("13800000812");
        CloudServer.User friend = home.server.addUser("86", "13800000813", Home.PASSWORD, "friend");
        // Cabin is owned by friend and shared with the logged-in user, so it is listed as a joined
        // family; its single Heater device lets the device list confirm the switch.
        CloudServer.House cabin = home.server.addHouse(friend, "Cabin");
        home.server.addDevice(cabin, home.server.addRoom(cabin, "Hall"), "cabin-plug", "Heater", "pk-plug");
        home.server.shareHouse(cabin, home.user);
        FamilyMainFragment tab = FamilyHomeTest.openHome();
        TextView familyName = tab.requireView().findViewById(R.id.family_name);
        loopUntil(() -> "Home".equals(familyName.getText().toString()));

        FamilySwitchActivity pick = Robolectric.buildActivity(FamilySwitchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FamilySwitchActivity.class)
                        .putExtra("initialHouseId", AppDataRepository.getHouseId())).setup().get();
        RecyclerView joined = pick.findViewById(R.id.family_joined_list);
        loopUntil(() -> joined.getChildCount() == 1);
        assertEquals("Home", ownHouses(pick).get(0).getName());
        joined.getChildAt(0).performClick();
        // After the pick and back, the test waits for the home tab's name, its one device and the
        // house id kept by AppDataRepository to become Cabin's.
        pick.onBackPressed();

        loopUntil(() -> "Cabin".equals(familyName.getText().toString()));
        loopUntil(() -> FamilyHomeTest.devices(tab).size() == 1);
        assertEquals("Heater", FamilyHomeTest.devices(tab).get(0).getName());
        assertEquals(cabin.id, AppDataRepository.getHouseId());
    }

    @SuppressWarnings("unchecked")
    private static List<HouseDetail> ownHouses(FamilySwitchActivity screen) {
        RecyclerView own = screen.findViewById(R.id.family_myself_list);
        // The list loads after setup, so it waits for an adapter with at least one row before
        // reading its data.
        loopUntil(() -> own.getAdapter() != null && own.getAdapter().getItemCount() > 0);
        return ((BaseQuickAdapter<HouseDetail, ?>) own.getAdapter()).getData();
    }
}
