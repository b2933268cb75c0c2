package com.lanmenex.smartlife.device.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data of a 300011 reply: the device's timers.
 */
public class TimerTaskList {

    @SerializedName("task_list")
    private List<TimerEntity> taskList;

    public List<TimerEntity> getTaskList() {
        return taskList;
    }
}
