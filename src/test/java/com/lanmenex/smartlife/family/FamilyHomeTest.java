/*
 * Robolectric tests that drive the home tab of MainActivity against the CloudServer seeded by
 * Home. Each test logs in a new phone number, opens MainActivity and finds its FamilyMainFragment.
 * It then polls with loopUntil until the lists loaded from the server match the seeded house. The
 * helpers openHome, find, list and devices reach the fragment and the RecyclerViews of its pager
 * pages, which ViewPager2 tags "f0" and "f1". They read the adapters' data, so the assertions
 * check loaded DeviceDetail and RoomAndDeviceList rows rather than only view text.
 * FamilyNewAndSwitchTest also uses openHome and devices.
 */
package com.lanmenex.smartlife.family;

import static com.lanmenex.smartlife.family.Home.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.family.main.FamilyMainFragment;
import com.lanmenex.smartlife.family.room.detail.RoomDetailActivity;
import com.lanmenex.smartlife.main.MainActivity;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.standin.DeviceSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import cloud.CloudServer;

/** The home tab as a logged-in user opens it: house, devices, rooms, weather. */
@RunWith(RobolectricTestRunner.class)
public class FamilyHomeTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeTabShowsTheHouseWithItsDevicesAndTheHouseDialogSwitchesHouse() {
        Home owner = Home.loggedIn("13800000801");
        // Cottage gets one device in its own Porch room, so after switching houses the list drops
        // from the three seeded devices to one, which shows it was reloaded for the new house.
        CloudServer.House cottage = owner.server.addHouse(owner.user, "Cottage");
        owner.server.addDevice(cottage, owner.server.addRoom(cottage, "Porch"), "gate-13800000801", "Gate", "pk-plug");
        FamilyMainFragment home = openHome();

        // Three is the seeded Home's device count; waiting on it first means the get(0) reads
        // below have a row to read.
        loopUntil(() -> devices(home).size() == 3);
        TextView houseName = home.requireView().findViewById(R.id.family_name);
        assertEquals("Home", houseName.getText().toString());
        // The test expects the server's insertion order: Plug is the first device Home adds, in
        // Living room.
        assertEquals("Plug", devices(home).get(0).getName());
        assertEquals("Living room", devices(home).get(0).getRoomName());
        // getLineCount reads laid-out text, which is why this test runs in native graphics mode;
        // the first tab's label must fit on one line.
        TextView selectedTab = (TextView) ((TabLayout) home.requireView().findViewById(R.id.tab_layout)).getTabAt(0).getCustomView();
        assertEquals(1, selectedTab.getLineCount());

