/*
 * Holds a camera's cloud recordings; each VideoBean is one clip with its start, end and playback
 * URL. A clip's length in seconds is end minus start, e.g. 180 − 60 = 120.
 */
package com.lanmenex.smartlife.sdk.device.entity;

import java.util.List;

/**
 * Cloud recordings of a camera.
 * JSON: {"list": [{"start_time", "end_time" (epoch seconds), "video_url"}]}.
 */
public class WCloudCameraCloudBackInfo {
    private List<VideoBean> list;

    public List<VideoBean> getList() {
        return list;
    }

    public static class VideoBean {
        /**
         * A time missing from the JSON stays 0.
         */
        private long start_time;
        private long end_time;
        private String video_url;

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
