/*
 * Holds the cloud's answer to a current-weather request. The top list HeWeather6 carries entries,
 * and each has a status, a basic block naming the place and a now block with the reading. Every
 * value, coordinates and temperature included, stays a string as sent, so a caller parses numbers
 * itself.
 */
package com.lanmenex.smartlife.sdk.common.entity;

import java.util.List;

/**
 * Current weather in the HeWeather s6 shape.
 * JSON: {"HeWeather6": [{"status" ("ok" on success), "basic": {"location", "parent_city",
 * "lon", "lat"}, "now": {"tmp", "cond_code", "cond_txt"}}]}.
 */
public class WCloudWeatherInfo {
    /**
     * Named with the exact spelling and capital letter of the JSON key, because the fields are
     * filled by name; renaming it leaves the list null.
     */
    private List<HeWeather6Bean> HeWeather6;

    public List<HeWeather6Bean> getHeWeather6() {
        return HeWeather6;
    }

    /**
     * Check status before using basic or now: a block missing from the JSON leaves its field null,
     * and the getter returns that null.
     */
    public static class HeWeather6Bean {
        private String status;
        private BasicBean basic;
        private NowBean now;

        public String getStatus() {
            return status;
        }

        public BasicBean getBasic() {
            return basic;
        }

        public NowBean getNow() {
            return now;
        }
    }

    public static class BasicBean {
        private String location;
        private String parent_city;
        private String lon;
        private String lat;

        public String getLocation() {
            return location;
        }

        public String getParent_city() {
            return parent_city;
        }

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }
    }

    public static class NowBean {
        /**
         * Temperature as text, so comparing or sorting readings needs a parse first.
         */
        private String tmp;
        private String cond_code;
        private String cond_txt;

        public String getTmp() {
            return tmp;
        }

        public String getCond_code() {
            return cond_code;
        }

        public String getCond_txt() {
            return cond_txt;
        }
    }
}
