// Stand-in for the smart-life cloud server (user service and scene service) that the SDK's Retrofit
// CommonService calls at the paths of sdk/network/service/ServerUrl.java. A small in-memory HTTP
// server on 127.0.0.1 holding accounts, tokens, houses, rooms, devices, shares, messages, scenes,
// products and their panels, camera alarms and cloud videos; it answers every call from what it
// holds and what it was sent, in the {"code","msg","data"} envelope (code 200 = success).
package cloud;

import cloud.CloudHttp.ApiError;
import cloud.CloudHttp.Raw;
import cloud.CloudHttp.Req;
import cloud.CloudHttp.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The cloud stand-in. Start it with {@link #start(int)} (0 = a free port), seed it with the add*
 * methods or {@link #seedDemo()}, and point the app at {@link #url()} (System property
 * {@value #URL_PROPERTY}). {@code main} starts it with the demo seed and prints its URL.
 */
public class CloudServer {

    /** System property holding the base URL the app's user and scene services should use. */
    public static final String URL_PROPERTY = "smartlife.cloud.url";
    /** Optional System property with a fixed port for {@link #main}. */
    public static final String PORT_PROPERTY = "smartlife.cloud.port";

    public static final int OK = 200;
    public static final int PARAM_MISSING = 10001;
    public static final int TOKEN_INVALID = 20201;
    public static final int LOGGED_IN_ELSEWHERE = 20202;
    public static final int ACCOUNT_EXISTS = 20301;
    public static final int WRONG_PASSWORD = 20302;
    public static final int ACCOUNT_NOT_FOUND = 20303;
    public static final int AUTH_CODE_WRONG = 20304;
    public static final int NOT_FOUND = 20401;
    public static final int NO_PERMISSION = 20403;
    public static final int DEVICE_BOUND = 20402;
    public static final int SHARE_CODE_INVALID = 20601;
    public static final int SHARE_TO_SELF = 20602;
    public static final int SCENE_NOT_MANUAL = 20701;

    /** Register and reset-password purposes of an auth code ("type"). */
    public static final int CODE_REGISTER = 1;
    public static final int CODE_RESET = 2;

    private static final long SHARE_CODE_TTL_MS = 10 * 60 * 1000L;
    private static final long AUTH_CODE_TTL_MS = 10 * 60 * 1000L;
    private static final long PAIRING_TTL_MS = 10 * 60 * 1000L;

    // ------------------------------------------------------------------ model

    public static class User {
        public int id;
        public String uid;
        public String countryCode;
        public String phone;
        public String password;
        public String nickname;
        public String icon = "";
        public long createdAt;
        /** The one valid token pair; older access tokens answer 20202. */
        public String accessToken;
        public String refreshToken;
    }

    public static class House {
        public int id;
        public String name;
        public int ownerId;
        /** Members the house was shared with: user id -> nick name given in the house. */
        public final Map<Integer, String> members = new LinkedHashMap<>();
    }

    public static class Room {
        public int id;
        public int houseId;
        public String name;
        public int sort;
    }

    public static class Device {
        public String id;
        public String name;
        public String productKey;
        public String model;
        public String mac;
        public String ip;
        public String icon = "";
        public String uiVersion = "1.0.0";
        public String firmwareVersion = "1.0.0";
        public int ownerId;
        public int houseId;
        public int roomId;
        public boolean online = true;
        public long boundAt;
        /** Properties as last set by commands or seeding (power_switch …). */
        public final Map<String, Object> properties = new LinkedHashMap<>();
        /** Users the device is shared with -> time of sharing. */
        public final Map<Integer, Long> sharedWith = new LinkedHashMap<>();
        /** Cloud storage: 0 never opened, 1 open, 2 expired; expiry time in seconds. */
        public int cloudStatus;
        public long cloudExpire;
    }

    public static class Message {
        public int id;
        public int userId;
        public String deviceId;
        public String deviceName;
        public long time;
        public String content;
        public int type;
    }

    public static class Scene {
        public int id;
        public int houseId;
        public String name;
        /** true: automatic (enabled/disabled), false: manual (executed). */
        public boolean auto;
        public boolean enabled = true;
        public String icon = "";
        public JsonArray conditions = new JsonArray();
        public JsonArray actions = new JsonArray();
        /** Execution times (ms) of this scene, newest last. */
        public final List<Long> executions = new ArrayList<>();
    }

    public static class Product {
        public String key;
        public String name;
        public String model;
        public String icon = "";
        public String category;
        public String subCategory;
        public JsonArray spec = new JsonArray();
        public JsonArray features = new JsonArray();
        /** RN panel: module name and version, served as a zip by this server. */
        public String panelModule;
        public String panelVersion;
    }

    public static class Alarm {
        public int id;
        public String deviceId;
        public long time;
        public int type;
        public int duration;
        public String content;
    }

    public static class Video {
        public int id;
        public String deviceId;
        public long startTime;
        public long endTime;
    }

    private static class AuthCode {
        String code;
        String countryCode;
        long expires;
    }

    private static class ShareCode {
        String deviceId;
        int ownerId;
        long expires;
    }

    private static class Pairing {
        String token;
        int userId;
        String productKey;
        String deviceId;
        long expires;
    }

    // ------------------------------------------------------------------ state

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> accessTokens = new LinkedHashMap<>();
    /** Access tokens replaced by a newer login of the same account (-> 20202). */
    private final Map<String, Integer> replacedTokens = new LinkedHashMap<>();
    private final Map<String, Integer> refreshTokens = new LinkedHashMap<>();
    private final Map<String, AuthCode> authCodes = new LinkedHashMap<>();
    private final Map<Integer, House> houses = new LinkedHashMap<>();
    private final Map<Integer, Room> rooms = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<Integer, Scene> scenes = new LinkedHashMap<>();
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final List<Alarm> alarms = new ArrayList<>();
    private final List<Video> videos = new ArrayList<>();
    private final Map<String, ShareCode> shareCodes = new LinkedHashMap<>();
    private final Map<String, Pairing> pairings = new LinkedHashMap<>();
    private final Map<String, JsonArray> configMaps = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<JsonObject> mobileApps = new ArrayList<>();
    private final List<String> requestLog = new ArrayList<>();
    private final Map<String, String> lastHeaders = new LinkedHashMap<>();
    private int nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;

    public CloudServer() {
        registerRoutes();
    }

    // ------------------------------------------------------------------ lifecycle

    /** Starts on 127.0.0.1 at the port given (0 = a free one); returns this. */
    public synchronized CloudServer start(int port) throws IOException {
        if (http != null) return this;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "cloud-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public synchronized int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Headers of the last request served, names in lower case (app_key, lan, ts, authorization, sn …), first value of each. */
    public synchronized Map<String, String> lastRequestHeaders() {
        return new LinkedHashMap<>(lastHeaders);
    }

    /** "METHOD path" of every request served, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /**
     * Starts a server at the port (0 = free) with the demo seed and sets {@value #URL_PROPERTY} to
     * its URL, so the app in this JVM talks to it.
     */
    public static CloudServer startDemo(int port) throws IOException {
        CloudServer server = new CloudServer().start(port);
        server.seedDemo();
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    /** Starts the demo server (port: first argument, else -D{@value #PORT_PROPERTY}, else free) and prints its URL. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, 0);
        CloudServer server = startDemo(port);
        System.out.println("cloud stand-in: " + server.url());
        System.out.println("demo account: +86 13800000000 / abc12345");
    }

    /** Forgets everything the server holds (accounts, tokens, houses, devices …). */
    public synchronized void reset() {
        users.clear();
        accessTokens.clear();
        replacedTokens.clear();
        refreshTokens.clear();
        authCodes.clear();
        houses.clear();
        rooms.clear();
        devices.clear();
        messages.clear();
        scenes.clear();
        products.clear();
        alarms.clear();
        videos.clear();
        shareCodes.clear();
        pairings.clear();
        configMaps.clear();
        files.clear();
        mobileApps.clear();
        requestLog.clear();
        lastHeaders.clear();
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject out;
        int status = 200;
        try {
            Req req = new Req(ex);
            Object result = null;
            boolean matched = false;
            synchronized (this) {
                requestLog.add(req.method + " " + req.path);
                lastHeaders.clear();
                for (Map.Entry<String, List<String>> h : req.headers.entrySet())
                    if (!h.getValue().isEmpty()) lastHeaders.put(h.getKey().toLowerCase(Locale.US), h.getValue().get(0));
                for (Route r : routes) {
                    Matcher m = r.pattern.matcher(req.path);
                    if (!m.matches()) continue;
                    // HEAD is answered as GET without the body (downloaders size files by it).
                    if (!r.method.equals(req.method) && !("GET".equals(r.method) && "HEAD".equals(req.method))) continue;
                    for (int i = 0; i < r.names.size(); i++) req.vars.put(r.names.get(i), CloudHttp.decodePath(m.group(i + 1)));
                    matched = true;
                    result = r.handler.handle(req);
                    break;
                }
            }
            if (!matched) {
                status = 404;
                out = CloudHttp.envelope(404, "no such path: " + req.method + " " + req.path, null);
            } else if (result instanceof Raw) {
                CloudHttp.send(ex, 200, ((Raw) result).contentType, ((Raw) result).bytes);
                return;
            } else {
                out = CloudHttp.envelope(OK, "success", result);
            }
        } catch (ApiError e) {
            out = CloudHttp.envelope(e.code, e.getMessage(), null);
        } catch (RuntimeException e) {
            status = 500;
            out = CloudHttp.envelope(500, String.valueOf(e), null);
        }
        CloudHttp.send(ex, status, "application/json;charset=utf-8", CloudHttp.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void route(String method, String template, CloudHttp.Handler h) {
        routes.add(new Route(method, template, h));
    }

    // ------------------------------------------------------------------ seeding (Java API)

    public synchronized User addUser(String countryCode, String phone, String password, String nickname) {
        if (findUser(phone) != null) throw new IllegalArgumentException("account exists: " + phone);
        User u = new User();
        u.id = ++nextId;
        u.uid = hex(8);
        u.countryCode = normalizeCountry(countryCode);
        u.phone = phone;
        u.password = password;
        u.nickname = nickname == null ? phone : nickname;
        u.createdAt = System.currentTimeMillis() / 1000;
        users.put(u.id, u);
        return u;
    }

    public synchronized User user(String phone) {
        return findUser(phone);
    }

    public synchronized House addHouse(User owner, String name) {
        House h = new House();
        h.id = ++nextId;
        h.name = name;
        h.ownerId = owner.id;
        houses.put(h.id, h);
        return h;
    }

    public synchronized Room addRoom(House house, String name) {
        Room r = new Room();
        r.id = ++nextId;
        r.houseId = house.id;
        r.name = name;
        r.sort = roomsOf(house.id).size();
        rooms.put(r.id, r);
        return r;
    }

    public synchronized Product addProduct(String productKey, String name, String model, String category) {
        Product p = new Product();
        p.key = productKey;
        p.name = name;
        p.model = model;
        p.category = category;
        p.subCategory = name;
        products.put(productKey, p);
        return p;
    }

    /** A spec entry of the product: {identifier, name, data_type, ...extra}. */
    public synchronized void addSpec(Product p, String identifier, String name, String dataType) {
        p.spec.add(CloudHttp.obj("identifier", identifier, "name", name, "data_type", dataType, "access_mode", "rw",
                "specs", new JsonObject()));
    }

    public synchronized void setPanel(Product p, String moduleName, String version) {
        p.panelModule = moduleName;
        p.panelVersion = version;
    }

    /** Binds a new device to the house's owner, in the room given (null: no room). */
    public synchronized Device addDevice(House house, Room room, String deviceId, String name, String productKey) {
        Device d = new Device();
        d.id = deviceId;
        d.name = name;
        d.productKey = productKey;
        Product p = products.get(productKey);
        d.model = p == null ? "" : p.model;
        d.icon = p == null ? "" : p.icon;
        d.mac = macOf(deviceId);
        d.ip = "127.0.0." + (2 + Math.floorMod(deviceId.hashCode(), 250));
        d.ownerId = house.ownerId;
        d.houseId = house.id;
        d.roomId = room == null ? 0 : room.id;
        d.boundAt = System.currentTimeMillis() / 1000;
        d.properties.put("power_switch", 0);
        devices.put(d.id, d);
        return d;
    }

    public synchronized Device device(String deviceId) {
        return devices.get(deviceId);
    }

    public synchronized Message addMessage(User user, Device device, long timeSec, String content) {
        Message m = new Message();
        m.id = ++nextId;
        m.userId = user.id;
        m.deviceId = device == null ? "" : device.id;
        m.deviceName = device == null ? "" : device.name;
        m.time = timeSec;
        m.content = content;
        messages.add(m);
        return m;
    }

    public synchronized Scene addScene(House house, String name, boolean auto) {
        Scene s = new Scene();
        s.id = ++nextId;
        s.houseId = house.id;
        s.name = name;
        s.auto = auto;
        scenes.put(s.id, s);
        return s;
    }

    /** An action of the scene: set the device's property to the value. */
    public synchronized void addSceneAction(Scene s, Device d, String property, Object value) {
        s.actions.add(CloudHttp.obj("device_id", d.id, "device_name", d.name, "identifier", property, "value", value));
    }

    public synchronized void addSceneCondition(Scene s, String type, String value) {
        s.conditions.add(CloudHttp.obj("type", type, "value", value));
    }

    public synchronized Alarm addAlarm(Device d, long timeSec, int type, int durationSec, String content) {
        Alarm a = new Alarm();
        a.id = ++nextId;
        a.deviceId = d.id;
        a.time = timeSec;
        a.type = type;
        a.duration = durationSec;
        a.content = content;
        alarms.add(a);
        return a;
    }

    public synchronized Video addVideo(Device d, long startSec, long endSec) {
        Video v = new Video();
        v.id = ++nextId;
        v.deviceId = d.id;
        v.startTime = startSec;
        v.endTime = endSec;
        videos.add(v);
        return v;
    }

    /** Stores a config map entry list (e.g. key appId + "_smartSpeaker": voice skills). */
    public synchronized void addConfig(String key, JsonObject jsonValue) {
        JsonArray list = configMaps.get(key);
        if (list == null) configMaps.put(key, list = new JsonArray());
        list.add(CloudHttp.obj("key", key, "json_value", jsonValue));
    }

    public synchronized void shareHouse(House house, User member) {
        house.members.put(member.id, member.nickname);
    }

    public synchronized void shareDevice(Device d, User to) {
        d.sharedWith.put(to.id, System.currentTimeMillis() / 1000);
    }

    /** The last auth code sent ("by SMS") to the phone, or null. */
    public synchronized String lastAuthCode(String phone, int type) {
        AuthCode c = authCodes.get(type + ":" + phone);
        return c == null ? null : c.code;
    }

    /**
     * The device side of pairing: the device reached the cloud with the pairing token, and is bound
     * to the account that asked for the token (in its first own house, no room) unless already bound.
     */
    public synchronized Device reportPairing(String token, String deviceId) {
        Pairing p = pairings.get(token);
        if (p == null || p.expires < System.currentTimeMillis()) throw new IllegalArgumentException("no valid pairing token " + token);
        p.deviceId = deviceId;
        Device d = devices.get(deviceId);
        if (d != null) return d;
        User u = users.get(p.userId);
        House h = shareHomeOf(u);
        if (h == null) h = addHouse(u, "My Home");
        Product product = p.productKey == null ? null : products.get(p.productKey);
        return addDevice(h, null, deviceId, product == null ? deviceId : product.name, p.productKey == null ? "" : p.productKey);
    }

    /** Execution times (ms) of the scene. */
    public synchronized List<Long> executions(int sceneId) {
        Scene s = scenes.get(sceneId);
        return s == null ? Collections.<Long>emptyList() : new ArrayList<>(s.executions);
    }

    /**
     * One demo account (+86 13800000000 / abc12345) with a house of two rooms and three devices
     * (a camera "sxzes", a plug, a light), messages, an automatic and a manual scene, products with
     * an RN panel, camera alarms and cloud videos, and a second account (13900000000 / abc12345).
     */
    public synchronized void seedDemo() {
        User demo = addUser("86", "13800000000", "abc12345", "Demo");
        User friend = addUser("86", "13900000000", "abc12345", "Friend");
        House home = addHouse(demo, "My Home");
        Room living = addRoom(home, "Living room");
        Room bedroom = addRoom(home, "Bedroom");
        addHouse(friend, "Friend's Home");

        Product cam = addProduct("pk_camera_sxzes", "Smart Camera", "sxzes", "Camera");
        addSpec(cam, "power_switch", "Power", "bool");
        addSpec(cam, "ptz_control", "PTZ", "enum");
        Product plug = addProduct("pk_plug_p1", "Smart Plug", "plug", "Electrical");
        addSpec(plug, "power_switch", "Power", "bool");
        plug.features.add(CloudHttp.obj("identifier", "power_switch", "name", "Power", "values", new int[]{0, 1}));
        setPanel(plug, "SmartPlug", "1.0.2");
        Product light = addProduct("pk_light_l1", "Smart Light", "light", "Lighting");
        addSpec(light, "power_switch", "Power", "bool");
        addSpec(light, "brightness", "Brightness", "int");
        setPanel(light, "SmartLight", "1.1.0");

        Device camera = addDevice(home, living, "CAM0001", "Living camera", cam.key);
        Device plugDev = addDevice(home, living, "PLUG0001", "Desk plug", plug.key);
        Device lightDev = addDevice(home, bedroom, "LIGHT0001", "Bed light", light.key);
        camera.cloudStatus = 1;
        camera.cloudExpire = System.currentTimeMillis() / 1000 + 30L * 86400;

        long now = System.currentTimeMillis() / 1000;
        addMessage(demo, camera, now - 600, "Motion detected");
        addMessage(demo, plugDev, now - 3600, "Device turned on");
        addMessage(demo, camera, now - 86400 - 1200, "Sound detected");
        addMessage(demo, lightDev, now - 2 * 86400, "Device went offline");
        for (int i = 0; i < 6; i++) addAlarm(camera, now - 1800L * (i + 1), i % 2 == 0 ? 1 : 2, 12 + i, i % 2 == 0 ? "Motion detected" : "Sound detected");
        addAlarm(camera, now - 86400, 1, 20, "Motion detected");
        for (int i = 0; i < 4; i++) addVideo(camera, now - 3600L * (i + 1), now - 3600L * (i + 1) + 300);

        Scene away = addScene(home, "Leave home", true);
        addSceneCondition(away, "timer", "08:30");
        addSceneAction(away, plugDev, "power_switch", 0);
        Scene night = addScene(home, "Good night", false);
        addSceneAction(night, lightDev, "power_switch", 0);
        addSceneAction(night, plugDev, "power_switch", 0);

        // Voice skills under "<appId>_smartSpeaker" for the app ids of the app's service locations.
        for (String loc : new String[]{"CN", "US", "EU", "INDIA", "CN_TEST", "AIRMATE", "AIRMATE_TEST"}) {
            addConfig("YOUR_" + loc + "_APP_ID_smartSpeaker", CloudHttp.obj("name", "Alexa", "file_name", "alexa.html", "icon", ""));
            addConfig("YOUR_" + loc + "_APP_ID_smartSpeaker", CloudHttp.obj("name", "Google Assistant", "file_name", "google.html", "icon", ""));
        }
    }

    // ------------------------------------------------------------------ rules

    private User findUser(String phone) {
        if (phone == null) return null;
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    private static String normalizeCountry(String cc) {
        if (cc == null) return "86";
        cc = cc.trim();
        return cc.startsWith("+") ? cc.substring(1) : cc;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String macOf(String deviceId) {
        int h = deviceId.hashCode();
        return String.format("A4:CF:12:%02X:%02X:%02X", (h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff);
    }

    /** The user whose current access token the request carries; 20202 for a token replaced by a newer login. */
    private User auth(Req req) {
        String token = req.bearer();
        if (token == null || token.isEmpty()) throw new ApiError(TOKEN_INVALID, "not logged in");
        Integer id = accessTokens.get(token);
        if (id != null) return users.get(id);
        if (replacedTokens.containsKey(token)) throw new ApiError(LOGGED_IN_ELSEWHERE, "account logged in on another device");
        throw new ApiError(TOKEN_INVALID, "token invalid");
    }

    private JsonObject issueTokens(User u) {
        if (u.accessToken != null) {
            accessTokens.remove(u.accessToken);
            replacedTokens.put(u.accessToken, u.id);
        }
        if (u.refreshToken != null) refreshTokens.remove(u.refreshToken);
        u.accessToken = hex(16);
        u.refreshToken = hex(16);
        accessTokens.put(u.accessToken, u.id);
        refreshTokens.put(u.refreshToken, u.id);
        return authJson(u);
    }

    private JsonObject authJson(User u) {
        return CloudHttp.obj("access_token", u.accessToken, "refresh_token", u.refreshToken, "expires_in", 7200,
                "token_type", "Bearer", "uid", u.uid, "id", String.valueOf(u.id));
    }

    private String sendAuthCode(String countryCode, String phone, int type) {
        AuthCode c = new AuthCode();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.countryCode = normalizeCountry(countryCode);
        c.expires = System.currentTimeMillis() + AUTH_CODE_TTL_MS;
        authCodes.put(type + ":" + phone, c);
        System.out.println("cloud stand-in: auth code for " + phone + " (type " + type + "): " + c.code);
        return c.code;
    }

    private AuthCode checkCode(String phone, String code, int type) {
        AuthCode c = authCodes.get(type + ":" + phone);
        if (c == null || !c.code.equals(code) || c.expires < System.currentTimeMillis())
            throw new ApiError(AUTH_CODE_WRONG, "auth code wrong or expired");
        return c;
    }

    private static int codeType(String type) {
        if (type == null) return CODE_REGISTER;
        String t = type.toLowerCase(Locale.US);
        if (t.equals("2") || t.startsWith("reset") || t.startsWith("pass") || t.startsWith("forget")) return CODE_RESET;
        return CODE_REGISTER;
    }

    private House house(int id) {
        House h = houses.get(id);
        if (h == null) throw new ApiError(NOT_FOUND, "house not found");
        return h;
    }

    private boolean canSee(User u, House h) {
        return h.ownerId == u.id || h.members.containsKey(u.id);
    }

    private House visibleHouse(User u, int id) {
        House h = house(id);
        if (!canSee(u, h)) throw new ApiError(NO_PERMISSION, "not a member of this house");
        return h;
    }

    private House ownHouse(User u, int id) {
        House h = house(id);
        if (h.ownerId != u.id) throw new ApiError(NO_PERMISSION, "only the owner may do this");
        return h;
    }

    private Room room(User u, int id) {
        Room r = rooms.get(id);
        if (r == null) throw new ApiError(NOT_FOUND, "room not found");
        visibleHouse(u, r.houseId);
        return r;
    }

    private List<Room> roomsOf(int houseId) {
        List<Room> out = new ArrayList<>();
        for (Room r : rooms.values()) if (r.houseId == houseId) out.add(r);
        Collections.sort(out, (a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Integer.compare(a.id, b.id));
        return out;
    }

    private List<House> housesOf(User u) {
        List<House> own = new ArrayList<>(), joined = new ArrayList<>();
        for (House h : houses.values()) {
            if (h.ownerId == u.id) own.add(h);
            else if (h.members.containsKey(u.id)) joined.add(h);
        }
        own.addAll(joined);
        return own;
    }

    /** The house where devices shared with the user (not whole houses) are listed: their first own house. */
    private House shareHomeOf(User u) {
        for (House h : houses.values()) if (h.ownerId == u.id) return h;
        return null;
    }

    /** Devices the user can see or use: in houses they own or joined, or shared with them. */
    private Device device(User u, String id) {
        Device d = devices.get(id);
        if (d == null) throw new ApiError(NOT_FOUND, "device not found");
        House h = houses.get(d.houseId);
        if (d.ownerId != u.id && !d.sharedWith.containsKey(u.id) && (h == null || !canSee(u, h)))
            throw new ApiError(NO_PERMISSION, "no permission for this device");
        return d;
    }

    private Device ownDevice(User u, String id) {
        Device d = device(u, id);
        if (d.ownerId != u.id) throw new ApiError(NO_PERMISSION, "only the owner may do this");
        return d;
    }

    private List<Device> devicesOfHouse(User viewer, House h) {
        List<Device> out = new ArrayList<>();
        for (Device d : devices.values()) if (d.houseId == h.id) out.add(d);
        if (viewer != null && shareHomeOf(viewer) == h) {
            for (Device d : devices.values()) if (d.sharedWith.containsKey(viewer.id) && d.houseId != h.id) out.add(d);
        }
        return out;
    }

    private User account(String phone) {
        User to = findUser(phone);
        if (to == null) throw new ApiError(ACCOUNT_NOT_FOUND, "account does not exist");
        return to;
    }

    private static long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    // ------------------------------------------------------------------ JSON shapes

    private JsonObject userJson(User u) {
        return CloudHttp.obj("uid", u.uid, "username", u.phone, "nick_name", u.nickname, "icon", u.icon,
                "phone", u.phone, "country_code", u.countryCode);
    }

    private JsonObject houseJson(House h, User viewer) {
        User owner = users.get(h.ownerId);
        JsonArray members = new JsonArray();
        members.add(CloudHttp.obj("username", owner.phone, "nick_name", owner.nickname, "icon", owner.icon, "is_owner", true));
        for (Map.Entry<Integer, String> m : h.members.entrySet()) {
            User mu = users.get(m.getKey());
            members.add(CloudHttp.obj("username", mu.phone, "nick_name", m.getValue(), "icon", mu.icon, "is_owner", false));
        }
        return CloudHttp.obj("house_id", h.id, "name", h.name, "owner_id", owner.uid, "room_num", roomsOf(h.id).size(),
                "members", members);
    }

    private JsonObject roomJson(Room r) {
        return CloudHttp.obj("room_id", r.id, "house_id", r.houseId, "name", r.name);
    }

    private JsonObject deviceJson(Device d, User viewer) {
        Room r = rooms.get(d.roomId);
        boolean shared = viewer != null && d.sharedWith.containsKey(viewer.id) && d.ownerId != viewer.id;
        Object sw = d.properties.get("power_switch");
        int switchStatus = sw instanceof Number ? ((Number) sw).intValue() : "true".equals(String.valueOf(sw)) ? 1 : 0;
        return CloudHttp.obj("device_id", d.id, "name", d.name, "product_key", d.productKey, "model", d.model,
                "device_type", "cloud", "icon", d.icon, "mac", d.mac, "house_id", shared ? 0 : d.houseId,
                "room_id", shared ? 0 : d.roomId, "room_name", shared || r == null ? "" : r.name,
                "online", d.online ? "1" : "0", "switch_status", switchStatus, "label", shared ? "share" : "");
    }

    private JsonObject basicInfoJson(Device d) {
        return CloudHttp.obj("device_id", d.id, "name", d.name, "ip", d.ip, "mac", d.mac, "ui_version", d.uiVersion,
                "firmware_version", d.firmwareVersion);
    }

    private JsonObject messageJson(Message m) {
        return CloudHttp.obj("id", String.valueOf(m.id), "device_id", m.deviceId, "device_name", m.deviceName,
                "even_type", String.valueOf(m.type), "even_content", m.content, "even_time", m.time);
    }

    private JsonObject sceneJson(Scene s, boolean detail) {
        JsonObject o = CloudHttp.obj("scene_id", String.valueOf(s.id), "name", s.name,
                "type", s.auto ? "auto" : "manual", "enable", s.enabled ? 1 : 0, "icon", s.icon);
        if (detail) {
            o.addProperty("house_id", s.houseId);
            o.add("conditions", s.conditions);
            o.add("actions", s.actions);
        }
        return o;
    }

    private JsonObject productJson(Product p) {
        return CloudHttp.obj("product_key", p.key, "product_name", p.name, "product_icon", p.icon, "model", p.model);
    }

    private JsonObject alarmJson(Alarm a) {
        return CloudHttp.obj("id", String.valueOf(a.id), "even_type", String.valueOf(a.type), "even_content", a.content,
                "even_time", a.time, "duration", a.duration, "image_url", "", "video_url", "");
    }

    private static JsonObject page(JsonArray all, int pageNum, int pageSize) {
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < all.size() && i < from + pageSize; i++) list.add(all.get(i));
        return CloudHttp.obj("total", all.size(), "page_num", pageNum, "page_size", pageSize, "list", list);
    }

    private static final String DAY = "yyyy-MM-dd";

    private static String day(long sec) {
        return new SimpleDateFormat(DAY, Locale.US).format(new Date(sec * 1000));
    }

    /** [start, end) seconds of the day given as yyyy-MM-dd, or of the seconds value given. */
    private static long[] dayRange(String day) {
        Calendar c = Calendar.getInstance();
        try {
            if (day.matches("\\d{4}-\\d{1,2}-\\d{1,2}")) c.setTime(new SimpleDateFormat(DAY, Locale.US).parse(day));
            else if (day.matches("\\d{8}")) c.setTime(new SimpleDateFormat("yyyyMMdd", Locale.US).parse(day));
            else c.setTimeInMillis(Long.parseLong(day) * (day.length() > 11 ? 1 : 1000));
        } catch (ParseException | NumberFormatException e) {
            throw new ApiError(PARAM_MISSING, "bad date " + day);
        }
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long start = c.getTimeInMillis() / 1000;
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new long[]{start, c.getTimeInMillis() / 1000};
    }

    private byte[] panelZip(Product p) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            zip.putNextEntry(new ZipEntry("index.android.bundle"));
            zip.write(("// panel bundle of " + p.key + " version " + p.panelVersion + "\n"
                    + "AppRegistry.registerComponent('" + p.panelModule + "', () => Panel);\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("module.json"));
            zip.write(CloudHttp.obj("name", p.panelModule, "version", p.panelVersion, "product_key", p.key)
                    .toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ routes

    private void registerRoutes() {
        // ---- account
        route("POST", "/api/v1/user/login", r -> {
            User u = findUser(r.need("phone", "account", "username"));
            String cc = r.str("country_code");
            if (u == null || !u.password.equals(r.str("password"))
                    || (cc != null && !cc.isEmpty() && !normalizeCountry(cc).equals(u.countryCode)))
                throw new ApiError(WRONG_PASSWORD, "account and password do not match");
            return issueTokens(u);
        });
        route("POST", "/api/v1/user/refresh_token", r -> {
            String token = r.bearer();
            Integer id = token == null ? null : refreshTokens.get(token);
            if (id == null) throw new ApiError(TOKEN_INVALID, "refresh token invalid");
            User u = users.get(id);
            accessTokens.remove(u.accessToken);
            refreshTokens.remove(u.refreshToken);
            u.accessToken = hex(16);
            u.refreshToken = hex(16);
            accessTokens.put(u.accessToken, u.id);
            refreshTokens.put(u.refreshToken, u.id);
            return authJson(u);
        });
        route("POST", "/api/v1/user/logout", r -> {
            User u = auth(r);
            accessTokens.remove(u.accessToken);
            refreshTokens.remove(u.refreshToken);
            u.accessToken = null;
            u.refreshToken = null;
            return null;
        });
        route("POST", "/api/v1/user/auth_code", r -> {
            String phone = r.need("phone", "account");
            int type = codeType(r.str("type"));
            boolean exists = findUser(phone) != null;
            if (type == CODE_REGISTER && exists) throw new ApiError(ACCOUNT_EXISTS, "account already registered");
            if (type == CODE_RESET && !exists) throw new ApiError(ACCOUNT_NOT_FOUND, "account does not exist");
            sendAuthCode(r.str("country_code"), phone, type);
            return null;
        });
        route("POST", "/api/v1/user/auth_code/verify", r -> {
            checkCode(r.need("account", "phone"), r.need("auth_code", "code"), codeType(r.str("type")));
            return null;
        });
        route("POST", "/api/v1/user/registered", r -> {
            String phone = r.need("account", "phone");
            AuthCode c = checkCode(phone, r.need("auth_code", "code"), CODE_REGISTER);
            if (findUser(phone) != null) throw new ApiError(ACCOUNT_EXISTS, "account already registered");
            authCodes.remove(CODE_REGISTER + ":" + phone);
            User u = addUser(c.countryCode, phone, r.need("password"), null);
            addHouse(u, "My Home");
            return null;
        });
        CloudHttp.Handler resetPassword = r -> {
            String newPwd = r.need("new_password", "password");
            String old = r.str("old_password");
            if (old != null) {
                User u = auth(r);
                if (!u.password.equals(old)) throw new ApiError(WRONG_PASSWORD, "old password is wrong");
                u.password = newPwd;
                return null;
            }
            String phone = r.need("account", "phone");
            checkCode(phone, r.need("auth_code", "code"), CODE_RESET);
            authCodes.remove(CODE_RESET + ":" + phone);
            account(phone).password = newPwd;
            return null;
        };
        route("POST", "/api/v1/user/reset_password", resetPassword);
        route("PUT", "/api/v1/user/reset_password", resetPassword);
        route("GET", "/api/v1/user/get", r -> userJson(auth(r)));
        CloudHttp.Handler modify = r -> {
            User u = auth(r);
            String nick = r.str("nickname", "nick_name");
            String icon = r.str("icon", "avatar");
            if (nick != null) u.nickname = nick;
            if (icon != null) u.icon = icon;
            return userJson(u);
        };
        route("POST", "/api/v1/user/modify", modify);
        route("PUT", "/api/v1/user/modify", modify);
        // Object storage of this server: the token call names an upload URL, the app PUTs the
        // bytes there, and the file URL (the same address) serves them back.
        route("GET", "/api/v1/oss/get_oss_token", r -> {
            User u = auth(r);
            String name = r.str("file_name");
            String object = u.uid + "_" + hex(4) + "_" + (name == null || name.isEmpty() ? "file" : name.replaceAll("[^A-Za-z0-9._-]", "_"));
            String url = r.base + "oss/" + object;
            files.put(object, null);
            return CloudHttp.obj("upload_url", url, "file_url", url);
        });
        route("PUT", "/oss/{object}", r -> {
            String object = r.vars.get("object");
            if (!files.containsKey(object)) throw new ApiError(NO_PERMISSION, "no upload was granted for this object");
            files.put(object, r.body);
            return null;
        });
        route("GET", "/oss/{object}", r -> {
            byte[] b = files.get(r.vars.get("object"));
            if (b == null) throw new ApiError(NOT_FOUND, "no such file");
            return new Raw(r.vars.get("object").endsWith(".png") ? "image/png" : "image/jpeg", b);
        });
        route("POST", "/api/v1/mobile_app", r -> {
            User u = auth(r);
            JsonObject rec = r.params.deepCopy();
            rec.addProperty("uid", u.uid);
            mobileApps.add(rec);
            return null;
        });

        // ---- messages
        route("GET", "/api/v1/even/list", r -> {
            User u = auth(r);
            List<Message> mine = new ArrayList<>();
            for (Message m : messages) if (m.userId == u.id) mine.add(m);
            Collections.sort(mine, (a, b) -> Long.compare(b.time, a.time));
            JsonArray all = new JsonArray();
            for (Message m : mine) all.add(messageJson(m));
            return page(all, r.num(1, "page_num", "pageNum"), r.num(10, "page_size", "pageSize"));
        });

        // ---- houses and rooms
        route("GET", "/api/v1/house", r -> {
            User u = auth(r);
            JsonArray list = new JsonArray();
            for (House h : housesOf(u)) list.add(houseJson(h, u));
            return list;
        });
        route("POST", "/api/v1/house", r -> {
            User u = auth(r);
            House h = addHouse(u, r.need("name"));
            for (String room : r.list("rooms", "room_names", "room_list")) addRoom(h, room);
            return houseJson(h, u);
        });
        route("PUT", "/api/v1/house/{id}", r -> {
            User u = auth(r);
            House h = ownHouse(u, r.needNum("id"));
            h.name = r.need("name");
            return houseJson(h, u);
        });
        route("DELETE", "/api/v1/house/{id}", r -> {
            User u = auth(r);
            House h = ownHouse(u, r.needNum("id"));
            houses.remove(h.id);
            rooms.values().removeIf(x -> x.houseId == h.id);
            devices.values().removeIf(x -> x.houseId == h.id);
            scenes.values().removeIf(x -> x.houseId == h.id);
            return null;
        });
        route("GET", "/api/v1/house/{id}/room", r -> {
            User u = auth(r);
            House h = visibleHouse(u, r.needNum("id"));
            JsonArray roomList = new JsonArray();
            for (Room room : roomsOf(h.id)) roomList.add(roomJson(room));
            JsonArray devs = new JsonArray();
            for (Device d : devicesOfHouse(u, h)) devs.add(deviceJson(d, u));
            return CloudHttp.obj("house_id", h.id, "name", h.name, "owner_id", users.get(h.ownerId).uid,
                    "rooms", roomList, "devices", devs);
        });
        route("POST", "/api/v1/house/{id}/room", r -> {
            User u = auth(r);
            House h = ownHouse(u, r.needNum("id"));
            return roomJson(addRoom(h, r.need("name")));
        });
        route("PUT", "/api/v1/room/{id}", r -> {
            User u = auth(r);
            Room room = room(u, r.needNum("id"));
            ownHouse(u, room.houseId);
            room.name = r.need("name");
            return roomJson(room);
        });
        route("DELETE", "/api/v1/room/{id}", r -> {
            User u = auth(r);
            Room room = room(u, r.needNum("id"));
            ownHouse(u, room.houseId);
            rooms.remove(room.id);
            for (Device d : devices.values()) if (d.roomId == room.id) d.roomId = 0;
            return null;
        });
        route("PUT", "/api/v1/order/room", r -> {
            User u = auth(r);
            List<String> ids = r.list("room_ids", "rooms", "ids");
            for (int i = 0; i < ids.size(); i++) room(u, Integer.parseInt(ids.get(i))).sort = i;
            return null;
        });

        // ---- devices
        route("GET", "/api/v1/device", r -> {
            User u = auth(r);
            JsonArray list = new JsonArray();
            Long houseId = r.num("house_id");
            Long roomId = r.num("room_id");
            for (House h : housesOf(u)) {
                if (houseId != null && h.id != houseId) continue;
                for (Device d : devicesOfHouse(u, h)) if (roomId == null || d.roomId == roomId) list.add(deviceJson(d, u));
            }
            return list;
        });
        CloudHttp.Handler bind = r -> {
            User u = auth(r);
            String id = r.need("device_id", "id");
            String token = r.str("token");
            if (token != null && !token.isEmpty()) {
                Pairing p = pairings.get(token);
                if (p == null || p.userId != u.id || p.expires < System.currentTimeMillis())
                    throw new ApiError(NOT_FOUND, "pairing token invalid or expired");
                if (p.deviceId != null && !p.deviceId.equals(id)) throw new ApiError(NOT_FOUND, "device did not pair with this token");
                p.deviceId = id;
            }
            Device existing = devices.get(id);
            if (existing != null) {
                if (existing.ownerId != u.id) throw new ApiError(DEVICE_BOUND, "device is bound to another account");
            }
            Long houseId = r.num("house_id");
            House h = houseId != null && houseId != 0 ? ownHouse(u, houseId.intValue()) : shareHomeOf(u);
            if (h == null) h = addHouse(u, "My Home");
            Long roomId = r.num("room_id");
            Room room = roomId == null || roomId == 0 ? null : room(u, roomId.intValue());
            if (room != null && room.houseId != h.id) throw new ApiError(NOT_FOUND, "room not in this house");
            String pk = r.str("product_key");
            Device d = existing != null ? existing : addDevice(h, room, id, r.str("name", "device_name") == null ? id : r.str("name", "device_name"), pk == null ? "" : pk);
            if (existing != null) {
                d.houseId = h.id;
                d.roomId = room == null ? 0 : room.id;
                if (r.str("name", "device_name") != null) d.name = r.str("name", "device_name");
            }
            if (r.str("mac") != null) d.mac = r.str("mac");
            return deviceJson(d, u);
        };
        route("POST", "/api/v1/device/bind", bind);
        route("POST", "/api/v1/device", bind);
        route("DELETE", "/api/v1/device/{device_id}", r -> {
            User u = auth(r);
            Device d = device(u, r.need("device_id"));
            if (d.ownerId == u.id) {
                devices.remove(d.id);
                shareCodes.values().removeIf(c -> c.deviceId.equals(d.id));
            } else if (d.sharedWith.containsKey(u.id)) {
                d.sharedWith.remove(u.id);
            } else {
                throw new ApiError(NO_PERMISSION, "only the owner may unbind");
            }
            return null;
        });
        route("GET", "/api/v1/device/info/{device_id}", r -> basicInfoJson(device(auth(r), r.need("device_id"))));
        route("PUT", "/api/v1/device/info/{device_id}", r -> {
            Device d = ownDevice(auth(r), r.need("device_id"));
            d.name = r.need("name", "device_name");
            return basicInfoJson(d);
        });
        route("PUT", "/api/v1/device/location", r -> {
            User u = auth(r);
            Long roomId = r.num("room_id");
            Room room = roomId == null || roomId == 0 ? null : room(u, roomId.intValue());
            Long houseId = r.num("house_id");
            int hid = room != null ? room.houseId : houseId != null ? houseId.intValue() : -1;
            House h = ownHouse(u, hid);
            List<String> ids = r.list("device_ids", "devices", "device_id");
            if (ids.isEmpty()) throw new ApiError(PARAM_MISSING, "missing parameter device_ids");
            for (String id : ids) {
                Device d = ownDevice(u, id);
                d.houseId = h.id;
                d.roomId = room == null ? 0 : room.id;
            }
            return null;
        });
        route("POST", "/api/v1/device/commands", r -> {
            Device d = device(auth(r), r.need("device_id"));
            JsonElement params = r.el("params");
            if (params == null || !params.isJsonObject()) throw new ApiError(PARAM_MISSING, "missing parameter params");
            for (Map.Entry<String, JsonElement> e : params.getAsJsonObject().entrySet())
                d.properties.put(e.getKey(), value(e.getValue()));
            return null;
        });
        CloudHttp.Handler status = r -> {
            User u = auth(r);
            Device d = device(u, r.need("device_id"));
            return CloudHttp.obj("device_id", d.id, "online", d.online ? "1" : "0", "status", d.properties);
        };
        route("GET", "/api/v1/device/status/{device_id}", status);
        route("GET", "/api/v1/sds/get_device_status", status);
        route("POST", "/api/v1/device/paring/token", r -> {
            User u = auth(r);
            Pairing p = new Pairing();
            p.token = hex(6);
            p.userId = u.id;
            p.productKey = r.str("product_key");
            p.expires = System.currentTimeMillis() + PAIRING_TTL_MS;
            pairings.put(p.token, p);
            return CloudHttp.obj("token", p.token, "expire_time", p.expires / 1000);
        });
        // Asked with a pairing token (has a device reached the cloud with it?) or with a device id
        // (is that device bound?).
        route("GET", "/api/v1/device/paring/token/{token}", r -> {
            User u = auth(r);
            String key = r.need("token");
            Pairing p = pairings.get(key);
            if (p != null) {
                if (p.userId != u.id) throw new ApiError(NO_PERMISSION, "pairing token of another account");
                Device d = p.deviceId == null ? null : devices.get(p.deviceId);
                return CloudHttp.obj("is_bind", p.deviceId != null, "device_id", p.deviceId, "product_key", p.productKey,
                        "name", d == null ? null : d.name);
            }
            Device d = devices.get(key);
            boolean mine = d != null && (d.ownerId == u.id || d.sharedWith.containsKey(u.id));
            return CloudHttp.obj("is_bind", mine, "device_id", key, "product_key", mine ? d.productKey : null,
                    "name", mine ? d.name : null);
        });

        // ---- shares
        route("POST", "/api/v1/share", r -> {
            User u = auth(r);
            User to = account(r.need("account", "username", "phone"));
            if (to.id == u.id) throw new ApiError(SHARE_TO_SELF, "cannot share with yourself");
            if (r.str("device_id") != null) {
                ownDevice(u, r.str("device_id")).sharedWith.put(to.id, nowSec());
            } else if (r.num("house_id") != null) {
                House h = ownHouse(u, r.num("house_id").intValue());
                h.members.put(to.id, to.nickname);
            } else if (r.num("room_id") != null) {
                Room room = room(u, r.num("room_id").intValue());
                ownHouse(u, room.houseId);
                for (Device d : devices.values()) if (d.roomId == room.id) d.sharedWith.put(to.id, nowSec());
            } else {
                throw new ApiError(PARAM_MISSING, "missing parameter device_id, house_id or room_id");
            }
            return null;
        });
        route("POST", "/api/v1/share/code", r -> {
            User u = auth(r);
            Device d = ownDevice(u, r.need("device_id"));
            ShareCode c = new ShareCode();
            c.deviceId = d.id;
            c.ownerId = u.id;
            c.expires = System.currentTimeMillis() + SHARE_CODE_TTL_MS;
            String code = "device##" + hex(8);
            shareCodes.put(code, c);
            return code;
        });
        CloudHttp.Handler byCode = r -> {
            User u = auth(r);
            String code = r.need("code");
            if (!code.startsWith("device##")) code = "device##" + code;
            ShareCode c = shareCodes.get(code);
            if (c == null || c.expires < System.currentTimeMillis() || !devices.containsKey(c.deviceId))
                throw new ApiError(SHARE_CODE_INVALID, "share code invalid or expired");
            if (c.ownerId == u.id) throw new ApiError(SHARE_TO_SELF, "cannot share with yourself");
            Device d = devices.get(c.deviceId);
            d.sharedWith.put(u.id, nowSec());
            return deviceJson(d, u);
        };
        route("POST", "/api/v1/share/code/{code}", byCode);
        route("GET", "/api/v1/share/code/{code}", byCode);
        route("GET", "/api/v1/share/device", r -> {
            User u = auth(r);
            JsonArray share = new JsonArray();
            JsonArray accept = new JsonArray();
            for (Device d : devices.values()) {
                String owner = users.get(d.ownerId).phone;
                if (d.ownerId == u.id && !d.sharedWith.isEmpty()) {
                    JsonArray shared = new JsonArray();
                    for (Integer id : d.sharedWith.keySet()) {
                        User s = users.get(id);
                        shared.add(CloudHttp.obj("username", s.phone, "nick_name", s.nickname, "icon", s.icon));
                    }
                    share.add(CloudHttp.obj("device_id", d.id, "name", d.name, "icon", d.icon, "product_key", d.productKey,
                            "owner_name", owner, "shared_user_list", shared));
                }
                if (d.sharedWith.containsKey(u.id)) {
                    accept.add(CloudHttp.obj("device_id", d.id, "name", d.name, "icon", d.icon, "product_key", d.productKey,
                            "owner_name", owner, "shared_user_list", new JsonArray()));
                }
            }
            return CloudHttp.obj("share_list", share, "accept_list", accept);
        });
        route("DELETE", "/api/v1/share/user", r -> {
            User u = auth(r);
            User other = account(r.need("username", "account"));
            if (r.str("device_id") != null) {
                Device d = device(u, r.str("device_id"));
                // The owner removes a sharee, or a sharee removes themself.
                if (d.ownerId != u.id && other.id != u.id) throw new ApiError(NO_PERMISSION, "no permission");
                if (d.sharedWith.remove(other.id) == null) throw new ApiError(NOT_FOUND, "device not shared with this account");
            } else {
                House h = house(r.needNum("house_id"));
                if (h.ownerId != u.id && other.id != u.id) throw new ApiError(NO_PERMISSION, "no permission");
                if (h.members.remove(other.id) == null) throw new ApiError(NOT_FOUND, "not a member of this house");
            }
            return null;
        });
        route("PUT", "/api/v1/share/nickname", r -> {
            User u = auth(r);
            House h = ownHouse(u, r.needNum("house_id"));
            User m = account(r.need("username", "account"));
            if (!h.members.containsKey(m.id)) throw new ApiError(NOT_FOUND, "not a member of this house");
            h.members.put(m.id, r.need("nickname", "nick_name", "name"));
            return null;
        });

        // ---- camera alarms and cloud videos
        route("GET", "/api/v1/even/list/{device_id}", r -> {
            Device d = device(auth(r), r.need("device_id"));
            String dayStr = r.str("date", "day");
            long[] range = dayStr == null ? null : dayRange(dayStr);
            Long start = r.num("start_time"), end = r.num("end_time");
            Long type = r.num("even_type", "type", "kind");
            List<Alarm> hits = new ArrayList<>();
            for (Alarm a : alarms) {
                if (!a.deviceId.equals(d.id)) continue;
                if (range != null && (a.time < range[0] || a.time >= range[1])) continue;
                if (start != null && a.time < start) continue;
                if (end != null && a.time >= end) continue;
                if (type != null && type != 0 && a.type != type) continue;
                hits.add(a);
            }
            Collections.sort(hits, (a, b) -> Long.compare(b.time, a.time));
            JsonArray all = new JsonArray();
            for (Alarm a : hits) all.add(alarmJson(a));
            return page(all, r.num(1, "page_num", "pageNum"), r.num(20, "page_size", "pageSize"));
        });
        route("GET", "/api/v1/even/daily/{device_id}", r -> {
            Device d = device(auth(r), r.need("device_id"));
            Long type = r.num("even_type", "type", "kind");
            Long start = r.num("start_time"), end = r.num("end_time");
            String month = r.str("month");
            Map<String, Integer> counts = new TreeMap<>();
            for (Alarm a : alarms) {
                if (!a.deviceId.equals(d.id)) continue;
                if (type != null && type != 0 && a.type != type) continue;
                if (start != null && a.time < start) continue;
                if (end != null && a.time >= end) continue;
                String day = day(a.time);
                if (month != null && !day.startsWith(month)) continue;
                Integer n = counts.get(day);
                counts.put(day, n == null ? 1 : n + 1);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> e : counts.entrySet()) list.add(CloudHttp.obj("date", e.getKey(), "count", e.getValue()));
            return CloudHttp.obj("list", list);
        });
        CloudHttp.Handler videoList = r -> {
            Device d = device(auth(r), r.need("device_id"));
            String dayStr = r.str("date", "day");
            long[] range = dayStr == null ? null : dayRange(dayStr);
            Long start = r.num("start_time"), end = r.num("end_time");
            JsonArray list = new JsonArray();
            List<Video> hits = new ArrayList<>();
            for (Video v : videos) {
                if (!v.deviceId.equals(d.id)) continue;
                if (range != null && (v.endTime <= range[0] || v.startTime >= range[1])) continue;
                if (start != null && v.endTime <= start) continue;
                if (end != null && v.startTime >= end) continue;
                if (d.cloudStatus != 1) continue;
                hits.add(v);
            }
            Collections.sort(hits, (a, b) -> Long.compare(a.startTime, b.startTime));
            for (Video v : hits)
                list.add(CloudHttp.obj("start_time", v.startTime, "end_time", v.endTime,
                        "video_url", r.base + "files/video/" + v.id));
            return CloudHttp.obj("device_id", d.id, "list", list);
        };
        route("GET", "/api/v1/video_list", videoList);
        route("POST", "/api/v1/video_list", videoList);
        route("GET", "/files/video/{id}", r -> {
            for (Video v : videos)
                if (String.valueOf(v.id).equals(r.vars.get("id")))
                    return new Raw("application/json;charset=utf-8", CloudHttp.obj("device_id", v.deviceId,
                            "start_time", v.startTime, "end_time", v.endTime).toString().getBytes(StandardCharsets.UTF_8));
            throw new ApiError(NOT_FOUND, "no such video");
        });
        route("GET", "/api/v1/cloud/status/{device_id}", r -> {
            Device d = device(auth(r), r.need("device_id"));
            if (d.cloudStatus == 1 && d.cloudExpire < nowSec()) d.cloudStatus = 2;
            return CloudHttp.obj("device_id", d.id, "status", d.cloudStatus, "expire_time", d.cloudExpire);
        });
        route("POST", "/api/v1/video_test_for/open", r -> {
            Device d = ownDevice(auth(r), r.need("device_id"));
            d.cloudStatus = 1;
            d.cloudExpire = nowSec() + r.num(7, "days") * 86400L;
            return null;
        });

        // ---- products and panels
        route("GET", "/api/v1/product", r -> {
            auth(r);
            Map<String, Map<String, JsonArray>> tree = new LinkedHashMap<>();
            for (Product p : products.values()) {
                Map<String, JsonArray> sub = tree.get(p.category);
                if (sub == null) tree.put(p.category, sub = new LinkedHashMap<>());
                JsonArray t = sub.get(p.subCategory);
                if (t == null) sub.put(p.subCategory, t = new JsonArray());
                t.add(CloudHttp.obj("product_key", p.key, "name", p.name, "icon", p.icon, "model", p.model, "device_type", "cloud"));
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Map<String, JsonArray>> c : tree.entrySet()) {
                JsonArray second = new JsonArray();
                for (Map.Entry<String, JsonArray> s : c.getValue().entrySet())
                    second.add(CloudHttp.obj("label", s.getKey(), "name", s.getKey(), "product_templates", s.getValue()));
                list.add(CloudHttp.obj("label", c.getKey(), "name", c.getKey(), "second_categories", second));
            }
            return list;
        });
        route("GET", "/api/v1/product/{product_key}/icon", r -> {
            auth(r);
            JsonArray list = new JsonArray();
            for (String key : r.need("product_key").split(",")) {
                Product p = products.get(key.trim());
                if (p != null) list.add(productJson(p));
            }
            return CloudHttp.obj("list", list);
        });
        route("GET", "/api/v1/product/{product_key}/spec", r -> product(r, auth(r)).spec);
        route("GET", "/api/v1/product/{product_key}/scene_config", r -> product(r, auth(r)).features);
        CloudHttp.Handler panel = r -> {
            auth(r);
            Product p = product(r, null);
            if (p.panelModule == null) throw new ApiError(NOT_FOUND, "product has no panel");
            return CloudHttp.obj("product_key", p.key, "version", p.panelVersion, "mobile_os", "1",
                    "file_url", r.base + "files/panel/" + p.key + "/" + p.panelVersion + ".zip");
        };
        route("GET", "/api/v1/rn", panel);
        route("GET", "/api/v1/oem_app/rn/download", panel);
        route("GET", "/files/panel/{product_key}/{file}", r -> {
            Product p = product(r, null);
            if (p.panelModule == null || !r.vars.get("file").equals(p.panelVersion + ".zip"))
                throw new ApiError(NOT_FOUND, "no such panel file");
            return new Raw("application/zip", panelZip(p));
        });
        route("GET", "/api/v1/config_map", r -> {
            auth(r);
            JsonArray list = configMaps.get(r.need("key"));
            return CloudHttp.obj("list", list == null ? new JsonArray() : list);
        });

        // ---- scenes
        route("GET", "/api/v1/scene", r -> {
            User u = auth(r);
            Long houseId = r.num("house_id");
            JsonArray list = new JsonArray();
            for (Scene s : scenes.values()) {
                House h = houses.get(s.houseId);
                if (h == null || !canSee(u, h)) continue;
                if (houseId != null && s.houseId != houseId) continue;
                list.add(sceneJson(s, false));
            }
            return CloudHttp.obj("list", list);
        });
        route("GET", "/api/v1/scene/{id}", r -> sceneJson(scene(r), true));
        route("PUT", "/api/v1/scene/{id}/enable", r -> {
            Scene s = scene(r);
            s.enabled = r.needNum("enable") != 0;
            return sceneJson(s, false);
        });
        route("POST", "/api/v1/scene/{id}/start", r -> {
            Scene s = scene(r);
            if (s.auto) throw new ApiError(SCENE_NOT_MANUAL, "an automatic scene cannot be run by hand");
            s.executions.add(System.currentTimeMillis());
            for (JsonElement a : s.actions) {
                JsonObject o = a.getAsJsonObject();
                Device d = devices.get(o.get("device_id").getAsString());
                if (d != null) d.properties.put(o.get("identifier").getAsString(), value(o.get("value")));
            }
            return null;
        });

        // ---- weather (data: the HeWeather s6 body)
        route("GET", "/s6/weather/now", r -> CloudWeather.now(r.need("location"), System.currentTimeMillis()));
    }

    /** A sent JSON value as a Java value; whole numbers stay whole (1, not 1.0). */
    private static Object value(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            if (d == Math.rint(d) && Math.abs(d) < 1e15) return (long) d;
        }
        return CloudHttp.GSON.fromJson(e, Object.class);
    }

    private Product product(Req r, User u) {
        Product p = products.get(r.need("product_key", "productKey"));
        if (p == null) throw new ApiError(NOT_FOUND, "product not found");
        return p;
    }

    private Scene scene(Req r) {
        User u = auth(r);
        Scene s = scenes.get(r.needNum("id"));
        if (s == null) throw new ApiError(NOT_FOUND, "scene not found");
        visibleHouse(u, s.houseId);
        return s;
    }
}
