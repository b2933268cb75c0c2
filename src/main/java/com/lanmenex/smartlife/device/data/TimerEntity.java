package com.lanmenex.smartlife.device.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One timer of a device, as sent in 300010 and listed by 300011. repeat holds positions in the
 * repeat_week array (0 Sunday … 6 Saturday); an empty list runs once.
 */
public class TimerEntity {

    @SerializedName("id")
    private int id;

    /** "H:mm" */
    @SerializedName("execute_time")
    private String executeTime;

    @SerializedName("repeat")
    private List<Integer> repeat;

    /** The action: true turns the device on, false off. */
    @SerializedName("power_switch")
    private boolean powerSwitch;

    /** 1 on, 0 off. */
    @SerializedName("enabled")
    private int enabled;

    public int getId() {
        return id;
    }

    public String getExecuteTime() {
        return executeTime;
    }

    public void setExecuteTime(String executeTime) {
        this.executeTime = executeTime;
    }

    public List<Integer> getRepeat() {
        return repeat;
    }

    public void setRepeat(List<Integer> repeat) {
        this.repeat = repeat;
    }

    public boolean isPowerSwitchOpen() {
        return powerSwitch;
    }

    public void setPowerSwitch(boolean powerSwitch) {
        this.powerSwitch = powerSwitch;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
