/*
 * Tests the room, device, user, product and weather repositories against the cloud server that
 * DataLayer starts. Each test seeds houses, rooms, devices, alarms or products on the server, logs
 * in, makes repository calls through DataLayer's await helpers, and then compares the server's
 * records with the rows the repositories stored in the app database. A refresh fetches every house
 * of a user with its rooms and devices and replaces what was stored before; edits such as rename,
 * move and unbind must change both sides. Each test uses its own phone numbers, so accounts and
 * device ids never collide with another test's.
 */
package com.lanmenex.smartlife.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.data.repository.product.ProductRepository;
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.user.UserRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.data.repository.weather.WeatherRepository;
import com.lanmenex.smartlife.data.repository.weather.source.WeatherDataSourceImpl;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnDailyCount;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsParentInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCreateDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBindResult;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cloud.CloudServer;

import com.google.gson.JsonObject;

/**
 * Houses, rooms and devices fetched into the database and changed through the repositories, the
 * device and camera calls, and the weather, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HouseAndDeviceCallsTest {

    private CloudServer server;
    private RoomRepository rooms;
    private DeviceRepository devices;

    /**
     * Runs the DataLayer setup and builds both repositories over DataLayer.db(), so the assertions
     * can read stored rows back through its DAOs.
     */
    @Before
    public void setUp() {
        server = DataLayer.start();
        rooms = new RoomRepository(new RoomDataSourceImpl(DataLayer.app()), DataLayer.db());
        devices = new DeviceRepository(new DeviceDataSourceImpl(DataLayer.app()), DataLayer.db());
    }

    /**
     * Seeds one house for a new user: a Living room holding the lamp, an empty Kitchen, and a
     * camera in no room. Device ids end with the phone number, so each test gets its own.
     */
    private CloudServer.House seedHouse(String phone) {
        server.addUser("86", phone, DataLayer.PASSWORD, "Ann");
        CloudServer.House house = server.addHouse(server.user(phone), "Home " + phone);
        CloudServer.Room living = server.addRoom(house, "Living room");
        server.addRoom(house, "Kitchen");
        server.addDevice(house, living, "lamp-" + phone, "Lamp", "pk-lamp");
        server.addDevice(house, null, "cam-" + phone, "Camera", "pk-cam");
        return house;
    }

    /**
     * Fetches all houses, rooms and devices of the user into the database and returns the houses.
     * success() throws if the call ended in an error.
     */
    private List<HouseDetail> refresh(String uid) {
        return DataLayer.success(DataLayer.<List<HouseDetail>>await(cb -> rooms.fetchHouseAllRoomAndDevices(uid, cb)));
    }

    @Test
    public void refreshStoresTheHousesRoomsAndDevicesOfTheServer() {
        CloudServer.House house = seedHouse("13977000201");
        ArgAuthorization auth = DataLayer.login(server, "13977000201");

        List<HouseDetail> houses = refresh(auth.getUid());
        assertEquals(1, houses.size());
        HouseDetail stored = rooms.getHouses(auth.getUid()).get(0);
        assertEquals("Home 13977000201", stored.getName());
        // The stored house belongs to the logged-in user, who is also its owner.
        assertEquals(stored.getOwnerId(), stored.getUserId());
        // The rooms arrive as LiveData, so awaitValue waits until both are there. Living room
        // comes first with the lamp, and Kitchen has no devices.
        List<RoomAndDeviceList> roomList = DataLayer.awaitValue(rooms.getRoomAndDeviceLists(house.id), l -> l.size() == 2);
        assertEquals("Living room", roomList.get(0).roomDetail.getName());
        assertEquals("Lamp", roomList.get(0).deviceDetailList.get(0).getName());
        assertTrue(roomList.get(1).deviceDetailList.isEmpty());
        // Both devices count, including the camera that is in no room.
        assertEquals(2, devices.getDeviceList(house.id).size());
    }

    @Test
    public void refreshReplacesWhatWasStoredBefore() {
        CloudServer.House house = seedHouse("13977000202");
        ArgAuthorization auth = DataLayer.login(server, "13977000202");
        refresh(auth.getUid());
        // A device stored only locally, never on the server. The next refresh must delete it.
        DeviceDetail gone = new DeviceDetail();
        gone.setDeviceId("not-on-server");
        gone.setHouseId(house.id);
        DataLayer.db().deviceDao().insertDevices(Collections.singletonList(gone));
        // A rename and a third room on the server, both made after the first refresh.
        server.device("lamp-13977000202").name = "Desk lamp";
        server.addRoom(house, "Bedroom");

        refresh(auth.getUid());
        // After the second refresh, the local-only device is gone and the rename is stored. The
        // room count is 3 (two seeded plus Bedroom), and the device count is back to the server's
        // 2.
        assertNull(DataLayer.db().deviceDao().getDeviceById("not-on-server"));
        assertEquals("Desk lamp", DataLayer.db().deviceDao().getDeviceById("lamp-13977000202").getName());
        assertEquals(3, DataLayer.db().roomDao().countRooms(house.id));
        assertEquals(2, devices.getDeviceList(house.id).size());
    }

    @Test
    public void renameMoveAndUnbindChangeTheServerAndTheStoredDevice() {
        CloudServer.House house = seedHouse("13977000203");
        ArgAuthorization auth = DataLayer.login(server, "13977000203");
        refresh(auth.getUid());
        DeviceDetail lamp = DataLayer.db().deviceDao().getDeviceById("lamp-13977000203");

        // The rename and the new room both go through the server. The move then takes a list of
        // devices and the room returned by createRoom.
        DataLayer.success(DataLayer.<WCloudDeviceBasicInfo>await(cb -> devices.modifyDeviceName(lamp, "Reading lamp", cb)));
        RoomDetail bedroom = DataLayer.success(DataLayer.<RoomDetail>await(cb -> rooms.createRoom(house.id, "Bedroom", cb)));
        DataLayer.success(DataLayer.await(cb -> devices.modifyDeviceRoom(Collections.singletonList(lamp), bedroom, cb)));
        // Read again from the DAO, so the checks see what the repository wrote rather than the
        // object passed in.
        DeviceDetail stored = DataLayer.db().deviceDao().getDeviceById("lamp-13977000203");
        assertEquals("Reading lamp", stored.getName());
        assertEquals(bedroom.getRoomId(), stored.getRoomId());
        assertEquals("Reading lamp", server.device("lamp-13977000203").name);
        assertEquals(bedroom.getRoomId(), server.device("lamp-13977000203").roomId);

        // Unbinding must remove the device from both the server and the database.
        DataLayer.success(DataLayer.await(cb -> devices.unbindDevice(stored, cb)));
        assertNull(server.device("lamp-13977000203"));
        assertNull(DataLayer.db().deviceDao().getDeviceById("lamp-13977000203"));
    }

    @Test
    public void aShareCodeGivesTheDeviceToTheAccountThatScansIt() {
        seedHouse("13977000204");
        DataLayer.login(server, "13977000204");
        // The first account gets a share code for its camera. login() then creates the second
        // account and makes it the session, and that account redeems the code.
        String code = DataLayer.success(DataLayer.<String>await(cb -> devices.fetchDeviceShareCode("cam-13977000204", cb)));

        ArgAuthorization other = DataLayer.login(server, "13977000205");
        DataLayer.awaitHttp(cb -> devices.shareDeviceByShareCode(code, cb));
        // The server records the share under the second user's id. That account can now read the
        // camera's basic info, whose mac matches the server's.
        assertTrue(server.device("cam-13977000204").sharedWith.containsKey(server.user("13977000205").id));
        WCloudDeviceBasicInfo info = DataLayer.success(DataLayer.<WCloudDeviceBasicInfo>await(
                cb -> devices.fetchDeviceBasicInfo("cam-13977000204", cb)));
        assertEquals(server.device("cam-13977000204").mac, info.getMac());
        // The session still belongs to the account that redeemed the code.
        assertEquals(other.getUid(), WCloudSessionManager.sharedInstance().getAuthorization().getUid());
    }

    @Test
    public void cameraAlarmsAndCloudStorage() {
        seedHouse("13977000206");
        DataLayer.login(server, "13977000206");
        CloudServer.Device cam = server.device("cam-13977000206");
        long day = 1700006400L; // 2023-11-15 00:00 UTC
        // The first two alarms fall one and two hours into the queried day. The third falls 86460
        // s after day, outside the [day, day + 86400] window.
        server.addAlarm(cam, day + 3600, 1, 10, "motion");
        server.addAlarm(cam, day + 7200, 1, 10, "motion");
        server.addAlarm(cam, day + 86400 + 60, 1, 10, "motion");

        Map<String, Object> query = new HashMap<>();
        query.put("start_time", day);
        query.put("end_time", day + 86400);
        // The one-day query returns 2 of the 3 alarms.
        WCloudCameraWarnInfo warns = DataLayer.success(DataLayer.<WCloudCameraWarnInfo>await(
                cb -> devices.fetchCameraWarnInfo(cam.id, query, cb)));
        assertEquals(2, warns.getList().size());
        // With an empty query, the daily count has 2 entries, one for each of the two days the
        // alarms fall on.
        WCloudCameraWarnDailyCount daily = DataLayer.awaitHttp(cb -> devices.getCameraWarnDailyNum(cam.id, new HashMap<>(), cb));
        assertEquals(2, daily.getList().size());

        Map<String, Object> open = new HashMap<>();
        open.put("device_id", cam.id);
        // Opening cloud storage needs only device_id. The status read afterwards must be 1.
        DataLayer.success(DataLayer.await(cb -> devices.openCameraCloud(open, cb)));
        WCloudCameraCloudStatus status = DataLayer.success(DataLayer.<WCloudCameraCloudStatus>await(
                cb -> devices.getCameraCloudStatus(cam.id, cb)));
        assertEquals(1, status.getStatus());
    }

    @Test
    public void aPairedDeviceIsBoundStoredAndCommanded() {
        seedHouse("13977000207");
        ArgAuthorization auth = DataLayer.login(server, "13977000207");
        // A second house for the same user, which the new plug is bound into. The seeded house
        // stays separate.
        CloudServer.House house = server.addHouse(server.user("13977000207"), "Office");
        // Pairing happens in three steps. A token is fetched for the product key and device id,
        // then the server records that the device reported with that token, and then
        // checkDeviceInCloud must report it as bound.
        WCloudParingToken token = DataLayer.awaitHttp(cb -> devices.fetchDeviceParingToken(auth.getUid(), "pk-plug", "plug-207", cb));
        server.reportPairing(token.getToken(), "plug-207");
        WCloudDeviceBindResult reached = DataLayer.awaitHttp(cb -> devices.checkDeviceInCloud(token.getToken(), cb));
        assertTrue(reached.getIs_bind());

        // The bind request repeats the token, product key and device id and names the new house.
        // Afterwards the plug is the first device stored for that house.
        WCloudCreateDevice create = new WCloudCreateDevice();
        create.setDevice_id("plug-207");
        create.setProduct_key("pk-plug");
        create.setName("Plug");
        create.setHouse_id(house.id);
        create.setToken(token.getToken());
        DataLayer.success(DataLayer.<WCloudDevice>await(cb -> devices.bindDevice(create, cb)));
        assertEquals("Plug", devices.getDeviceList(house.id).get(0).getName());

        // The command is a JSON string that sets power_switch. The status comes back as a number,
        // so it is compared through intValue.
        DataLayer.awaitHttp(cb -> devices.sendCommand("plug-207", "{\"power_switch\":1}", cb));
        WCloudDeviceStatus status = DataLayer.awaitHttp(cb -> devices.fetchDeviceStatus(auth.getUid(), "pk-plug", "plug-207", cb));
        assertEquals(1, ((Number) status.getStatus().get("power_switch")).intValue());
    }

    @Test
    public void aCreatedHouseIsStoredAndSharedWithAMember() {
        // Only the member's account is seeded, and login() creates the owner's account.
        server.addUser("86", "13977000209", DataLayer.PASSWORD, "Zoe");
        ArgAuthorization auth = DataLayer.login(server, "13977000208");
        // A house created with two room names must be stored as the owner's first house.
        ArgHouseInfo created = DataLayer.success(DataLayer.<ArgHouseInfo>await(
                cb -> rooms.createHouse("Cabin", Arrays.asList("Hall", "Loft"), cb)));
        assertEquals("Cabin", rooms.getHouses(auth.getUid()).get(0).getName());

        // The member is shared in by account, has their nickname changed and is then removed. A
        // second removal of the same member must fail with the server's NOT_FOUND code.
        DataLayer.success(DataLayer.await(cb -> devices.shareGroupByAccount(created.getHouse_id(), "13977000209", cb)));
        UserRepository users = DataLayer.userRepository();
        MemberDetail member = new MemberDetail();
        member.setUsername("13977000209");
        member.setHouseId(created.getHouse_id());
        DataLayer.success(DataLayer.await(cb -> users.updateShareMemberNickName(member, "Aunt Zoe", cb)));
        DataLayer.success(DataLayer.await(cb -> users.deleteShareUser("13977000209", created.getHouse_id(), cb)));
        ViewState<Object> again = DataLayer.await(cb -> users.deleteShareUser("13977000209", created.getHouse_id(), cb));
        int[] code = {0};
        again.onError(e -> code[0] = e.code);
        assertEquals(CloudServer.NOT_FOUND, code[0]);
    }

    @Test
    public void productSpecsProductsByKeyAndVoiceSkills() {
        DataLayer.login(server, "13977000210");
        // Two products are added, with one spec on the lamp. The skill is stored as config JSON
        // under the key that fetchVoiceSkills asks for.
        CloudServer.Product lamp = server.addProduct("pk-spec-lamp", "Smart lamp", "lamp", "light");
        server.addProduct("pk-spec-fan", "Smart fan", "fan", "air");
        server.addSpec(lamp, "power_switch", "Power", "bool");
        JsonObject skill = new JsonObject();
        skill.addProperty("name", "Speaker skill");
        server.addConfig("app_smartSpeaker_test", skill);
        ProductRepository products = new ProductRepository(new ProductDataSourceImpl(DataLayer.app()));

        List<WCloudSpec> specs = DataLayer.awaitHttp(cb -> products.fetchProductSpec("pk-spec-lamp", cb));
        assertEquals("power_switch", specs.get(0).getIdentifier());
        WCloudArrayProductSimpleInfo found = DataLayer.success(DataLayer.<WCloudArrayProductSimpleInfo>await(
                cb -> products.fetchInfoByProductKey("pk-spec-lamp,pk-spec-fan", cb)));
        assertEquals("Smart fan", found.getList().get(1).getProduct_name());
        WCloudVoiceSkillsParentInfo skills = DataLayer.success(DataLayer.<WCloudVoiceSkillsParentInfo>await(
                cb -> products.fetchVoiceSkills("app_smartSpeaker_test", cb)));
        assertEquals("Speaker skill", skills.getList().get(0).getJson_value().getName());
    }

    @Test
    public void weatherIsThatOfThePlaceAsked() {
        // The first argument is the longitude and the second the latitude, so 121.47, 31.23 is the
        // location named Shanghai.
        WeatherRepository weather = WeatherRepository.getInstance(new WeatherDataSourceImpl());
        WCloudWeatherInfo.HeWeather6Bean shanghai = DataLayer.success(DataLayer.<WCloudWeatherInfo.HeWeather6Bean>await(
                cb -> weather.requsetWeatherNow(121.47, 31.23, cb)));
        assertEquals("Shanghai", shanghai.getBasic().getLocation());

        // This call passes 95 as the latitude, outside -90..90, so it must end in an error with
        // code -1.
        ViewState<WCloudWeatherInfo.HeWeather6Bean> bad = DataLayer.await(cb -> weather.requsetWeatherNow(10, 95, cb));
        int[] code = {0};
        bad.onError(e -> code[0] = e.code);
        assertEquals(-1, code[0]);
    }
}
