// Stand-in for the weather service that WCloudWeatherManager asks for the weather "now" (HeWeather
// s6 shape): part of cloud.CloudServer. The place is the nearest known city to the location sent,
// the temperature follows latitude and season, the condition follows the place and the day.
package cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds a made-up HeWeather6 "now" reply in place of a real weather service. now parses the
 * "lng,lat" text and answers status "invalid param" if it cannot be parsed or is out of range.
 * Otherwise it picks the nearest CITIES entry by great-circle distance. It derives temperature
 * from latitude and the UTC day of year, and condition and humidity from a seed of the rounded
 * coordinates plus that day. The same point on the same day therefore always gets the same
 * weather. wrap puts every reply in a one-element HeWeather6 array.
 */
final class CloudWeather {

    /** name, parent city, longitude, latitude. */
    private static final Object[][] CITIES = {
            {"Beijing", "Beijing", 116.41, 39.90}, {"Shanghai", "Shanghai", 121.47, 31.23},
            {"Guangzhou", "Guangdong", 113.26, 23.13}, {"Shenzhen", "Guangdong", 114.06, 22.54},
            {"Hangzhou", "Zhejiang", 120.15, 30.27}, {"Chengdu", "Sichuan", 104.07, 30.67},
            {"Wuhan", "Hubei", 114.31, 30.59}, {"Xi'an", "Shaanxi", 108.94, 34.34},
            {"Harbin", "Heilongjiang", 126.64, 45.76}, {"Kunming", "Yunnan", 102.83, 24.88},
            {"Urumqi", "Xinjiang", 87.62, 43.83}, {"Lhasa", "Tibet", 91.13, 29.65},
            {"Hong Kong", "Hong Kong", 114.17, 22.32}, {"Singapore", "Singapore", 103.82, 1.35},
            {"Tokyo", "Tokyo", 139.69, 35.69}, {"New Delhi", "Delhi", 77.21, 28.61},
            {"London", "England", -0.13, 51.51}, {"Paris", "Ile-de-France", 2.35, 48.86},
            {"Berlin", "Berlin", 13.40, 52.52}, {"New York", "New York", -74.01, 40.71},
            {"Los Angeles", "California", -118.24, 34.05}, {"Sydney", "New South Wales", 151.21, -33.87},
    };

    private CloudWeather() {
    }

    /** The HeWeather6 body for a "lng,lat" location at the given time (ms). */
    static JsonObject now(String location, long nowMs) {
        JsonObject bean = new JsonObject();
        double lng, lat;
        try {
            String[] parts = location.split(",");
            lng = Double.parseDouble(parts[0].trim());
            lat = Double.parseDouble(parts[1].trim());
        } catch (RuntimeException e) {
            bean.addProperty("status", "invalid param");
            return wrap(bean);
        }
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            bean.addProperty("status", "invalid param");
            return wrap(bean);
        }
        Object[] city = CITIES[0];
        double best = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double d = distanceKm(lat, lng, (Double) c[3], (Double) c[2]);
            if (d < best) {
                best = d;
                city = c;
            }
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTimeInMillis(nowMs);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        // Warm near the equator, colder towards the poles; seasons opposite in the south.
        double season = Math.cos(2 * Math.PI * (day - 196) / 365.0) * (Math.abs(lat) / 90.0) * 30.0;
        double base = 28.0 - 0.45 * Math.max(0, Math.abs(lat) - 10);
        int tmp = (int) Math.round(base + (lat >= 0 ? season : -season) - 6 * (1 - Math.abs(Math.cos(Math.toRadians(lat)))));
        long seed = Math.round(lng * 10) * 31 + Math.round(lat * 10) * 17 + day;
        String[] conds = tmp <= 0 ? new String[]{"100", "101", "400", "104"} : new String[]{"100", "101", "104", "305", "306"};
        String cond = conds[(int) Math.floorMod(seed, (long) conds.length)];

        bean.addProperty("status", "ok");
        JsonObject basic = new JsonObject();
        basic.addProperty("cid", String.format(Locale.US, "%.2f,%.2f", (Double) city[2], (Double) city[3]));
        basic.addProperty("location", (String) city[0]);
        basic.addProperty("parent_city", (String) city[1]);
        basic.addProperty("lon", String.valueOf(lng));
        basic.addProperty("lat", String.valueOf(lat));
        bean.add("basic", basic);
        JsonObject update = new JsonObject();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        update.addProperty("loc", f.format(new Date(nowMs)));
        bean.add("update", update);
        JsonObject now = new JsonObject();
        now.addProperty("tmp", String.valueOf(tmp));
        now.addProperty("fl", String.valueOf(tmp - 2));
        now.addProperty("cond_code", cond);
        now.addProperty("cond_txt", condText(cond));
        now.addProperty("hum", String.valueOf(40 + Math.floorMod(seed * 7, 50L)));
        bean.add("now", now);
        return wrap(bean);
    }

    private static JsonObject wrap(JsonObject bean) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        a.add(bean);
        o.add("HeWeather6", a);
        return o;
    }

    private static String condText(String code) {
        switch (code) {
            case "100": return "Sunny";
            case "101": return "Cloudy";
            case "104": return "Overcast";
            case "305": return "Light rain";
            case "306": return "Moderate rain";
            case "400": return "Light snow";
            default: return "";
        }
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
