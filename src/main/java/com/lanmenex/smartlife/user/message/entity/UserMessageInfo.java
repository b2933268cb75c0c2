package com.lanmenex.smartlife.user.message.entity;

import com.lanmenex.smartlife.sdk.message.entity.WCloudPushMessage;

import java.util.List;

/**
 * The messages of one day: the time (seconds) of its first message and the day's messages.
 */
public class UserMessageInfo {

    private int time;
    private List<WCloudPushMessage> list;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<WCloudPushMessage> getList() {
        return list;
    }

    public void setList(List<WCloudPushMessage> list) {
        this.list = list;
    }
}
