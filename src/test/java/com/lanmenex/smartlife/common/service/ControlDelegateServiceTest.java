/*
 * Exercises the topic channel of ControlDelegateService against the simulated DeviceSide. setUp
 * initialises the shared singleton with fixed credentials and waits until it has reported success
 * and is connected. It then adds a passive listener that records each pushed message together with
 * the firmware upgrade progress stored at that moment. Each test sends one DeviceTopicMessage with
 * its own reply listener, polls until the reply and the expected pushes arrive, and compares them
 * with the device state. tearDown removes the passive listener again.
 */
package com.lanmenex.smartlife.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.lanmenex.smartlife.data.event.DeviceStatusMessage;
import com.lanmenex.smartlife.data.event.DeviceTopicMessage;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.listener.OnTopicListener;
import com.worthcloud.avlib.listener.OperateListener;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.standin.DeviceSide;
import com.worthcloud.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The topic channel of ControlDelegateService against the WorthCloud stand-in's device side. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ControlDelegateServiceTest {

    /**
     * The same singleton serves every test, and init runs again in each setUp.
     */
    private final ControlDelegateService service = ControlDelegateService.getInstance();
    /**
     * Synchronized because listener callbacks add to it while the test thread polls its size.
     */
    private final List<String> pushes = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SPUtils.get().init(app);
        // Clears the devices that an earlier test set up, so each test starts from its own
        // properties and online flags.
        DeviceSide.reset();
        // A one-element array, so the anonymous listener can set a flag that the waiting lambda
        // reads.
        boolean[] ready = new boolean[1];
        service.init(app, new ControlDelegateService.NotifyOptions.Builder()
                .setServer(MediaControl.Server.DEFAULT).setUserId("u1").setAppId("a2")
                .setAccessKey("key").setSecretKey("secret").setTopicId("app/u1").build(), new OperateListener() {
            @Override
            public void success() {
                ready[0] = true;
            }
        });
        // Waits for both the init callback and isConnected, within waitFor's five-second limit,
        // before the passive listener is added.
        waitFor(() -> ready[0] && service.isConnected());
        service.addTopicListener("test", new OnTopicListener() {
            @Override
            public void onTopicMessage(String msg) {
                // Stored as "msg|progress=N", where N is the progress read when the push arrives.
                // The firmware test checks N, which shows the progress had been saved by the time
                // listeners heard the push.
                pushes.add(msg + "|progress=" + AppDataRepository.getFirmwareUpgradeProgress());
            }

            @Override
            public void onConnectActive(boolean isActive) {
            }
        });
    }

    @After
    public void tearDown() {
        // Removes the listener by the key it was added under, because the singleton outlives this
        // test instance.
        service.removeTopicListener("test");
    }

    @Test
    public void powerSwitchChangesDeviceAndPushesStatus() throws Exception {
        Map<String, Object> data = new HashMap<>();
        data.put("power_switch", 1);
        // The command number and the device id go into the constructor, and the properties go into
        // data.
        DeviceTopicMessage<Map<String, Object>> message = new DeviceTopicMessage<Map<String, Object>>(300013, "plug-1").setData(data);
        String[] reply = new String[1];
        service.sendTopMessage(message, listener(reply));

        // The reply and the status push arrive separately, so the wait covers both.
        waitFor(() -> reply[0] != null && !pushes.isEmpty());
        assertEquals("1", DeviceSide.get("plug-1").getProperty("power_switch"));
        Map<String, Object> answer = JsonUtils.jsonToMap(reply[0]);
        // The reply must carry the request's own msg_id and code 0.
        assertEquals(message.getMsgId(), answer.get("msg_id"));
        assertEquals(0, answer.get("code"));
        // the reply goes to the request only; the passive listener hears the status push
        assertEquals(1, pushes.size());
        // Cuts off the "|progress=" suffix before parsing the JSON. The push must name command
        // 300007 and plug-1, with power_switch as the string "1".
        Map<String, Object> push = JsonUtils.jsonToMap(pushes.get(0).split("\\|")[0]);
        assertEquals(300007, push.get("command"));
        assertEquals("plug-1", push.get("device_id"));
        assertEquals("1", ResultUtils.getMapFromResult(push, "data").get("power_switch"));
    }

    @Test
    public void statusQueryIsAnsweredFromDeviceState() throws Exception {
        // cam-1 is online with device_sleep 1. plug-2 has power_switch 1 but is marked offline.
        DeviceSide.device("cam-1").setProperty("device_sleep", 1);
        DeviceSide.device("plug-2").setProperty("power_switch", 1);
        DeviceSide.setOnline("plug-2", false);
        // This query carries no device id of its own. Its data lists, for each device, the
        // property names being asked for.
        DeviceTopicMessage<List<DeviceStatusMessage<String>>> message = new DeviceTopicMessage<>(300009);
        message.setData(Arrays.asList(new DeviceStatusMessage<String>("cam-1").addDpStatus(new String[]{"device_sleep"}),
                new DeviceStatusMessage<String>("plug-2").addDpStatus(new String[]{"power_switch"})));
        String[] reply = new String[1];
        service.sendTopMessage(message, listener(reply));

        waitFor(() -> reply[0] != null);
        List<Map<String, Object>> list = ResultUtils.getListFromResult(JsonUtils.jsonToMap(reply[0]), "data");
        // Entries come back in request order, and online_status is the string "1" or "0". The
        // entry for the offline plug-2 has no top-level power_switch key.
        assertEquals("1", list.get(0).get("online_status"));
        assertEquals("1", ResultUtils.getMapFromResult(list.get(0), "dp_status").get("device_sleep"));
        assertEquals("0", list.get(1).get("online_status"));
        assertFalse(list.get(1).containsKey("power_switch"));
    }

    @Test
    public void firmwarePushesSaveUpgradeProgress() throws Exception {
        // Sets the device side's step time to 50 ms, keeping the six pushes well inside waitFor's
        // five-second limit.
        DeviceSide.setStepMillis(50);
        DeviceSide.device("cam-9").setFirmware("1.0.0", "1.1.0");
        String[] reply = new String[1];
        // Command 300016 goes to cam-9 with empty data. Its versions were set to 1.0.0 and 1.1.0
        // just before.
        service.sendTopMessage(new DeviceTopicMessage<String>(300016, "cam-9").setData(""), listener(reply));

        // Six pushes are expected: five 300017 pushes, then one 300018.
        waitFor(() -> pushes.size() == 6);
        assertTrue(reply[0].contains("\"upgrade_status\":0"));
        // For i = 0..4, (i + 1) * 20 gives stored progress 20, 40, 60, 80 and 100. After the final
        // 300018 push the stored progress is -1, and the device reports 1.1.0.
        for (int i = 0; i < 5; i++) {
            assertTrue(pushes.get(i), pushes.get(i).contains("\"command\":300017"));
            assertTrue(pushes.get(i), pushes.get(i).endsWith("|progress=" + (i + 1) * 20));
        }
        assertTrue(pushes.get(5).contains("\"command\":300018"));
        assertTrue(pushes.get(5).endsWith("|progress=-1"));
        assertEquals("1.1.0", DeviceSide.get("cam-9").getCurrentVersion());
    }

    /**
     * A reply listener that keeps only the latest message in reply[0]. Tests treat any non-null
     * value as the answer.
     */
    private static OnTopicListener listener(String[] reply) {
        return new OnTopicListener() {
            @Override
            public void onTopicMessage(String msg) {
                reply[0] = msg;
            }

            @Override
            public void onConnectActive(boolean isActive) {
            }
        };
    }

    /**
     * Polls every 10 ms for up to five seconds, draining the main looper before each check so
     * callbacks posted there run. It throws AssertionError on timeout instead of returning.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }
}
