package com.lanmenex.smartlife.sdk.message.entity;

import java.util.List;

/**
 * One page of messages. JSON: {"total": all messages, "list": [WCloudPushMessage] (this page)}.
 */
public class WCloudParentPushMessage {
    private int total;
    private List<WCloudPushMessage> list;

    public int getTotal() {
        return total;
    }

    public List<WCloudPushMessage> getList() {
        return list;
    }
}
