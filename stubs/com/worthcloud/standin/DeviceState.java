// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: the stand-in's device side.
package com.worthcloud.standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * The state one device keeps on the stand-in's device side: online, its data points (all kept as
 * text, e.g. power_switch "1"), timers, SD card (present, total and used MB, files with start and
 * end in epoch seconds), firmware versions and upgrade progress, the P2P state (link, intercom,
 * voice) and every message it received. Set it up from tests or the start command; the device
 * side changes it when the app's commands arrive. Changes made here are silent: DeviceSide.change
 * and DeviceSide.setOnline also push them to the app.
 */
public class DeviceState {
    private final String id;
    private boolean online = true;
    private final Map<String, String> properties = new LinkedHashMap<>();
    private final List<Map<String, Object>> timers = new ArrayList<>();
    private int nextTimerId = 1;
    private final List<Map<String, Object>> sdFiles = new ArrayList<>();
    private boolean sdCard = true;
    private long sdTotalMb = 30436;
    private long sdUsedMb = 0;
    private String currentVersion = "1.0.0";
    private String latestVersion = "1.0.0";
    private int upgradeProgress = -1;
    private String password = "123456";
    private int linkError = 0;
    private boolean linked;
    private boolean intercom;
    private boolean voiceOpen;
    private final List<String> received = new ArrayList<>();

    public DeviceState(String id) {
        this.id = id;
        properties.put("power_switch", "0");
        properties.put("device_sleep", "0");
        properties.put("basic_flip", "0");
        properties.put("basic_indicator", "1");
        properties.put("basic_device_volume", "50");
        properties.put("resolution", "1");
        properties.put("filter_life", "10");
        properties.put("sd_format_state", "0");
    }

    public String getId() {
        return id;
    }

    public synchronized boolean isOnline() {
        return online;
    }

    synchronized void setOnlineSilently(boolean online) {
        this.online = online;
    }

    /** A data point as text; sd_status ("0" card in, "4" no card) and sd_storage ("total;used" MB) are derived. */
    public synchronized String getProperty(String key) {
        return snapshot().get(key);
    }

    public synchronized DeviceState setProperty(String key, Object value) {
        properties.put(key, DeviceSide.text(value));
        return this;
    }

    /** Every data point, derived ones included. */
    public synchronized Map<String, String> snapshot() {
        Map<String, String> all = new LinkedHashMap<>(properties);
        all.put("sd_status", sdCard ? "0" : "4");
        all.put("sd_storage", sdCard ? sdTotalMb + ";" + sdUsedMb : "0;0");
        return all;
    }

    public synchronized List<Map<String, Object>> getTimers() {
        return new ArrayList<>(timers);
    }

    synchronized Map<String, Object> addTimer(Map<String, Object> timer) {
        Map<String, Object> copy = new LinkedHashMap<>(timer);
        Object timerId = copy.get("id");
        String text = DeviceSide.text(timerId);
        if (text.isEmpty() || "0".equals(text)) {
            copy.put("id", nextTimerId++);
        }
        timers.add(copy);
        return copy;
    }

    synchronized Map<String, Object> replaceTimer(Map<String, Object> timer) {
        int index = indexOfTimer(timer.get("id"));
        if (index < 0) {
            return null;
        }
        Map<String, Object> copy = new LinkedHashMap<>(timer);
        copy.put("id", timers.get(index).get("id"));
        timers.set(index, copy);
        return copy;
    }

    synchronized Map<String, Object> removeTimer(Object timerId) {
        int index = indexOfTimer(timerId);
        return index < 0 ? null : timers.remove(index);
    }

    private int indexOfTimer(Object timerId) {
        String text = DeviceSide.text(timerId);
        for (int i = 0; i < timers.size(); i++) {
            if (DeviceSide.text(timers.get(i).get("id")).equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Puts a recording on the SD card; it takes about one MB a minute. */
    public synchronized DeviceState addSdFile(String fileName, int fileType, long startSeconds, long endSeconds) {
        Map<String, Object> file = new LinkedHashMap<>();
        file.put("file_name", fileName);
        file.put("file_type", fileType);
        file.put("file_start_time", startSeconds);
        file.put("file_end_time", endSeconds);
        sdFiles.add(file);
        sdUsedMb += Math.max(1, (endSeconds - startSeconds) / 60);
        return this;
    }

    /** The SD files in start order. */
    public synchronized List<Map<String, Object>> getSdFiles() {
        List<Map<String, Object>> files = new ArrayList<>(sdFiles);
        Collections.sort(files, (a, b) -> Long.compare(DeviceSide.toLong(a.get("file_start_time")),
                DeviceSide.toLong(b.get("file_start_time"))));
        return files;
    }

    public synchronized Map<String, Object> findSdFile(String fileName) {
        for (Map<String, Object> file : sdFiles) {
            if (fileName != null && fileName.equals(file.get("file_name"))) {
                return file;
            }
        }
        return null;
    }

    /** The days ("yyyy-MM-dd", local time) that have SD recordings. */
    public synchronized List<String> getRecordDays() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        TreeSet<String> days = new TreeSet<>();
        for (Map<String, Object> file : sdFiles) {
            days.add(format.format(new Date(DeviceSide.toLong(file.get("file_start_time")) * 1000)));
        }
        return new ArrayList<>(days);
    }

    public synchronized boolean hasSdCard() {
        return sdCard;
    }

    public synchronized DeviceState setSdCard(boolean present) {
        sdCard = present;
        return this;
    }

    public synchronized DeviceState setSdStorage(long totalMb, long usedMb) {
        sdTotalMb = totalMb;
        sdUsedMb = usedMb;
        return this;
    }

    synchronized void formatSdCard() {
        sdFiles.clear();
        sdUsedMb = 0;
        properties.put("sd_format_state", "100");
    }

    public synchronized String getCurrentVersion() {
        return currentVersion;
    }

    public synchronized String getLatestVersion() {
        return latestVersion;
    }

    /** The version the device runs and the newest one the server offers it. */
    public synchronized DeviceState setFirmware(String current, String latest) {
        currentVersion = current;
        latestVersion = latest;
        return this;
    }

    /** 0..100 while upgrading, -1 when no upgrade runs. */
    public synchronized int getUpgradeProgress() {
        return upgradeProgress;
    }

    synchronized void setUpgradeProgress(int progress) {
        upgradeProgress = progress;
    }

    synchronized void finishUpgrade() {
        currentVersion = latestVersion;
        upgradeProgress = -1;
    }

    public synchronized String getPassword() {
        return password;
    }

    public synchronized DeviceState setPassword(String password) {
        this.password = password;
        return this;
    }

    /** A P2P link error the device answers with (e.g. 8201); 0 lets links succeed. */
    public synchronized int getLinkError() {
        return linkError;
    }

    public synchronized DeviceState setLinkError(int code) {
        linkError = code;
        return this;
    }

    public synchronized boolean isLinked() {
        return linked;
    }

    public synchronized void linked(boolean linked) {
        this.linked = linked;
    }

    public synchronized boolean isIntercom() {
        return intercom;
    }

    public synchronized void setIntercom(boolean open) {
        intercom = open;
        if (open) {
            voiceOpen = true;
        }
    }

    public synchronized boolean isVoiceOpen() {
        return voiceOpen;
    }

    public synchronized void setVoiceOpen(boolean open) {
        voiceOpen = open;
    }

    /** Every message the device received from the app, as JSON, oldest first. */
    public synchronized List<String> getReceived() {
        return new ArrayList<>(received);
    }

    synchronized void receive(String json) {
        received.add(json);
    }
}
