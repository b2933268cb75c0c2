/*
 * Tests open device-setup screens through DeviceOwner and shape Wi-Fi, connectivity, permissions
 * and Bluetooth with Robolectric shadows. They then click through each screen and check the
 * dialog, toast, started intent or server record that results. A ConfigurationParams under the
 * "param" extra is handed to SetWifiActivity. The intent for the next screen carries it on with
 * the Wi-Fi name and password filled in. wifi() is called before a screen opens so that the screen
 * sees that network when it loads.
 */
package com.lanmenex.smartlife.device;

import static com.lanmenex.smartlife.device.DeviceOwner.click;
import static com.lanmenex.smartlife.device.DeviceOwner.dialog;
import static com.lanmenex.smartlife.device.DeviceOwner.text;
import static com.lanmenex.smartlife.family.Home.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.common.mvvm.viewmodel.ViewModelFactory;
import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScannerManager;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.device.configuration.SetWifiActivity;
import com.lanmenex.smartlife.device.configuration.ble.BleDeviceListViewModel;
import com.lanmenex.smartlife.device.configuration.qr.CameraConnectGuideActivity;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.modify.ModifyActivity;
import com.lanmenex.smartlife.main.StartFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Adding a device (Wi-Fi entry, pairing QR, name and room) and the BLE scan, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AddDeviceTest {

    /**
     * Sets two things: the WifiManager connection info, with SSID and frequency in MHz, and a
     * connected TYPE_WIFI network info. The frequency picks the band: 5180 is a 5 GHz channel,
     * while 2412 and 2437 are 2.4 GHz.
     */
    private static void wifi(Context app, String ssid, int frequency) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setFrequency(frequency);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static SetWifiActivity openWifi(DeviceOwner owner) {
        // An empty ConfigurationParams under "param", the same key the next screen's intent
        // carries.
        SetWifiActivity activity = owner.open(SetWifiActivity.class, "param", new ConfigurationParams());
        // One second of main-looper time lets the screen's posted and delayed work run before
        // anything is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    @Test
    public void wifiRefuses5GhzRemembersThePasswordAndShowsThePairingQr() throws Exception {
        DeviceOwner owner = new DeviceOwner("13800000821");
        // Location is granted up front so the screen does not stop at the permission request that
        // locationGrantedInTheAppSettingsLoadsTheWifiOnReturn goes through.
        shadowOf(owner.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        wifi(owner.app, "Home-5G", 5180);
        SetWifiActivity five = openWifi(owner);
        // On 5180 MHz the screen opens with the 5 GHz warning dialog, and Next then starts
        // nothing.
        assertEquals(five.getString(R.string.device_wifi_5g_tips), text(dialog().getWindow().getDecorView(), R.id.common_dialog_title));
        click(five, R.id.btn_next);
        assertNull(shadowOf(owner.app).getNextStartedActivity());

        // On a 2.4 GHz network the same screen shows the SSID and lets Next go on.
        wifi(owner.app, "Home", 2437);
        SetWifiActivity wifi = openWifi(owner);
        assertEquals("Home", text(wifi.getWindow().getDecorView(), R.id.wifi_name));
        ((SmartEditText) wifi.findViewById(R.id.password)).setTextEx("pw123456");
        click(wifi, R.id.btn_next);
        // The intent Next started. Its "param" now carries the typed password.
        Intent guide = owner.started();
        assertEquals("pw123456", ((ConfigurationParams) guide.getParcelableExtra("param")).getWifiPassword());
        // A freshly opened screen fills the password field again, so the password is remembered
        // between openings.
        assertEquals("pw123456", ((SmartEditText) openWifi(owner).findViewById(R.id.password)).getTextEx());

        // The guide intent is pointed at CameraConnectGuideActivity while keeping its extras,
        // including the password.
        CameraConnectGuideActivity qr = DeviceOwner.open(CameraConnectGuideActivity.class, guide.setClass(owner.app, CameraConnectGuideActivity.class));
        ImageView icon = qr.findViewById(R.id.icon);
        // The QR bitmap is set asynchronously, so the test polls until the ImageView holds a
        // BitmapDrawable.
        loopUntil(() -> icon.getDrawable() instanceof BitmapDrawable);
        String content = StartFlow.decodeQr(icon);
        assertTrue(content, content.contains("\"ssid\":\"Home\"") && content.contains("\"password\":\"pw123456\""));
        // The regex keeps only the token value from the QR's JSON. The token is then handed to the
        // server with the device id cam-paired.
        String token = content.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
        owner.server.reportPairing(token, "cam-paired");
    }

    @Test
    public void emptyWifiPasswordAsksBeforeGoingOn() {
        DeviceOwner owner = new DeviceOwner("13800000822");
        shadowOf(owner.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // 2412 MHz is 2.4 GHz, so no band warning appears here.
        wifi(owner.app, "Office", 2412);
        SetWifiActivity wifi = openWifi(owner);
        // A connectivity change while the phone reports no Wi-Fi network info leaves the screen as it is.
        shadowOf((ConnectivityManager) owner.app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        owner.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        StartFlow.idle();
        assertEquals("Office", text(wifi.getWindow().getDecorView(), R.id.wifi_name));
        // With the password field left empty, Next shows a confirmation dialog and starts nothing
        // until it is confirmed.
        click(wifi, R.id.btn_next);
        assertEquals(wifi.getString(R.string.device_wifi_without_password), text(dialog().getWindow().getDecorView(), R.id.common_dialog_title));
        assertNull(shadowOf(owner.app).getNextStartedActivity());
        click(dialog().getWindow().getDecorView(), R.id.common_dialog_confirm);
        // Confirming goes on with an empty password, and the network name still reaches the next
        // screen.
        assertEquals("Office", ((ConfigurationParams) owner.started().getParcelableExtra("param")).getWifiName());
    }

    @Test
    public void locationGrantedInTheAppSettingsLoadsTheWifiOnReturn() {
        DeviceOwner owner = new DeviceOwner("13800000825");
        // No permission is granted here, so the screen has to ask for location itself.
        wifi(owner.app, "Home", 2437);
        // Built through a controller, not owner.open, so the test can pause and resume the same
        // activity later.
        ActivityController<SetWifiActivity> controller = Robolectric.buildActivity(SetWifiActivity.class,
                DeviceOwner.extras(new Intent(owner.app, SetWifiActivity.class), "param", new ConfigurationParams())).setup();
        SetWifiActivity wifi = controller.get();
        // The test waits for the screen's permission request, then answers it as denied using that
        // request's own code.
        loopUntil(() -> shadowOf(wifi).getLastRequestedPermission() != null);
        wifi.onRequestPermissionsResult(shadowOf(wifi).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        // The screen shows a dialog after the denial. The test presses its confirm button, then
        // grants the permission outside the screen.
        click(dialog().getWindow().getDecorView(), R.id.common_dialog_confirm);

        shadowOf(owner.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Pausing and resuming is what a return from another screen looks like. On resume, the
        // now-granted screen loads the Wi-Fi name.
        controller.pause().resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Home", text(wifi.getWindow().getDecorView(), R.id.wifi_name));
    }

    @Test
    public void modifyRoomThenNameOfOneToTwentyCharacters() {
        DeviceOwner owner = new DeviceOwner("13800000823");
        ModifyActivity modify = owner.open(ModifyActivity.class, "deviceId", owner.id);
        RecyclerView rooms = modify.findViewById(R.id.list);
        // The room list fills asynchronously with 3 rows. The second row maps to owner.kitchen, as
        // the server's roomId check below confirms.
        loopUntil(() -> rooms.getChildCount() == 3);
        rooms.getChildAt(1).performClick();
        // The test waits for both the server's room change and the name editor's appearance before
        // going on.
        loopUntil(() -> owner.server.device(owner.id).roomId == owner.kitchen.id && modify.findViewById(R.id.device_name_edit) != null);

        SmartEditText name = modify.findViewById(R.id.device_name_edit);
        // An empty name is refused with the 20-character hint toast.
        name.setTextEx("");
        click(modify, R.id.btn_next);
        loopUntil(() -> modify.getString(R.string.common_input_20_hint).equals(com.lanmenex.smartlife.family.Home.lastToast()));
        // A 21-character name is refused as well, so the server still has the old name "Camera".
        name.setTextEx("123456789012345678901");
        click(modify, R.id.btn_next);
        assertEquals("Camera", owner.server.device(owner.id).name);
        // An 11-character name is accepted: the server stores it and the screen finishes.
        name.setTextEx("Desk camera");
        click(modify, R.id.btn_next);
        loopUntil(modify::isFinishing);
        assertEquals("Desk camera", owner.server.device(owner.id).name);
    }

    @Test
    public void bleScanListsDevicesWithTheirProduct() {
        DeviceOwner owner = new DeviceOwner("13800000824");
        // Product K42. Of the two scanned devices, only the one named "AZ_K42" is matched to it.
        // "Headphones" matches no product and is left out of the list.
        owner.server.addProduct("K42", "Air purifier", "ap1", "Air");
        // These runtime permissions let the BLE scan run on Android 12 and later.
        shadowOf(owner.app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) owner.app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The shared scanner is initialised with the application before the ViewModel starts a
        // scan.
        BleScannerManager.getInstance().init(owner.app);
        BleDeviceListViewModel model = ViewModelFactory.getInstance(owner.app).create(BleDeviceListViewModel.class);
        AtomicReference<List<BleDevice>> found = new AtomicReference<>();
        // observeForever needs no lifecycle owner. The latest list the ViewModel publishes lands
        // in found.
        model.getBleData().observeForever(found::set);

        BluetoothDevice purifier = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(purifier).setName("AZ_K42");
        BluetoothDevice other = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(other).setName("Headphones");
        // ScanResult arguments: device, no scan record, RSSI in dBm, and timestamp.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(purifier, null, -50, 0));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(other, null, -60, 0));
        model.scan();
        // Eleven seconds of main-looper time let any delayed work the scan schedules within that
        // span run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        loopUntil(() -> found.get() != null);
        assertEquals(1, found.get().size());
        assertEquals("Air purifier", found.get().get(0).getProductName());
    }
}
