package com.lanmenex.smartlife.sdk.common.entity;

import java.util.List;

/**
 * The voice-skill entries of a config key.
 * JSON: {"list": [{"key", "json_value": {"name", "file_name" (help page, relative to the user
 * service base URL), "icon"}}]}.
 */
public class WCloudVoiceSkillsParentInfo {
    private List<WCloudVoiceSkillsConfigInfo> list;

    public List<WCloudVoiceSkillsConfigInfo> getList() {
        return list;
    }

    public static class WCloudVoiceSkillsConfigInfo {
        private String key;
        private JsonValueBean json_value;

        public String getKey() {
            return key;
        }

        public JsonValueBean getJson_value() {
            return json_value;
        }
    }

    public static class JsonValueBean {
        private String name;
        private String file_name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getFile_name() {
            return file_name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
