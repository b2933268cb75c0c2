/*
 * Gson-mapped record of one sharer with the devices they shared. Values come only from parsing,
 * since there are no setters, and device_list stays null when its key is absent.
 */
package com.lanmenex.smartlife.sdk.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Devices one sharer has shared with me.
 * JSON: {"username", "nick_name", "device_list": [{"device_id", "name", "icon", "label_name"}]}.
 */
public class WCloudUserAcceptInfo {
    private String username;
    private String nick_name;
    private List<DeviceListBean> device_list;

    public String getUsername() {
        return username;
    }

    public String getNick_name() {
        return nick_name;
    }

    public List<DeviceListBean> getDevice_list() {
        return device_list;
    }

    public static class DeviceListBean {
        private String device_id;
        private String name;
        private String icon;
        /**
         * This is the only annotated field: the others match JSON keys through their snake_case
         * names, while this one is renamed to camel case.
         */
        @SerializedName("label_name")
        private String labelName;

        public String getDevice_id() {
            return device_id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getLabelName() {
            return labelName;
        }
    }
}
