// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: the stand-in's device side.
package com.worthcloud.standin;

import com.google.gson.Gson;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.net.ResultUtils;
import com.worthcloud.util.JsonUtils;
import com.worthcloud.util.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The devices behind the stand-in's topic channel. Each device is known by id (created on first
 * use, online, with default data points, or registered with put) and keeps a DeviceState. Every
 * app message (JSON with msg_id, command, device_id, data) is answered with the same msg_id and
 * command, a code (0 ok, 1 device offline, 2 not found, 3 wrong password, -1 bad or unknown
 * request) and its data; status changes are pushed after the reply. Commands:
 * <ul>
 * <li>300009 query: data [{device_id, dp_status:[names]}] (no names: all) → data [{device_id,
 * online_status, the names flat, dp_status:{name: value}}] and online_status (int) of the first;</li>
 * <li>300013 control: data {name: value}; sd_format_state 100 formats the card, device_restart
 * restarts (offline push, then 300014), anything else is stored (power_switch, device_sleep,
 * basic_flip, basic_indicator, basic_device_volume, resolution, ptz_control, ptz_stop …); reply
 * data is what was applied, then a 300007 push with it and online_status "1";</li>
 * <li>300010 timers: data {set_timer_task: timer} (id given if none), {set_change_timer_task: timer}
 * (by id), {set_del_timer_task: {id}} → data {key: timer}; 300011 → data {task_list: [timers]};</li>
 * <li>300015 firmware check → data {current_version, latest_version, update_status 1 newer / 0 not};
 * 300016 upgrade → data {…, upgrade_status 0}, then 300017 pushes (upgrade_status 20..100) and a
 * 300018 push (update_status 1 done, 0 failed: nothing newer);</li>
 * <li>300025 SD files: data {file_type (0 all), start_date, end_date (epoch s), current_page (from
 * 1), quantity_per_page, password} → sd_file_list [{file_name, file_type, file_start_time,
 * file_end_time}] at the top, data {total, current_page}.</li>
 * </ul>
 * Pushes of the device itself: setOnline (300014 with the data points, or 300007 online_status
 * "0") and change (300007); 300007 and 300014 carry the points flat and under dp_status.
 */
public final class DeviceSide {
    public static final int CODE_OK = 0;
    public static final int CODE_OFFLINE = 1;
    public static final int CODE_NOT_FOUND = 2;
    public static final int CODE_WRONG_PASSWORD = 3;
    public static final int CODE_BAD_REQUEST = -1;

    private static final Map<String, DeviceState> DEVICES = new LinkedHashMap<>();
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static volatile long sStepMillis = 300;

    private DeviceSide() {
    }

    /** The device with this id, created (online, defaults) if unknown. */
    public static synchronized DeviceState device(String id) {
        DeviceState state = DEVICES.get(id);
        if (state == null) {
            state = new DeviceState(id);
            DEVICES.put(id, state);
        }
        return state;
    }

    /** The device with this id, or null if it was never used. */
    public static synchronized DeviceState get(String id) {
        return DEVICES.get(id);
    }

    public static synchronized void put(DeviceState state) {
        DEVICES.put(state.getId(), state);
    }

    /** Forgets every device. */
    public static synchronized void reset() {
        DEVICES.clear();
    }

    /** Delay between the steps of a firmware upgrade and of a restart. */
    public static void setStepMillis(long millis) {
        sStepMillis = millis;
    }

    /** The device goes on or off line and tells the app (300014 / 300007 online_status "0"). */
    public static void setOnline(String id, boolean online) {
        DeviceState state = device(id);
        state.setOnlineSilently(online);
        if (online) {
            deliver(push(300014, id, new LinkedHashMap<String, Object>(state.snapshot())));
        } else {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("online_status", "0");
            deliver(push(300007, id, data));
        }
    }

