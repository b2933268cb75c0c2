/*
 * Drives the smart tab of MainActivity against a local CloudServer seeded per test, checking both
 * the server's records and the items bound in the scene list's adapter. Each test adds its scenes
 * on the server before calling openSmart, so the first list the fragment loads already holds them.
 * The first test switches the enabled scene off and on, runs the other scene, and opens a scene's
 * detail dialog. The second logs in as a shared member, has the owner drop that member from the
 * house, and checks that the member's refused switch is rolled back in the UI and never reaches
 * the view model's enable value.
 */
package com.lanmenex.smartlife.smart;

import static com.lanmenex.smartlife.family.Home.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.family.Home;
import com.lanmenex.smartlife.main.MainActivity;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneInfo;
import com.lanmenex.smartlife.smart.viewmodel.IntelligentViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cloud.CloudServer;

/** The smart tab lists the house's scenes, switches an automatic one, runs a manual one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class IntelligentFragmentTest {

    @Before
    public void setUp() {
        StartFlow.app();
    }

    @Test
    public void scenesAreListedSwitchedRunAndShown() {
        // Each test uses a phone number of its own, so its account and house do not collide with
        // other tests on the same server.
        Home home = Home.loggedIn("13800000921");
        // The scene added with true is the one switched below and the one added with false is the
        // one run; rows 0 and 1 are expected to follow this order of adding.
        CloudServer.Scene away = home.server.addScene(home.house, "Leave home", true);
        // This plug action is what makes the scene's detail text begin with "Plug: ", which the
        // last assertion checks.
        home.server.addSceneAction(away, home.server.device("plug-13800000921"), "power_switch", 0);
        CloudServer.Scene night = home.server.addScene(home.house, "Good night", false);
        IntelligentFragment smart = openSmart();
        RecyclerView list = smart.requireView().findViewById(R.id.scene_list);
        // Two children means both scenes are bound as rows, so rows 0 and 1 can be clicked.
        loopUntil(() -> list.getChildCount() == 2);
        assertEquals("Home", ((TextView) smart.requireView().findViewById(R.id.house_name)).getText().toString());

        list.getChildAt(0).findViewById(R.id.scene_switch).performClick();
        // The list is read again once the cloud accepted the change.
        loopUntil(() -> !away.enabled && scene(list, 0).getEnable() == 0);
        list.getChildAt(0).findViewById(R.id.scene_switch).performClick();
        loopUntil(() -> away.enabled && scene(list, 0).getEnable() == 1);

        // Row 1 is the scene added with false, so its execute button is used rather than its
        // switch.
        list.getChildAt(1).findViewById(R.id.btn_execute).performClick();
        // The server records each execution per scene id, so a size of exactly 1 shows the run
        // reached it once.
        loopUntil(() -> home.server.executions(night.id).size() == 1);
        loopUntil(() -> smart.getString(R.string.smart_scene_execute_success).equals(toast()));

        list.getChildAt(0).performClick();
        // The loading dialog comes first; the detail is the dialog with a message.
        loopUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) detail.findViewById(android.R.id.message)).getText().toString().startsWith("Plug: "));
    }

    @Test
    public void aRefusedEnableIsNotPublishedAndTheSwitchGoesBack() {
        Home owner = Home.loggedIn("13800000922");
        owner.server.addScene(owner.house, "Leave home", true);
        // The member is created and the house shared while the owner is logged in; the app then
        // logs in as the member, so the list shows the owner's house as seen by a member.
        CloudServer.User member = owner.server.addUser("86", "13800000923", Home.PASSWORD, "member");
        owner.server.shareHouse(owner.house, member);
        Home.login("13800000923");
        IntelligentFragment smart = openSmart();
        RecyclerView list = smart.requireView().findViewById(R.id.scene_list);
        loopUntil(() -> list.getChildCount() == 1);
        // ViewModelProvider with the fragment as owner returns the instance already stored for
        // that fragment, so this is the same view model the fragment uses.
        IntelligentViewModel viewModel = new ViewModelProvider(smart,
                ViewModelFactory.getInstance(smart.requireActivity().getApplication())).get(IntelligentViewModel.class);

        // The owner takes the member out of the house: the cloud refuses the member's change.
        owner.house.members.remove(member.id);
        list.getChildAt(0).findViewById(R.id.scene_switch).performClick();
        // Waiting for a toast alone is not enough: the switch must also be checked again, showing
        // the refused change was rolled back on screen.
        loopUntil(() -> toast() != null
                && ((Checkable) list.getChildAt(0).findViewById(R.id.scene_switch)).isChecked());
        // No value means the refused change was never published to observers.
        assertNull(viewModel.getSceneEnable().getValue());
    }

    @SuppressWarnings("unchecked")
    private static WCloudSceneInfo scene(RecyclerView list, int position) {
        // Reads the bound WCloudSceneInfo rather than the row's views, so assertions see the data
        // the adapter holds after a refresh.
        return ((BaseQuickAdapter<WCloudSceneInfo, ?>) list.getAdapter()).getItem(position);
    }

    /** The text of the app's latest (custom) toast, or null. */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the text from the app's own toast layout (common_toast_text), not the toast's
        // plain text.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.common_toast_text)).getText().toString();
    }

    private static IntelligentFragment openSmart() {
        // setup() takes MainActivity through create, start and resume; the smart tab is tapped
        // only after a house id is stored.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        loopUntil(() -> AppDataRepository.getHouseId() != 0);
        main.findViewById(R.id.navigation_smart).performClick();
        // A one-element array, because the lambda may only capture effectively final locals and
        // the fragment found is written inside it.
        IntelligentFragment[] found = new IntelligentFragment[1];
        loopUntil(() -> {
            Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            // The nav host's primary navigation fragment is the destination on screen; the loop
            // ends only once it is an IntelligentFragment whose view exists, so requireView() is
            // safe to call afterwards.
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            found[0] = shown instanceof IntelligentFragment && shown.getView() != null ? (IntelligentFragment) shown : null;
            return found[0] != null;
        });
        return found[0];
    }
}
