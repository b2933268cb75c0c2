/*
 * Holds one page of a camera's alarms. Each WarnBean is one event, with its type and text, its
 * time and length, and links to its picture and video.
 */
package com.lanmenex.smartlife.sdk.device.entity;

import java.util.List;

/**
 * One page of a camera's alarms.
 * JSON: {"total", "list": [{"id", "even_type", "even_content", "even_time" (epoch seconds),
 * "duration" (seconds), "image_url", "video_url"}]}.
 */
public class WCloudCameraWarnInfo {
    private int total;
    private List<WarnBean> list;

    public int getTotal() {
        return total;
    }

    public List<WarnBean> getList() {
        return list;
    }

    /**
     * The "even_" spelling follows the JSON keys; the fields are filled by name, so it must stay.
     */
    public static class WarnBean {
        private String id;
        private String even_type;
        private String even_content;
        /**
         * Seconds, not milliseconds: multiply by 1000 before building a Java date, e.g. 1000
         * becomes 1000000 ms.
         */
        private long even_time;
        private int duration;
        private String image_url;
        private String video_url;

        public String getId() {
            return id;
        }

        public String getEven_type() {
            return even_type;
        }

        public String getEven_content() {
            return even_content;
        }

        public long getEven_time() {
            return even_time;
        }

        public int getDuration() {
            return duration;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
