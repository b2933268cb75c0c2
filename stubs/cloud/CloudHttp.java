// Stand-in for the smart-life cloud server (user and scene services) that the SDK's Retrofit
// CommonService calls: the HTTP plumbing of cloud.CloudServer (request parsing, routing, the
// {"code","msg","data"} envelope). Runs on the JDK's com.sun.net.httpserver on 127.0.0.1.
package cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Request, error, route and response helpers shared by the server's handlers. */
final class CloudHttp {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private CloudHttp() {
    }

    /** A rule of the server broken by the request: answered as {"code": code, "msg": msg, "data": null}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A raw (non-envelope) answer, e.g. a file download or a third-party shaped body. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    interface Handler {
        Object handle(Req req);
    }

    static final class Route {
        final String method;
        final String template;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.template = template;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{([^}]+)\\}").matcher(template);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(template.substring(last, m.start())));
                re.append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(template.substring(last)));
            re.append("/?");
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /** One request as the handlers see it: path variables, query, form and JSON body fields merged. */
    static final class Req {
        final String method;
        final String path;
        final Headers headers;
        final byte[] body;
        final String bodyText;
        final Map<String, String> vars = new LinkedHashMap<>();
        final JsonObject params = new JsonObject();
        /** The base URL this request reached, e.g. http://127.0.0.1:8123/ (for links served by this server). */
        final String base;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getRawPath();
            headers = ex.getRequestHeaders();
            body = readAll(ex.getRequestBody());
            bodyText = new String(body, StandardCharsets.UTF_8);
            String host = headers.getFirst("Host");
            if (host == null) host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            base = "http://" + host + "/";
            parseForm(ex.getRequestURI().getRawQuery());
            String type = headers.getFirst("Content-Type");
            String trimmed = bodyText.trim();
            if (type != null && type.contains("x-www-form-urlencoded")) {
                parseForm(bodyText);
            } else if (trimmed.startsWith("{")) {
                JsonObject json = JsonParser.parseString(trimmed).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) params.add(e.getKey(), e.getValue());
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decodeForm(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decodeForm(pair.substring(eq + 1));
                params.addProperty(k, v);
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        /** The bearer token of the Authorization header, or null. */
        String bearer() {
            String auth = header("Authorization");
            if (auth == null) return null;
            auth = auth.trim();
            return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
        }

        JsonElement el(String... names) {
            for (String n : names) {
                if (vars.containsKey(n)) return new JsonPrimitive(vars.get(n));
                JsonElement e = params.get(n);
                if (e != null && !e.isJsonNull()) return e;
            }
            return null;
        }

        /** The first of the names given that the request carries, as text; null when none. */
        String str(String... names) {
            JsonElement e = el(names);
            if (e == null) return null;
            if (e.isJsonPrimitive()) {
                JsonPrimitive p = e.getAsJsonPrimitive();
                if (p.isNumber()) {
                    double d = p.getAsDouble();
                    if (d == Math.rint(d) && Math.abs(d) < 1e15) return String.valueOf((long) d);
                }
                return p.getAsString();
            }
            return e.toString();
        }

        String need(String... names) {
            String s = str(names);
            if (s == null || s.isEmpty()) throw new ApiError(CloudServer.PARAM_MISSING, "missing parameter " + names[0]);
            return s;
        }

        Long num(String... names) {
            String s = str(names);
            if (s == null || s.trim().isEmpty()) return null;
            try {
                return (long) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(CloudServer.PARAM_MISSING, "not a number: " + names[0] + "=" + s);
            }
        }

        int num(int def, String... names) {
            Long n = num(names);
            return n == null ? def : n.intValue();
        }

        int needNum(String... names) {
            Long n = num(names);
            if (n == null) throw new ApiError(CloudServer.PARAM_MISSING, "missing parameter " + names[0]);
            return n.intValue();
        }

        /** A list of strings sent as a JSON array or as a comma separated string. */
        List<String> list(String... names) {
            List<String> out = new ArrayList<>();
            JsonElement e = el(names);
            if (e == null) return out;
            if (e.isJsonArray()) {
                for (JsonElement x : e.getAsJsonArray()) {
                    if (x.isJsonObject()) {
                        JsonObject o = x.getAsJsonObject();
                        JsonElement v = o.has("device_id") ? o.get("device_id") : o.has("id") ? o.get("id") : o.get("name");
                        if (v != null && !v.isJsonNull()) out.add(v.getAsString());
                    } else if (x.isJsonPrimitive()) {
                        JsonPrimitive p = x.getAsJsonPrimitive();
                        out.add(p.isNumber() && p.getAsDouble() == Math.rint(p.getAsDouble())
                                ? String.valueOf(p.getAsLong()) : p.getAsString());
                    }
                }
            } else {
                for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            }
            return out;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Percent-decoding of a path segment ('+' stays '+'). */
    static String decodePath(String s) {
        return decodeForm(s.replace("+", "%2B"));
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(ex.getRequestMethod())) {
            // A HEAD answer tells the length of the body it leaves out (downloaders size files by it).
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(bytes);
            os.close();
        }
        ex.close();
    }

    /** {k1: v1, k2: v2, ...} with each value turned into JSON by Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }
}