    /** A data point changes on the device itself (a button, a sensor) and is pushed with 300007. */
    public static void change(String id, String key, Object value) {
        DeviceState state = device(id);
        state.setProperty(key, value);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, state.getProperty(key));
        data.put("online_status", state.isOnline() ? "1" : "0");
        deliver(push(300007, id, data));
    }

    /** Handles one message the app published; called on the SDK's thread. */
    @SuppressWarnings("unchecked")
    public static void onAppMessage(String json) {
        Map<String, Object> message;
        try {
            message = JsonUtils.jsonToMap(json);
        } catch (Exception e) {
            LogUtils.error("device side: not JSON: " + json);
            return;
        }
        int command = (int) toLong(message.get("command"));
        String deviceId = message.get("device_id") instanceof String ? (String) message.get("device_id") : null;
        Object data = message.get("data");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("msg_id", ResultUtils.getStringFromResult(message, "msg_id"));
        reply.put("command", command);
        if (deviceId != null) {
            reply.put("device_id", deviceId);
        }
        reply.put("timestamp", String.valueOf(System.currentTimeMillis()));
        List<Map<String, Object>> pushes = new ArrayList<>();

        if (command == 300009) {
            query(data, reply, json);
        } else if (deviceId == null) {
            fail(reply, CODE_BAD_REQUEST, "device_id missing");
        } else {
            DeviceState device = device(deviceId);
            device.receive(json);
            if (!device.isOnline()) {
                fail(reply, CODE_OFFLINE, "device offline");
            } else {
                Map<String, Object> params = data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>();
                switch (command) {
                    case 300010:
                        timerAction(device, params, reply);
                        break;
                    case 300011:
                        Map<String, Object> list = new LinkedHashMap<>();
                        list.put("task_list", device.getTimers());
                        ok(reply, list);
                        break;
                    case 300013:
                        control(device, params, reply, pushes);
                        break;
                    case 300015:
                        ok(reply, firmware(device));
                        break;
                    case 300016:
                        upgrade(device, reply);
                        break;
                    case 300025:
                        sdFileList(device, params, reply);
                        break;
                    default:
                        fail(reply, CODE_BAD_REQUEST, "unsupported command " + command);
                        break;
                }
            }
        }
        deliver(reply);
        for (Map<String, Object> push : pushes) {
            deliver(push);
        }
    }

    @SuppressWarnings("unchecked")
    private static void query(Object data, Map<String, Object> reply, String json) {
        if (!(data instanceof List)) {
            fail(reply, CODE_BAD_REQUEST, "data must list the devices");
            return;
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Object item : (List<Object>) data) {
            if (!(item instanceof Map)) {
                continue;
            }
            Map<String, Object> entry = (Map<String, Object>) item;
            String id = ResultUtils.getStringFromResult(entry, "device_id");
            DeviceState device = device(id);
            device.receive(json);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("device_id", id);
            result.put("online_status", device.isOnline() ? "1" : "0");
            Map<String, String> points = new LinkedHashMap<>();
            if (device.isOnline()) {
                Map<String, String> all = device.snapshot();
                Object names = entry.get("dp_status");
                if (names instanceof List && !((List<Object>) names).isEmpty()) {
                    for (Object name : (List<Object>) names) {
                        String key = String.valueOf(name);
                        if (all.containsKey(key)) {
                            points.put(key, all.get(key));
                        }
                    }
                } else {
                    points.putAll(all);
                }
                result.putAll(points);
            }
            result.put("dp_status", points);
            answer.add(result);
        }
        if (!answer.isEmpty()) {
            reply.put("online_status", (int) toLong(answer.get(0).get("online_status")));
        }
        ok(reply, answer);
    }

    @SuppressWarnings("unchecked")
    private static void timerAction(DeviceState device, Map<String, Object> params, Map<String, Object> reply) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (!(entry.getValue() instanceof Map)) {
                fail(reply, CODE_BAD_REQUEST, entry.getKey() + " needs a timer");
                return;
            }
            Map<String, Object> timer = (Map<String, Object>) entry.getValue();
            Map<String, Object> done;
            switch (entry.getKey()) {
                case "set_timer_task":
                    done = device.addTimer(timer);
                    break;
                case "set_change_timer_task":
                    done = device.replaceTimer(timer);
                    break;
                case "set_del_timer_task":
                    done = device.removeTimer(timer.get("id"));
                    break;
                default:
                    fail(reply, CODE_BAD_REQUEST, "unknown timer action " + entry.getKey());
                    return;
            }
            if (done == null) {
                fail(reply, CODE_NOT_FOUND, "no timer " + text(timer.get("id")));
                return;
            }
            result.put(entry.getKey(), done);
        }
        ok(reply, result);
    }

    private static void control(DeviceState device, Map<String, Object> params, Map<String, Object> reply,
                                List<Map<String, Object>> pushes) {
        Map<String, Object> applied = new LinkedHashMap<>();
        boolean restart = false;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = text(entry.getValue());
            if ("sd_format_state".equals(key) && "100".equals(value)) {
                if (!device.hasSdCard()) {
                    fail(reply, CODE_NOT_FOUND, "no SD card");
                    return;
                }
                device.formatSdCard();
                applied.put("sd_storage", device.getProperty("sd_storage"));
            } else if ("device_restart".equals(key)) {
                restart = "1".equals(value);
                continue;
            } else {
                device.setProperty(key, value);
            }
            applied.put(key, device.getProperty(key));
        }
        ok(reply, applied);
        if (!applied.isEmpty()) {
            Map<String, Object> status = new LinkedHashMap<>(applied);
            status.put("online_status", "1");
            pushes.add(push(300007, device.getId(), status));
        }
        if (restart) {
            String id = device.getId();
            MediaControl.getInstance().schedule(() -> setOnline(id, false), sStepMillis);
            MediaControl.getInstance().schedule(() -> setOnline(id, true), 2 * sStepMillis);
        }
    }

    private static Map<String, Object> firmware(DeviceState device) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("current_version", device.getCurrentVersion());
        info.put("latest_version", device.getLatestVersion());
        info.put("update_status", device.getCurrentVersion().equals(device.getLatestVersion()) ? 0 : 1);
        return info;
    }

    private static void upgrade(DeviceState device, Map<String, Object> reply) {
        Map<String, Object> info = firmware(device);
        boolean newer = (int) info.get("update_status") == 1;
        info.put("upgrade_status", 0);
        ok(reply, info);
        String id = device.getId();
        if (!newer) {
            MediaControl.getInstance().schedule(() -> {
                Map<String, Object> end = firmware(device);
                end.put("update_status", 0);
                deliver(push(300018, id, end));
            }, sStepMillis);
            return;
        }
        device.setUpgradeProgress(0);
        for (int step = 1; step <= 5; step++) {
            int progress = step * 20;
            MediaControl.getInstance().schedule(() -> {
                device.setUpgradeProgress(progress);
                Map<String, Object> data = firmware(device);
                data.put("upgrade_status", progress);
                deliver(push(300017, id, data));
            }, step * sStepMillis);
        }
        MediaControl.getInstance().schedule(() -> {
            device.finishUpgrade();
            Map<String, Object> data = firmware(device);
            data.put("update_status", 1);
            deliver(push(300018, id, data));
        }, 6 * sStepMillis);
    }

    private static void sdFileList(DeviceState device, Map<String, Object> params, Map<String, Object> reply) {
        List<Map<String, Object>> page = new ArrayList<>();
        reply.put("sd_file_list", page);
        if (!device.getPassword().equals(text(params.get("password")))) {
            fail(reply, CODE_WRONG_PASSWORD, "wrong device password");
            return;
        }
        if (!device.hasSdCard()) {
            fail(reply, CODE_NOT_FOUND, "no SD card");
            return;
        }
        long start = toLong(params.get("start_date"));
        long end = params.containsKey("end_date") ? toLong(params.get("end_date")) : Long.MAX_VALUE;
        long type = toLong(params.get("file_type"));
        long pageNo = Math.max(1, toLong(params.get("current_page")));
        long size = params.containsKey("quantity_per_page") ? Math.max(1, toLong(params.get("quantity_per_page"))) : 10;
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> file : device.getSdFiles()) {
            long fileStart = toLong(file.get("file_start_time"));
            if (fileStart >= start && fileStart <= end && (type == 0 || toLong(file.get("file_type")) == type)) {
                matching.add(file);
            }
        }
        long from = (pageNo - 1) * size;
        for (long i = from; i < matching.size() && i < from + size; i++) {
            page.add(matching.get((int) i));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", matching.size());
        data.put("current_page", pageNo);
        ok(reply, data);
    }

    private static Map<String, Object> push(int command, String deviceId, Map<String, Object> data) {
        Map<String, Object> push = new LinkedHashMap<>();
        push.put("msg_id", System.currentTimeMillis() + String.format("%05d", RANDOM.nextInt(100000)));
        push.put("command", command);
        push.put("device_id", deviceId);
        push.put("timestamp", String.valueOf(System.currentTimeMillis()));
        if (command == 300007 || command == 300014) {
            // Status pushes carry the data points flat and under dp_status, as 300009 entries do.
            Map<String, Object> points = new LinkedHashMap<>(data);
            points.remove("online_status");
            data = new LinkedHashMap<>(data);
            data.put("dp_status", points);
        }
        push.put("data", data);
        return push;
    }

    private static void ok(Map<String, Object> reply, Object data) {
        reply.put("code", CODE_OK);
        reply.put("msg", "success");
        reply.put("data", data);
    }

    private static void fail(Map<String, Object> reply, int code, String msg) {
        reply.put("code", code);
        reply.put("msg", msg);
    }

    private static void deliver(Map<String, Object> message) {
        MediaControl.getInstance().deliver(GSON.toJson(message));
    }

    /** A value as data-point text: whole numbers without fraction, booleans as "1"/"0", null as "". */
    static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Double || value instanceof Float) {
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return String.valueOf(value);
    }

    static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return new BigDecimal(text(value)).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