        houseName.performClick();
        // The house picker is a dialog that may show only after queued main-looper work runs, so
        // the latest dialog is polled until it is showing.
        loopUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView houses = ShadowDialog.getLatestDialog().findViewById(R.id.common_dialog_list);
        // Two rows, the owner's Home and then Cottage, so the child at index 1 picks Cottage.
        loopUntil(() -> houses.getChildCount() == 2);
        houses.getChildAt(1).performClick();
        // The house name and the device list update separately, so both are waited on together;
        // the house id kept by AppDataRepository must then be Cottage's.
        loopUntil(() -> devices(home).size() == 1 && "Cottage".equals(houseName.getText().toString()));
        assertEquals("Gate", devices(home).get(0).getName());
        assertEquals(cottage.id, AppDataRepository.getHouseId());
    }

    @Test
    public void deviceSwitchIsSentAndThePushedStatusShows() {
        Home.loggedIn("13800000802");
        FamilyMainFragment home = openHome();
        // Waiting for online "1" on the first row means the plug's status has arrived, so the tap
        // below is sent instead of being refused.
        loopUntil(() -> devices(home).size() == 3 && "1".equals(devices(home).get(0).getOnline()));

        RecyclerView grid = list(home, 0);
        // The test treats adapter position 1 as the cell of data row 0, the plug.
        switchOf(grid, 1).performClick();
        // The switch goes through to the device side, whose power_switch becomes "1"; the cell
        // turns selected only once the pushed status is shown.
        loopUntil(() -> devices(home).get(0).getSwitchStatus() == 1);
        assertEquals("1", DeviceSide.get("plug-13800000802").getProperty("power_switch"));
        loopUntil(() -> switchOf(grid, 1).isSelected());

        // Once offline reaches the list as "0", a tap must only show the offline toast; comparing
        // the received count before and after proves nothing was sent.
        DeviceSide.setOnline("plug-13800000802", false);
        loopUntil(() -> "0".equals(devices(home).get(0).getOnline()));
        int sent = DeviceSide.get("plug-13800000802").getReceived().size();
        switchOf(grid, 1).performClick();
        loopUntil(() -> "设备不在线".equals(Home.lastToast()));
        assertEquals(sent, DeviceSide.get("plug-13800000802").getReceived().size());
    }

    @Test
    public void aStatusReplyThatArrivesAfterMainIsClosedIsDropped() throws Exception {
        Home.loggedIn("13800000807");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        FamilyMainFragment[] home = new FamilyMainFragment[1];
        loopUntil(() -> (home[0] = find(main.get().getSupportFragmentManager())) != null
                && devices(home[0]).size() == 3 && DeviceSide.get("plug-13800000807") != null);

        // The network drops and comes back: the statuses are asked again, and the device answers
        // only once Main is closed.
        CountDownLatch answer = new CountDownLatch(1);
        // This task holds MediaControl's executor until the latch is counted down after Main is
        // destroyed.
        MediaControl.getInstance().execute(() -> {
            try {
                answer.await();
            } catch (InterruptedException e) {
                // Re-setting the interrupt flag keeps the interruption visible to the executor
                // thread.
                Thread.currentThread().interrupt();
            }
        });
        ShadowConnectivityManager network = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A null active network and then wifi, each broadcast as a connectivity change, give a
        // drop and a reconnect; after each step the main looper runs for one second of wall time
        // so receivers react.
        for (NetworkInfo info : new NetworkInfo[]{null, wifi}) {
            network.setActiveNetworkInfo(info);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            long until = System.currentTimeMillis() + 1000;
            loopUntil(() -> System.currentTimeMillis() > until);
        }
        // The count is taken before destroy. The loop after countDown waits until the device has
        // received more, that is, the repeated status requests went out. The last second lets a
        // reply reach the destroyed screen; the test passes if nothing throws meanwhile.
        int asked = DeviceSide.get("plug-13800000807").getReceived().size();
        main.pause().stop().destroy();
        answer.countDown();
        loopUntil(() -> DeviceSide.get("plug-13800000807").getReceived().size() > asked);
        long until = System.currentTimeMillis() + 1000;
        loopUntil(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void roomsListOpensARoomWithItsDevicesAndAnEmptyRoomShowsSo() {
        Home.loggedIn("13800000803");
        FamilyMainFragment home = openHome();
        ((androidx.viewpager2.widget.ViewPager2) home.requireView().findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Three rooms including the empty Study; a child count of 3 means every row is laid out
        // before one is clicked.
        loopUntil(() -> list(home, 1) != null && list(home, 1).getAdapter().getItemCount() == 3
                && list(home, 1).getChildCount() == 3);
        @SuppressWarnings("unchecked") List<RoomAndDeviceList> rooms =
                ((BaseQuickAdapter<RoomAndDeviceList, ?>) list(home, 1).getAdapter()).getData();
        assertEquals("Living room", rooms.get(0).roomDetail.getName());

        list(home, 1).getChildAt(0).performClick();
        // Robolectric records started activities without launching them, so the intent is taken
        // from the shadow and the room screen is built from it by hand.
        Intent opened = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(RoomDetailActivity.class.getName(), opened.getComponent().getClassName());
        RoomDetailActivity room = Robolectric.buildActivity(RoomDetailActivity.class, opened).setup().get();
        RecyclerView roomGrid = room.findViewById(R.id.devices_list);
        // Living room holds two of the seeded devices, Plug and Lamp.
        loopUntil(() -> roomGrid.getAdapter().getItemCount() == 2);
        assertEquals("Living room", ((TextView) room.findViewById(R.id.room_name)).getText().toString());

        // Study, the room Home adds last and leaves without devices, is index 2; its screen is
        // opened directly with the roomId extra.
        RoomDetailActivity study = Robolectric.buildActivity(RoomDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomDetailActivity.class)
                        .putExtra("roomId", rooms.get(2).roomDetail.getRoomId())).setup().get();
        // The empty view is found by android.R.id.title; it must show not_device and its parent
        // must be visible.
        loopUntil(() -> study.findViewById(android.R.id.title) != null);
        TextView emptyText = study.findViewById(android.R.id.title);
        assertEquals(study.getString(R.string.not_device), emptyText.getText().toString());
        assertEquals(View.VISIBLE, ((View) emptyText.getParent()).getVisibility());
    }

    @Test
    public void onlyTheOwnerMayAddDevices() {
        Home owner = Home.loggedIn("13800000804");
        // A second user gets the owner's house shared and logs in over the owner's session; the
        // member sees the same three devices, but tapping add shows the no-permission toast.
        CloudServer.User member = owner.server.addUser("86", "13800000805", Home.PASSWORD, "member");
        owner.server.shareHouse(owner.house, member);
        Home.login("13800000805");
        FamilyMainFragment home = openHome();
        loopUntil(() -> devices(home).size() == 3);

        home.requireView().findViewById(R.id.btn_add).performClick();
        loopUntil(() -> Home.lastToast() != null);
        assertEquals(home.getString(R.string.family_no_add_device_permission), Home.lastToast());
    }

    @Test
    public void weatherHeaderShowsThePlaceAndTemperatureOnlyWithLocationPermission() {
        Home.loggedIn("13800000806");
        FamilyMainFragment home = openHome();
        TextView city = home.requireView().findViewById(R.id.city_info);
        // The home tab asks for location permission when it opens; answering every permission as
        // DENIED through onRequestPermissionsResult makes the city line show
        // location_not_permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(home.requireActivity()).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        home.requireActivity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        loopUntil(() -> city.getText().toString().equals(home.getString(R.string.location_not_permission)));

        // The location is set as a system property before permission is granted; the test expects
        // it to come out as the city text Shanghai-Shanghai.
        System.setProperty(AMapLocationClient.LOCATION_PROPERTY, "121.47,31.23");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // Tapping the city box asks for the location again, now granted; the weather line becomes
        // visible with a temperature ending in ℃.
        home.requireView().findViewById(R.id.city_box).performClick();
        TextView weather = home.requireView().findViewById(R.id.weather_info);
        loopUntil(() -> weather.getVisibility() == View.VISIBLE);
        assertTrue(weather.getText().toString().endsWith("℃"));
        assertTrue(city.getText().toString().contains("-"));
        assertEquals("Shanghai-Shanghai", city.getText().toString());
        System.clearProperty(AMapLocationClient.LOCATION_PROPERTY);
    }

    /**
     * Builds a new MainActivity with setup, so it is created, started and resumed. It then polls
     * until a FamilyMainFragment is attached somewhere in the fragment tree and has its view. The
     * one-element array lets the lambda keep what find returned.
     */
    public static FamilyMainFragment openHome() {
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FamilyMainFragment[] found = new FamilyMainFragment[1];
        loopUntil(() -> (found[0] = find(main.getSupportFragmentManager())) != null && found[0].getView() != null);
        return found[0];
    }

    /**
     * Depth-first over the fragment tree: each fragment is checked, then its child fragments, and
     * the first FamilyMainFragment met is returned; null when there is none.
     */
    private static FamilyMainFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof FamilyMainFragment) {
                return (FamilyMainFragment) fragment;
            }
            FamilyMainFragment inner = find(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The list of the home tab's page (0 devices, 1 rooms), once it is there. */
    static RecyclerView list(FamilyMainFragment home, int page) {
        // Returns null while the page fragment is missing or has no view yet, so callers can poll
        // on it.
        Fragment fragment = home.getChildFragmentManager().findFragmentByTag("f" + page);
        return fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(R.id.list);
    }

    @SuppressWarnings("unchecked")
    public static List<DeviceDetail> devices(FamilyMainFragment home) {
        RecyclerView grid = list(home, 0);
        return grid == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<DeviceDetail, ?>) grid.getAdapter()).getData();
    }

    private static View switchOf(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        // Fails with the position in the message when no holder is bound there, for example a cell
        // not yet laid out.
        assertFalse("no cell at " + position, holder == null);
        return holder.itemView.findViewById(R.id.btn_switch);
    }
}
