package com.lanmenex.smartlife.device;

import static com.lanmenex.smartlife.family.Home.loopUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hjq.bar.TitleBar;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.family.Home;
import com.lanmenex.smartlife.testing.CloudStandIn;
import com.worthcloud.avlib.listener.OperateListener;
import com.worthcloud.standin.DeviceSide;
import com.worthcloud.standin.DeviceState;

import org.robolectric.Robolectric;
import com.lanmenex.smartlife.main.StartFlow;
import org.robolectric.shadows.ShadowDialog;

import cloud.CloudServer;

/**
 * A logged-in owner of one camera in the room "Living room" of the house "Home" (which also has a
 * "Kitchen"), with the house in the database and the topic channel started, as the home tab
 * leaves them.
 */
final class DeviceOwner {
    final Application app = StartFlow.app();
    final CloudServer server = CloudStandIn.start();
    final CloudServer.House house;
    final CloudServer.Room kitchen;
    final String id;
    final DeviceState side;

    DeviceOwner(String phone) {
        // ARouter keeps the first test's application (init runs once per class loader); it is
        // started again on this one, so that the screens it opens are this test's.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        ARouter.init(app);
        // The stand-in lives as long as the test JVM's sandbox; other test classes use these phones too.
        server.reset();
        CloudServer.User user = server.addUser("86", phone, Home.PASSWORD, "owner" + phone);
        house = server.addHouse(user, "Home");
        CloudServer.Room living = server.addRoom(house, "Living room");
        kitchen = server.addRoom(house, "Kitchen");
        server.addProduct("pk_camera_sxzes", "Smart Camera", "sxzes", "Camera");
        id = "cam-" + phone;
        server.addDevice(house, living, id, "Camera", "pk_camera_sxzes");
        Home.login(phone);
        AppDataRepository.saveHouseId(house.id);
        boolean[] done = new boolean[2];
        new RoomRepository(new RoomDataSourceImpl(app), AppDatabase.getInstance(app))
                .fetchHouseAllRoomAndDevices(AppDataRepository.getUserId(), state -> done[0] = true);
        side = DeviceSide.device(id);
        DeviceSide.setStepMillis(20);
        SmartLifeApplication.getMainApplication().initWorthCloudSDK(new OperateListener() {
            @Override
            public void success() {
                done[1] = true;
            }
        });
        loopUntil(() -> done[0] && done[1] && ControlDelegateService.getInstance().isConnected());
    }

    /** The screen, started by an intent with these extras (name, value pairs). */
    <T extends Activity> T open(Class<T> type, Object... extras) {
        return open(type, extras(new Intent(app, type), extras));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        loopUntil(() -> true);
        return activity;
    }

    static Intent extras(Intent intent, Object... extras) {
        for (int i = 0; i < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) value);
            } else if (value instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) value);
            } else if (value instanceof android.os.Parcelable) {
                intent.putExtra((String) extras[i], (android.os.Parcelable) value);
            } else {
                intent.putExtra((String) extras[i], (String) value);
            }
        }
        return intent;
    }

    /** The next screen the app started, waited for. */
    Intent started() {
        Intent[] next = new Intent[1];
        loopUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The dialog shown last, once it is showing. */
    static Dialog dialog() {
        loopUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        loopUntil(() -> true);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static TitleBar titleBar(Activity activity) {
        return activity.findViewById(R.id.common_title_bar);
    }

    /** The view a CommonListItemView row holds in its extra slot (a switch). */
    static View rowSwitch(Activity activity, int row) {
        return ((ViewGroup) activity.findViewById(row).findViewById(R.id.common_item_extra)).getChildAt(0);
    }
}
