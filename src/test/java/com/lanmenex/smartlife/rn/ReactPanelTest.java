/*
 * Resolves and opens React Native device panels through ReactNativeManager against a CloudServer,
 * either from the home tab's device grid or directly. The tests check which unzipped bundle
 * directory the started ReactActivity receives and how often the cloud's panel check and file
 * downloads are hit, counted from the server's request log. They also check that a product with no
 * panel ends in an Error state and starts no screen. setUp must run first so that downloads, disk
 * space and ARouter all work in this test's application.
 */
package com.lanmenex.smartlife.rn;

import static com.lanmenex.smartlife.family.Home.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncryptUtils;
import com.facebook.react.ReactRootView;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.lanmenex.smartlife.common.react.ReactNativeManager;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.family.Home;
import com.lanmenex.smartlife.family.FamilyHomeTest;
import com.lanmenex.smartlife.family.main.FamilyMainFragment;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.rn.react.ReactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowStatFs;

import java.lang.reflect.Field;

import cloud.CloudServer;

/** A device's React Native panel, resolved (cache, shipped assets, cloud) and opened. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ReactPanelTest {

    /**
     * Android creates the manifest's providers when the app starts, Robolectric only on first use.
     * Robolectric's disk reports no free space, which okdownload checks before it writes a file.
     * ARouter, initialised once per class loader, keeps the first test's application for the
     * context-less navigation() the manager uses; it is pointed at this test's application.
     */
    @Before
    public void setUp() throws ReflectiveOperationException {
        Application app = StartFlow.app();
        // The provider is created by hand because Robolectric makes providers only on first use,
        // and it must exist before any panel download starts.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Gives the files directory free and available blocks, so okdownload's space check before
        // writing passes.
        ShadowStatFs.registerStats(app.getFilesDir(), 1024, 1024, 1024);
        // Sets _ARouter's static mContext by reflection because initialisation keeps the first
        // application per class loader. Without this, the manager's context-less navigation()
        // would start activities on an earlier test's application, and nextStarted would not see
        // them.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    @Test
    public void plugFromTheHomeTabOpensItsShippedPanelWithTheDeviceProps() {
        Home home = Home.loggedIn("13800000911");
        // The cloud also holds a panel for the plug; the one shipped in the app's assets comes first.
        home.server.setPanel(home.server.addProduct("pk_plug_p1", "Smart Plug", "plug", "Electrical"), "SmartPlug", "1.0.2");
        home.server.addDevice(home.house, home.living, "PANEL0911", "Panel plug", "pk_plug_p1");
        FamilyMainFragment tab = FamilyHomeTest.openHome();
        // The grid has one more child than the device list (4 devices, 5 children), so adapter
        // position p shows device p-1. The loop below finds the plug's position with that offset:
        // if the plug is device index 1, its position is 2.
        loopUntil(() -> FamilyHomeTest.devices(tab).size() == 4 && grid(tab).getChildCount() == 5);
        int position = 1;
        while (!"PANEL0911".equals(FamilyHomeTest.devices(tab).get(position - 1).getDeviceId())) {
            position++;
        }
        // Panel checks made so far; the click must add none, because the panel shipped in the
        // assets is used without asking the cloud.
        int checks = count(home.server, "GET /api/v1/rn");
        grid(tab).findViewHolderForAdapterPosition(position).itemView.performClick();

        Intent opened = StartFlow.nextStarted();
        assertEquals(ReactActivity.class.getName(), opened.getComponent().getClassName());
        // The directory name uses the MD5 of "1.0.0", not the cloud's "1.0.2", which shows the
        // shipped copy was chosen.
        assertTrue(opened.getStringExtra("jsBundleFile").endsWith(
                "/rn_files/p_pk_plug_p1_" + EncryptUtils.encryptMD5ToString("1.0.0") + "/index.android.bundle"));
        assertEquals(checks, count(home.server, "GET /api/v1/rn"));
        Activity panel = StartFlow.launch(opened);
        // The first child of the panel's root view is a TextView listing the module name and the
        // props that were passed in.
        String shown = ((TextView) StartFlow.find(panel.getWindow().getDecorView(), ReactRootView.class).getChildAt(0))
                .getText().toString();
        assertEquals("SmartPlug\ndeviceId: PANEL0911\nlang: en\nproductKey: pk_plug_p1\nvirtual: false", shown);
    }

    @Test
    public void cloudPanelIsDownloadedAndANewerVersionReplacesItOnTheNextOpen() {
        CloudServer server = Home.loggedIn("13800000912").server;
        CloudServer.Product light = server.addProduct("pk_light_rn", "Light", "light", "Lighting");
        server.setPanel(light, "SmartLight", "1.1.0");
        // First open: nothing is cached, so 1.1.0 is downloaded and then opened.
        assertEquals("1.1.0", openedVersion());

        server.setPanel(light, "SmartLight", "1.2.0");
        // The cached panel opens at once; the newer one is downloaded for the next open.
        assertEquals("1.1.0", openedVersion());
        // The saved record for the product names 1.2.0 once the background download has finished.
        loopUntil(() -> SPUtils.get().getString("p_pk_light_rn", "").contains("\"version\":\"1.2.0\""));
        // Counts taken before the third open, for comparison afterwards.
        int checks = count(server, "GET /api/v1/rn");
        int downloads = count(server, "GET /files/panel/");
        assertEquals("1.2.0", openedVersion());
        // The cloud is asked again; the same version is not downloaded again.
        loopUntil(() -> count(server, "GET /api/v1/rn") > checks);
        // Waits a further 500 ms after the new check, so any repeated download would have time to
        // show in the count.
        long settled = System.currentTimeMillis() + 500;
        loopUntil(() -> System.currentTimeMillis() > settled);
        assertEquals(downloads, count(server, "GET /files/panel/"));
    }

    @Test
    public void deviceWithoutAPanelOpensNothingAndEndsInAnError() {
        Home.loggedIn("13800000913");
        ReactNativeManager manager = ReactNativeManager.with(StartFlow.app());
        // No panel was set on the server for this product key.
        manager.open(new ReactNativeManager.PackageInfo("pk_no_panel", "NOPANEL0913"), false);
        // Waits for either end state, then requires it to be an Error.
        loopUntil(() -> manager.bindOpenResult().getValue() instanceof ViewState.Success
                || manager.bindOpenResult().getValue() instanceof ViewState.Error);
        assertTrue(manager.bindOpenResult().getValue() instanceof ViewState.Error);
        // The app's list of started activities is empty.
        assertNull(shadowOf(StartFlow.app()).getNextStartedActivity());
    }

    private static RecyclerView grid(FamilyMainFragment tab) {
        // The device grid lives in the child fragment tagged "f0"; requireView throws if that
        // fragment has no view yet.
        return tab.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.list);
    }

    /** Opens the light's panel; the version whose unzipped bundle the panel screen is given. */
    private static String openedVersion() {
        ReactNativeManager.with(StartFlow.app()).open(new ReactNativeManager.PackageInfo("pk_light_rn", "LIGHT0912"), false);
        Intent opened = StartFlow.nextStarted();
        assertEquals("SmartLight", opened.getStringExtra("moduleName"));
        // Bundle paths hold "p_<productKey>_" plus the MD5 of the version; each known version is
        // tried, and an unmatched path is returned whole so that the failing assertion shows it.
        for (String version : new String[]{"1.1.0", "1.2.0"}) {
            if (opened.getStringExtra("jsBundleFile").contains("p_pk_light_rn_" + EncryptUtils.encryptMD5ToString(version) + "/")) {
                return version;
            }
        }
        return opened.getStringExtra("jsBundleFile");
    }

    /**
     * Counts logged requests that start with the given method and path prefix, such as "GET
     * /api/v1/rn".
     */
    private static int count(CloudServer server, String request) {
        int count = 0;
        for (String made : server.requests()) {
            if (made.startsWith(request)) {
                count++;
            }
        }
        return count;
    }
}
