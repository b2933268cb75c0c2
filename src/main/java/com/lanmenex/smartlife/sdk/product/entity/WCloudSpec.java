package com.lanmenex.smartlife.sdk.product.entity;

import java.util.Map;

/**
 * One function point of a product.
 * JSON: {"identifier" (e.g. "power_switch"), "name", "data_type" ("bool", "int", "enum", ...),
 * "access_mode" ("rw", "r", "w"), "specs": {type-specific limits, e.g. "min", "max"}}.
 */
public class WCloudSpec {
    private String identifier;
    private String name;
    private String data_type;
    private String access_mode;
    private Map<String, Object> specs;

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public String getData_type() {
        return data_type;
    }

    public String getAccess_mode() {
        return access_mode;
    }

    public Map<String, Object> getSpecs() {
        return specs;
    }
}
