package com.lanmenex.smartlife.device;

import static com.lanmenex.smartlife.device.DeviceOwner.click;
import static com.lanmenex.smartlife.device.DeviceOwner.dialog;
import static com.lanmenex.smartlife.device.DeviceOwner.rowSwitch;
import static com.lanmenex.smartlife.device.DeviceOwner.text;
import static com.lanmenex.smartlife.device.DeviceOwner.titleBar;
import static com.lanmenex.smartlife.family.Home.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.device.setting.DeviceCameraCardStorageActivity;
import com.lanmenex.smartlife.device.setting.DeviceCameraFuncSettingActivity;
import com.lanmenex.smartlife.device.setting.DeviceCameraSettingActivity;
import com.lanmenex.smartlife.device.setting.DeviceInfoActivity;
import com.lanmenex.smartlife.device.setting.DeviceSettingActivity;
import com.lanmenex.smartlife.device.setting.DeviceShareByAccountAcitvity;
import com.lanmenex.smartlife.device.setting.DeviceShareCodeActivity;
import com.lanmenex.smartlife.main.StartFlow;

import com.worthcloud.standin.DeviceSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** The camera and device setting screens against the cloud and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DeviceSettingsTest {

    /**
     * Reads the detail text of a list row: finds the row by its id, then its common_item_detail
     * child.
     */
    private static String detail(Activity activity, int row) {
        return text(activity.findViewById(row), R.id.common_item_detail);
    }

    @Test
    public void cameraSettingsSleepVolumeRebootAndRows() {
        // The phone also names the camera, so this test's device id is cam-13800000801.
        DeviceOwner owner = new DeviceOwner("13800000801");
        // The sound row of a camera that is off line, so it has told no volume.
        DeviceSide.setOnline(owner.id, false);
        // This screen is opened with no userId while the device is off line; the tap only has to
        // complete with no volume known, and the screen is then left behind.
        click(owner.open(DeviceCameraSettingActivity.class, "deviceId", owner.id), R.id.control_camera_sound);
        DeviceSide.setOnline(owner.id, true);
        // Back on line, a new screen, this time with a userId extra, reads the device state again.
        DeviceCameraSettingActivity camera = owner.open(DeviceCameraSettingActivity.class, "deviceId", owner.id, "userId", "u");
        loopUntil(() -> "29G".equals(detail(camera, R.id.camera_card_storage)));

        // The switch is the first child of the row's extra slot; one tap should leave the device
        // side holding device_sleep as the string 1.
        rowSwitch(camera, R.id.device_sleep).performClick();
        loopUntil(() -> "1".equals(owner.side.getProperty("device_sleep")));

        click(camera, R.id.control_camera_sound);
        // Moving the seek bar only sets the dialog's value; it reaches the device when confirm is
        // tapped, and the device side then holds 80 as a string.
        Dialog sound = dialog();
        ((SeekBar) sound.findViewById(R.id.common_dialog_volume)).setProgress(80);
        click(sound.getWindow().getDecorView(), R.id.common_dialog_confirm);
        loopUntil(() -> "80".equals(owner.side.getProperty("basic_device_volume")));

        // Only the intent the function row started is checked, and it must carry the same
        // deviceId.
        click(camera, R.id.device_func);
        assertEquals(owner.id, owner.started().getStringExtra("deviceId"));

        // Reboot asks for confirmation first; the restart is a command, not a property, so it is
        // looked for among the raw messages the device side received.
        click(camera, R.id.device_reboot);
        click(dialog().getWindow().getDecorView(), R.id.common_dialog_confirm);
        loopUntil(() -> owner.side.getReceived().stream().anyMatch(m -> m.contains("device_restart")));
    }

    @Test
    public void firmwareStates() {
        DeviceOwner owner = new DeviceOwner("13800000802");
        DeviceCameraSettingActivity camera = owner.open(DeviceCameraSettingActivity.class, "deviceId", owner.id);
        loopUntil(() -> "V1.0.0".equals(detail(camera, R.id.check_update)));

        click(camera, R.id.check_update);
        Dialog upToDate = dialog();
        assertEquals(camera.getString(R.string.device_firmware_update_default_title), text(upToDate.getWindow().getDecorView(), R.id.common_dialog_title));
        click(upToDate.getWindow().getDecorView(), R.id.common_dialog_confirm);

        // Current 1.0.0 with a newest 1.2.0 makes the check offer an update, naming 1.2.0 in its
        // last_version text.
        owner.side.setFirmware("1.0.0", "1.2.0");
        click(camera, R.id.check_update);
        Dialog newer = dialog();
        assertEquals(camera.getString(R.string.device_firmware_last_version, "1.2.0"), text(newer.getWindow().getDecorView(), R.id.last_version));
        click(newer.getWindow().getDecorView(), R.id.common_dialog_confirm);
        // Confirming runs the upgrade on the device side, paced by the 20 ms step DeviceOwner
        // sets, until that side reports 1.2.0.
        loopUntil(() -> "1.2.0".equals(owner.side.getCurrentVersion()));
        // dialog() is asked again on each pass, so the newest dialog is searched; the success text
        // is looked for anywhere in its views rather than under one id.
        loopUntil(() -> hasText(dialog().getWindow().getDecorView(), camera.getString(R.string.device_update_success)));
    }

    /**
     * Depth-first search for a TextView whose text equals the given text exactly; a TextView
     * returns its own answer, a ViewGroup returns true at the first child that matches, and any
     * other view gives false.
     */
    private static boolean hasText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView) {
            return text.equals(((android.widget.TextView) view).getText().toString());
        }
        // The instanceof check in the loop condition makes a plain View skip the loop and fall
        // through to false.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void funcSettingsFlipAndIndicatorSetAndReadBack() {
        DeviceOwner owner = new DeviceOwner("13800000803");
        DeviceCameraFuncSettingActivity func = owner.open(DeviceCameraFuncSettingActivity.class, "deviceId", owner.id);
        rowSwitch(func, R.id.device_flip).performClick();
        rowSwitch(func, R.id.device_light).performClick();
        // After one tap each, the device side must hold basic_flip as 1 and basic_indicator as 0.
        loopUntil(() -> "1".equals(owner.side.getProperty("basic_flip")) && "0".equals(owner.side.getProperty("basic_indicator")));

        // A fresh screen must show the values read back from the device; each switch's state is
        // told by the resource its icon was created from, on or off.
        DeviceCameraFuncSettingActivity again = owner.open(DeviceCameraFuncSettingActivity.class, "deviceId", owner.id);
        loopUntil(() -> shadowOf(((ImageView) rowSwitch(again, R.id.device_flip)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_common_list_item_on
                && shadowOf(((ImageView) rowSwitch(again, R.id.device_light)).getDrawable()).getCreatedFromResId() == R.mipmap.ic_common_list_item_off);
    }

    @Test
    public void sdCardStorageAndFormat() {
        DeviceOwner owner = new DeviceOwner("13800000804");
        // The second number is the used part; the format below clears it to 0 while the first is
        // kept.
        owner.side.setSdStorage(30436, 3072);
        DeviceCameraSettingActivity camera = owner.open(DeviceCameraSettingActivity.class, "deviceId", owner.id);
        loopUntil(() -> "29G".equals(detail(camera, R.id.camera_card_storage)));
        click(camera, R.id.camera_card_storage);
        // The intent the storage row started is given this screen's class by setClass and opened
        // by hand.
        DeviceCameraCardStorageActivity card = DeviceOwner.open(DeviceCameraCardStorageActivity.class,
                owner.started().setClass(owner.app, DeviceCameraCardStorageActivity.class));
        assertEquals(card.getString(R.string.camera_card_total_storage_text, "29G"), text(card.getWindow().getDecorView(), R.id.tv_storage));
        assertEquals(card.getString(R.string.camera_card_used_storage_text, "3G"), text(card.getWindow().getDecorView(), R.id.tv_used));

        // The title bar's right view starts the format; afterwards the device side reads 30436;0,
        // the right view is no longer visible and the used text shows 0G.
        titleBar(card).getRightView().performClick();
        loopUntil(() -> "30436;0".equals(owner.side.getProperty("sd_storage")));
        loopUntil(() -> titleBar(card).getRightView().getVisibility() != android.view.View.VISIBLE);
        assertEquals(card.getString(R.string.camera_card_used_storage_text, "0G"), text(card.getWindow().getDecorView(), R.id.tv_used));
    }

    @Test
    public void shareByAccountAndByCode() throws Exception {
        DeviceOwner owner = new DeviceOwner("13800000805");
        owner.server.addUser("86", "13800000895", "abc12345", "friend");
        DeviceCameraSettingActivity camera = owner.open(DeviceCameraSettingActivity.class, "deviceId", owner.id);
        click(camera, R.id.camera_share);
        Intent shareIntent = owner.started();
        assertEquals(DeviceShareByAccountAcitvity.class.getName(), shareIntent.getComponent().getClassName());
        DeviceShareByAccountAcitvity share = DeviceOwner.open(DeviceShareByAccountAcitvity.class, shareIntent);
        EditText account = share.findViewById(R.id.et_account);
        account.setText("13800000999");
        titleBar(share).getRightView().performClick();
        // A failed share shows a toast and keeps the screen open.
        loopUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(share.isFinishing());
        account.setText("13800000895");
        titleBar(share).getRightView().performClick();
        // Success finishes the screen, and the cloud's copy of the device then lists the friend's
        // user id in sharedWith.
        loopUntil(share::isFinishing);
        assertTrue(owner.server.device(owner.id).sharedWith.containsKey(owner.server.user("13800000895").id));

        DeviceShareCodeActivity code = owner.open(DeviceShareCodeActivity.class, "deviceId", owner.id);
        ImageView image = code.findViewById(R.id.iv_device_share_code);
        // The QR image is filled in later; once it holds a bitmap it is decoded, and its text must
        // start with device##.
        loopUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        String text = StartFlow.decodeQr(image);
        assertTrue(text, text.startsWith("device##"));
    }

    @Test
    public void deviceSettingsAndInfoRenameMoveAndDelete() {
        DeviceOwner owner = new DeviceOwner("13800000806");
        DeviceSettingActivity settings = owner.open(DeviceSettingActivity.class, "deviceId", owner.id);
        // The row shows 100% until the device changes; a filter_life of 4 pushed from the device
        // side then shows as 40%.
        loopUntil(() -> "100%".equals(text(settings.getWindow().getDecorView(), R.id.device_use_period))
                && "V1.0.0".equals(text(settings.getWindow().getDecorView(), R.id.tv_firmware_version)));
        DeviceSide.change(owner.id, "filter_life", "4");
        loopUntil(() -> "40%".equals(text(settings.getWindow().getDecorView(), R.id.device_use_period)));

        click(settings, R.id.ll_device_basic_info);
        Intent infoIntent = owner.started();
        assertEquals(owner.id, infoIntent.getStringExtra("deviceId"));
        // The started intent is given the info screen's class and opened by hand.
        DeviceInfoActivity info = DeviceOwner.open(DeviceInfoActivity.class, infoIntent.setClass(owner.app, DeviceInfoActivity.class));
        loopUntil(() -> "Living room".equals(text(info.getWindow().getDecorView(), R.id.tv_device_room))
                && "Camera".equals(text(info.getWindow().getDecorView(), R.id.tv_device_name)));

        // An empty name is refused with the 20-character input hint as a toast.
        rename(info, "");
        loopUntil(() -> info.getString(R.string.common_input_20_hint).equals(com.lanmenex.smartlife.family.Home.lastToast()));
        rename(info, "Hall camera");
        loopUntil(() -> "Hall camera".equals(owner.server.device(owner.id).name)
                && "Hall camera".equals(text(info.getWindow().getDecorView(), R.id.tv_device_name)));

        click(info, R.id.ll_device_room);
        RecyclerView rooms = dialog().findViewById(R.id.common_dialog_list);
        // The room dialog lists the house's two rooms, Living room and Kitchen; the second child
        // is Kitchen, and picking it moves the device both in the cloud and on the screen.
        loopUntil(() -> rooms.getChildCount() == 2);
        rooms.getChildAt(1).performClick();
        loopUntil(() -> owner.server.device(owner.id).roomId == owner.kitchen.id
                && "Kitchen".equals(text(info.getWindow().getDecorView(), R.id.tv_device_room)));

        // Delete is tapped on the settings screen opened first, still alive under the info screen;
        // after confirm it finishes and the cloud either drops the device or leaves it with
        // ownerId 0.
        click(settings, R.id.tv_device_delete);
        click(dialog().getWindow().getDecorView(), R.id.common_dialog_confirm);
        loopUntil(settings::isFinishing);
        assertTrue(owner.server.device(owner.id) == null || owner.server.device(owner.id).ownerId == 0);
    }

    /**
     * Opens the name dialog from the info screen, types the name and confirms; callers wait for
     * the outcome themselves.
     */
    private static void rename(Activity info, String name) {
        click(info, R.id.ll_device_name);
        Dialog edit = dialog();
        ((EditText) edit.findViewById(R.id.common_dialog_edit)).setText(name);
        click(edit.getWindow().getDecorView(), R.id.common_dialog_confirm);
    }
}
