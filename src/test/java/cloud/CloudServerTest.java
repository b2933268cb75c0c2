/*
 * Checks over real HTTP requests to the server that CloudStandIn.start returns three rules the app
 * relies on. Login checks the password, and a newer login replaces the older token. A device share
 * code works for the user who accepts it. The message list comes in pages, newest first. Each test
 * adds its users, houses, devices or messages directly on the server, logs in to get tokens, and
 * calls the JSON API through call. Every answer carries a code field and a data object.
 */
package cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanmenex.smartlife.testing.CloudStandIn;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The rules the cloud stand-in decides that the app relies on. */
public class CloudServerTest {

    private CloudServer server;

    @Before
    public void setUp() {
        // reset runs before every test, so each test sets up the accounts and data it uses itself.
        server = CloudStandIn.start();
        server.reset();
    }

    @Test
    public void loginChecksPasswordAndANewerLoginReplacesTheToken() throws IOException {
        server.addUser("86", "13700000001", "abc12345", "A");
        // A wrong password still gets a JSON answer, and the failure is read from its code field.
        assertEquals(20302, login("13700000001", "wrong999").get("code").getAsInt());

        String first = token(login("13700000001", "abc12345"));
        assertEquals("13700000001", call("GET", "api/v1/user/get", first, null)
                .getAsJsonObject("data").get("username").getAsString());

        String second = token(login("13700000001", "abc12345"));
        // After the second login the first token is refused with 20202 while the second one works,
        // so a later login makes the earlier token stop working.
        assertEquals(20202, call("GET", "api/v1/user/get", first, null).get("code").getAsInt());
        assertEquals(200, call("GET", "api/v1/user/get", second, null).get("code").getAsInt());
    }

    @Test
    public void shareCodeSharesTheDeviceWithWhoeverAcceptsIt() throws IOException {
        CloudServer.User owner = server.addUser("86", "13700000002", "abc12345", "Owner");
        server.addUser("86", "13700000003", "abc12345", "Friend");
        CloudServer.House home = server.addHouse(owner, "Home");
        server.addHouse(server.user("13700000003"), "Friend home");
        server.addDevice(home, server.addRoom(home, "Hall"), "PLUG9", "Plug", "pk");
        String ownerToken = token(login("13700000002", "abc12345"));
        String friendToken = token(login("13700000003", "abc12345"));

        String code = call("POST", "api/v1/share/code", ownerToken, "{\"device_id\":\"PLUG9\"}").get("data").getAsString();
        assertTrue(code.startsWith("device##"));
        // A code with the right prefix that names no real share is refused with 20601.
        assertEquals(20601, call("POST", "api/v1/share/code/device%23%23nope", friendToken, "{}").get("code").getAsInt());
        // Each '#' is sent as %23, because a bare '#' would start the URL fragment and the rest of
        // the code would never reach the server.
        assertEquals(200, call("POST", "api/v1/share/code/" + code.replace("#", "%23"), friendToken, "{}").get("code").getAsInt());

        // The accepting user sees the device in accept_list, and the owner sees that user in the
        // first entry's shared_user_list.
        JsonArray accepted = call("GET", "api/v1/share/device", friendToken, null).getAsJsonObject("data").getAsJsonArray("accept_list");
        assertEquals("PLUG9", accepted.get(0).getAsJsonObject().get("device_id").getAsString());
        JsonArray shared = call("GET", "api/v1/share/device", ownerToken, null).getAsJsonObject("data").getAsJsonArray("share_list");
        assertEquals("13700000003", shared.get(0).getAsJsonObject().getAsJsonArray("shared_user_list")
                .get(0).getAsJsonObject().get("username").getAsString());
    }

    @Test
    public void messagesComeInPagesNewestFirst() throws IOException {
        CloudServer.User u = server.addUser("86", "13700000004", "abc12345", "M");
        // Message i gets time 1_700_000_000 + i, so m12 is the newest.
        for (int i = 1; i <= 12; i++) server.addMessage(u, null, 1_700_000_000L + i, "m" + i);
        String t = token(login("13700000004", "abc12345"));

        JsonObject page2 = call("GET", "api/v1/even/list?user_id=&page_num=2&page_size=5", t, null).getAsJsonObject("data");
        assertEquals(12, page2.get("total").getAsInt());
        JsonArray list = page2.getAsJsonArray("list");
        assertEquals(5, list.size());
        // With the newest first and 5 per page, page 1 holds m12 to m8, page 2 starts at m7, and
        // page 3 holds only m2 and m1; total counts all 12 messages.
        assertEquals("m7", list.get(0).getAsJsonObject().get("even_content").getAsString());
        assertEquals(2, call("GET", "api/v1/even/list?page_num=3&page_size=5", t, null)
                .getAsJsonObject("data").getAsJsonArray("list").size());
    }

    private JsonObject login(String phone, String password) throws IOException {
        // The country code is fixed at 86, and the JSON is built by joining strings, so the phone
        // and password must not contain quotes or backslashes.
        return call("POST", "api/v1/user/login", null,
                "{\"country_code\":\"86\",\"phone\":\"" + phone + "\",\"password\":\"" + password + "\"}");
    }

    private static String token(JsonObject loginAnswer) {
        // Reads data.access_token; an answer without a data object makes this throw.
        return loginAnswer.getAsJsonObject("data").get("access_token").getAsString();
    }

    private JsonObject call(String method, String path, String token, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        // Calls made without a token go out with no Authorization header.
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (json != null) {
            // setDoOutput must be set before getOutputStream; a body is written only when json is
            // not null.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws from getInputStream for status 400 and above, so those answers
        // are read from the error stream.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The \A delimiter makes next return the whole body as one token, and an empty body
            // makes next throw.
            return JsonParser.parseString(s.next()).getAsJsonObject();
        }
    }
}
