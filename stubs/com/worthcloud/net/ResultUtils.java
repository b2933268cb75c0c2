// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.net;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/** Typed reads from a map made by JsonUtils.jsonToMap. */
public class ResultUtils {

    public static Object getFromResult(Map<String, ?> map, String key) {
        return map == null ? null : map.get(key);
    }

    /** The value as text; "" when absent. Numbers are written without a fraction or exponent when whole. */
    public static String getStringFromResult(Map<String, ?> map, String key) {
        Object value = getFromResult(map, key);
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float) {
            BigDecimal decimal = new BigDecimal(value.toString());
            return decimal.stripTrailingZeros().toPlainString();
        }
        return String.valueOf(value);
    }

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> getMapFromResult(Map<String, ?> map, String key) {
        Object value = getFromResult(map, key);
        return value instanceof Map ? (Map<K, V>) value : null;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> getListFromResult(Map<String, ?> map, String key) {
        Object value = getFromResult(map, key);
        return value instanceof List ? (List<Map<String, Object>>) value : null;
    }
}
