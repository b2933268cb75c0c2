package com.lanmenex.smartlife.sdk.network.service;

import com.lanmenex.smartlife.sdk.ArgUser;
import com.lanmenex.smartlife.sdk.common.entity.WCloudVoiceSkillsParentInfo;
import com.lanmenex.smartlife.sdk.common.entity.WCloudWeatherInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudBackInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraCloudStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnDailyCount;
import com.lanmenex.smartlife.sdk.device.entity.WCloudCameraWarnInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBasicInfo;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceBindResult;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDeviceStatus;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseDetail;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.family.entity.ArgRoomInfo;
import com.lanmenex.smartlife.sdk.login.ArgAuthorization;
import com.lanmenex.smartlife.sdk.message.entity.WCloudParentPushMessage;
import com.lanmenex.smartlife.sdk.network.entity.WCloudResponse;
import com.lanmenex.smartlife.sdk.product.entity.ArgProductInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDevicePanelInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneDetailInfo;
import com.lanmenex.smartlife.sdk.scene.entity.WCloudSceneListInfo;
import com.lanmenex.smartlife.sdk.user.WCloudUserShareAndAcceptPlus;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The cloud's REST interface (user service; the scene calls go to the scene service base URL).
 *
 * <pre>
 * Envelope of every answer: {"code": int, "msg": string, "data": payload or null}. code 200 =
 * success, any other code = error (msg says why). Codes the app checks: 20302 wrong password or
 * wrong old password, 20202 logged in elsewhere (the token was replaced by a newer login).
 * Request bodies are JSON (application/json). Headers on every request (BaseInterceptor):
 * app_key, lan ("zh_CN" | "en"), ts (epoch seconds), Authorization "Bearer access_token" once
 * logged in ("Bearer refresh_token" on the refresh path), sn (signature, see RequestSigner:
 * HMAC-SHA256 with the app secret over the sorted "k=v&..." of app_key, ts, Authorization if
 * sent, body if a non-empty JSON body, lower-case hex). All paths except login, auth_code,
 * auth_code/verify, registered, reset_password by auth code and the weather need the token.
 *
 * path                                   verb   request                                  data
 * /api/v1/user/login                     POST   {country_code, phone, password}          ArgAuthorization {access_token, refresh_token, expires_in, uid, id}
 * /api/v1/user/logout                    POST   {}                                       null
 * /api/v1/user/refresh_token             POST   {} (refresh token in Authorization)      ArgAuthorization
 * /api/v1/user/auth_code                 POST   {country_code, phone, type: "register"|"reset_password"}  null
 * /api/v1/user/auth_code/verify          POST   {account, auth_code, type}               null
 * /api/v1/user/registered                POST   {account, auth_code, password}           null
 * /api/v1/user/reset_password            POST   {account, auth_code, new_password}  or  {account, old_password, new_password}  null (20302 old password wrong)
 * /api/v1/user/get                       GET    -                                        ArgUser {uid, username, nick_name, icon, phone, country_code}
 * /api/v1/user/modify                    POST   {nick_name} or {icon}                    ArgUser (after the change)
 * /api/v1/oss/get_oss_token              GET    ?file_name=                              {upload_url (absolute), file_url}; then the app PUTs the raw image bytes to upload_url
 * /api/v1/even/list                      GET    ?user_id&app_id&push_type&page_num&page_size  WCloudParentPushMessage {total, list[{id, device_id, device_name, even_type, even_content, even_time}]}
 * /api/v1/share/device                   GET    -                                        WCloudUserShareAndAcceptPlus {share_list[..], accept_list[..]} of WCloudUserShareInfo {device_id, name, icon, product_key, owner_name, shared_user_list[{username, nick_name, icon}]}
 * /api/v1/share/user                     DELETE ?username&house_id  or  ?username&device_id   null
 * /api/v1/share                          POST   {account, device_id} | {account, house_id} | {account, room_id}  null
 * /api/v1/share/nickname                 PUT    {nick_name, username, house_id}          null
 * /api/v1/share/code                     POST   {device_id}                              String (the share code; the app shows it as a QR code)
 * /api/v1/share/code/{code}              POST   {}                                       null (the device of the code is shared with the caller)
 * /api/v1/house                          GET    -                                        [ArgHouseInfo {house_id, name, owner_id, room_num, members[{username, nick_name, icon, is_owner}]}]
 * /api/v1/house                          POST   {name, rooms: [room names]}              ArgHouseInfo
 * /api/v1/house/{id}                     PUT    {name}                                   null
 * /api/v1/house/{id}                     DELETE -                                        null
 * /api/v1/house/{id}/room                GET    -                                        ArgHouseDetail {house_id, name, owner_id, rooms[{room_id, house_id, name}], devices[WCloudDevice]}
 * /api/v1/house/{id}/room                POST   {name}                                   ArgRoomInfo {room_id, house_id, name}
 * /api/v1/room/{id}                      PUT    {name}                                   null
 * /api/v1/room/{id}                      DELETE -                                        null
 * /api/v1/device/bind                    POST   WCloudCreateDevice {device_id, product_key, mac, name, house_id, room_id, token}  WCloudDevice {device_id, name, product_key, model, device_type, icon, mac, house_id, room_id, room_name, online, switch_status, label}
 * /api/v1/device/{device_id}             DELETE -                                        null
 * /api/v1/device/info/{device_id}        GET    -                                        WCloudDeviceBasicInfo {device_id, name, ip, mac, ui_version, firmware_version}
 * /api/v1/device/info/{device_id}        PUT    {name}                                   WCloudDeviceBasicInfo
 * /api/v1/device/location                PUT    {device_ids: [..], house_id, room_id}    null
 * /api/v1/device/commands                POST   {device_id, params: {identifier: value}} null
 * /api/v1/device/status/{device_id}      GET    -                                        WCloudDeviceStatus {device_id, online, status{identifier: value}}
 * /api/v1/device/paring/token            POST   {user_id, product_key, device_id}        WCloudParingToken {token, expire_time}
 * /api/v1/device/paring/token/{token}    GET    -                                        WCloudDeviceBindResult {is_bind, device_id, product_key, name}
 * /api/v1/even/list/{device_id}          GET    ?query map (e.g. date, page_num, page_size)  WCloudCameraWarnInfo {total, list[{id, even_type, even_content, even_time, duration, image_url, video_url}]}
 * /api/v1/even/daily/{device_id}         GET    ?query map (e.g. month "yyyy-MM")        WCloudCameraWarnDailyCount {list[{date, count}]}
 * /api/v1/video_list                     GET    ?query map (device_id, date)             WCloudCameraCloudBackInfo {list[{start_time, end_time, video_url}]}
 * /api/v1/cloud/status/{device_id}       GET    -                                        WCloudCameraCloudStatus {device_id, status, expire_time}
 * /api/v1/video_test_for/open            POST   body map (device_id, ...)                null
 * /api/v1/rn                             GET    ?product_key                             WCloudDevicePanelInfo {product_key, version, file_url, mobile_os}
 * api/v1/product                         GET    -                                        [ArgProductInfo {label, name, second_categories[{label, name, product_templates[{product_key, name, icon, model, device_type}]}]}]
 * /api/v1/product/{productKey}/spec      GET    -                                        [WCloudSpec {identifier, name, data_type, access_mode, specs{}}]
 * /api/v1/product/{product_key}/icon     GET    (product_key = comma-separated keys)     WCloudArrayProductSimpleInfo {list[{product_key, product_name, product_icon}]}
 * /api/v1/config_map                     GET    ?key                                     WCloudVoiceSkillsParentInfo {list[{key, json_value{name, file_name, icon}}]}
 * /s6/weather/now                        GET    ?location="lng,lat"&key                  WCloudWeatherInfo {HeWeather6[{status, basic{location, parent_city, lon, lat}, now{tmp, cond_code, cond_txt}}]}
 * scene service:
 * /api/v1/scene                          GET    ?house_id                                WCloudSceneListInfo {list[{scene_id, name, type "manual"|"auto", enable, icon}]}
 * /api/v1/scene/{id}                     GET    -                                        WCloudSceneDetailInfo {scene_id, house_id, name, type, enable, conditions[..], actions[..]}
 * /api/v1/scene/{id}/start               POST   {}                                       null
 * /api/v1/scene/{id}/enable              PUT    {enable: 0|1}                            null
 * </pre>
 */
public interface CommonService {

    /* ----------------------------- user ----------------------------- */

    @POST(ServerUrl.USER_LOGIN)
    Observable<WCloudResponse<ArgAuthorization>> login(@Body Map<String, Object> body);

    @POST(ServerUrl.USER_LOGIN_OUT)
    Observable<WCloudResponse<Object>> logout(@Body Map<String, Object> body);

    @POST(ServerUrl.USER_GET_REGISTER_AUTH_CODE)
    Observable<WCloudResponse<Object>> fetchAuthCode(@Body Map<String, Object> body);

    @POST(ServerUrl.AUTH_CODE_VERIFY)
    Observable<WCloudResponse<Object>> verifyAuthCode(@Body Map<String, Object> body);

    @POST(ServerUrl.USER_REGISTER)
    Observable<WCloudResponse<Object>> register(@Body Map<String, Object> body);

    @POST(ServerUrl.USER_RESET_PASSWORD)
    Observable<WCloudResponse<Object>> resetPassword(@Body Map<String, Object> body);

    @GET(ServerUrl.USER_GET_USER_INFO)
    Observable<WCloudResponse<ArgUser>> fetchUserProfile();

    @POST(ServerUrl.USER_MODIFY_USER)
    Observable<WCloudResponse<ArgUser>> modifyUser(@Body Map<String, Object> body);

    @GET(ServerUrl.USER_GET_OSS_TOKEN)
    Observable<WCloudResponse<Map<String, Object>>> fetchOssToken(@Query("file_name") String fileName);

    @PUT
    Observable<okhttp3.ResponseBody> uploadFile(@Url String uploadUrl, @Body RequestBody file);

    @GET(ServerUrl.USER_MSG_LIST)
    Observable<WCloudResponse<WCloudParentPushMessage>> fetchUserMsgList(@Query("user_id") String userId,
                                                                         @Query("app_id") String appId,
                                                                         @Query("push_type") String pushType,
                                                                         @Query("page_num") int pageNum,
                                                                         @Query("page_size") int pageSize);

    /* ----------------------------- share ----------------------------- */

    @GET(ServerUrl.USER_MY_SHARE_AND_ACCEPT_DEVICES)
    Observable<WCloudResponse<WCloudUserShareAndAcceptPlus>> fetchMyShareAndAcceptDevices();

    @DELETE(ServerUrl.USER_DELETE_SHARE_USER)
    Observable<WCloudResponse<Object>> deleteShareUser(@QueryMap Map<String, Object> query);

    @POST(ServerUrl.Device.DEVICE_SHARE)
    Observable<WCloudResponse<Object>> share(@Body Map<String, Object> body);

    @PUT(ServerUrl.Device.DEVICE_MODIFY_SHARE_USER_NICKNAME)
    Observable<WCloudResponse<Object>> modifyShareUserNickName(@Body Map<String, Object> body);

    @POST(ServerUrl.Device.DEVICE_SHARE_CODE)
    Observable<WCloudResponse<String>> fetchDeviceShareCode(@Body Map<String, Object> body);

    @POST(ServerUrl.Device.DEVICE_SHARE_BY_CODE)
    Observable<WCloudResponse<Object>> shareDeviceByShareCode(@Path("code") String code, @Body Map<String, Object> body);

    /* ----------------------------- house / room ----------------------------- */

    @GET(ServerUrl.HOUSE_LIST)
    Observable<WCloudResponse<List<ArgHouseInfo>>> fetchHouseList();

    @POST(ServerUrl.HOUSE_CREATE)
    Observable<WCloudResponse<ArgHouseInfo>> createHouse(@Body Map<String, Object> body);

    @PUT(ServerUrl.HOUSE_EDIT)
    Observable<WCloudResponse<Object>> modifyHouse(@Path("id") int houseId, @Body Map<String, Object> body);

    @DELETE(ServerUrl.HOUSE_DELETE)
    Observable<WCloudResponse<Object>> deleteHouse(@Path("id") int houseId);

    @GET(ServerUrl.HOUSE_GET_INFO)
    Observable<WCloudResponse<ArgHouseDetail>> fetchHouseDetail(@Path("id") int houseId);

    @POST(ServerUrl.ROOM_CREATE)
    Observable<WCloudResponse<ArgRoomInfo>> createRoom(@Path("id") int houseId, @Body Map<String, Object> body);

    @PUT(ServerUrl.ROOM_MODIFY)
    Observable<WCloudResponse<Object>> modifyRoom(@Path("id") int roomId, @Body Map<String, Object> body);

    @DELETE(ServerUrl.ROOM_DELETE)
    Observable<WCloudResponse<Object>> deleteRoom(@Path("id") int roomId);

    /* ----------------------------- device ----------------------------- */

    @POST(ServerUrl.Device.DEVICE_BIND)
    Observable<WCloudResponse<WCloudDevice>> bindDevice(@Body Map<String, Object> body);

    @DELETE(ServerUrl.Device.DEVICE_UNBIND)
    Observable<WCloudResponse<Object>> unbindDevice(@Path("device_id") String deviceId);

    @GET(ServerUrl.Device.DEVICE_BASIC_INFO)
    Observable<WCloudResponse<WCloudDeviceBasicInfo>> fetchDeviceBasicInfo(@Path("device_id") String deviceId);

    @PUT(ServerUrl.Device.DEVICE_INFO)
    Observable<WCloudResponse<WCloudDeviceBasicInfo>> modifyDeviceInfo(@Path("id") String deviceId, @Body Map<String, Object> body);

    @PUT(ServerUrl.Device.DEVICE_HOUSE_ROOM)
    Observable<WCloudResponse<Object>> modifyDeviceLocation(@Body Map<String, Object> body);

    @POST(ServerUrl.Device.DEVICE_COMMANDS)
    Observable<WCloudResponse<Object>> sendCommand(@Body Map<String, Object> body);

    @GET(ServerUrl.Device.DEVICE_STATUS)
    Observable<WCloudResponse<WCloudDeviceStatus>> fetchDeviceStatus(@Path("device_id") String deviceId);

    @POST(ServerUrl.Device.DEVICE_PARING_TOKEN)
    Observable<WCloudResponse<WCloudParingToken>> fetchDeviceParingToken(@Body Map<String, Object> body);

    @GET(ServerUrl.Device.DEVICE_CHECK_IN_CLOUD)
    Observable<WCloudResponse<WCloudDeviceBindResult>> checkDeviceInCloud(@Path("token") String token);

    @GET(ServerUrl.Device.DEVICE_CAMERA_WARN_INFO)
    Observable<WCloudResponse<WCloudCameraWarnInfo>> fetchCameraWarnInfo(@Path("device_id") String deviceId, @QueryMap Map<String, Object> query);

    @GET(ServerUrl.Device.DEVICE_CAMERA_WARN_DAILY_NUM)
    Observable<WCloudResponse<WCloudCameraWarnDailyCount>> fetchCameraWarnDailyNum(@Path("device_id") String deviceId, @QueryMap Map<String, Object> query);

    @GET(ServerUrl.Device.DEVICE_CAMERA_CLOUD_BACK_INFO)
    Observable<WCloudResponse<WCloudCameraCloudBackInfo>> fetchCameraCloudBackInfo(@QueryMap Map<String, Object> query);

    @GET(ServerUrl.Device.DEVICE_CLOUD_STATUS)
    Observable<WCloudResponse<WCloudCameraCloudStatus>> fetchCameraCloudStatus(@Path("device_id") String deviceId);

    @POST(ServerUrl.Device.DEVICE_CLOUD_OPEN)
    Observable<WCloudResponse<Object>> openCameraCloud(@Body Map<String, Object> body);

    /* ----------------------------- product ----------------------------- */

    @GET(ServerUrl.Device.RN_PANEL_UI)
    Observable<WCloudResponse<WCloudDevicePanelInfo>> fetchProductUIVersion(@Query("product_key") String productKey);

    @GET(ServerUrl.Product.PRODUCT_CATEGORY_LIST)
    Observable<WCloudResponse<List<ArgProductInfo>>> fetchProductList();

    @GET(ServerUrl.Product.PRODUCT_SPEC)
    Observable<WCloudResponse<List<WCloudSpec>>> fetchProductSpec(@Path("productKey") String productKey);

    @GET(ServerUrl.Product.PRODUCT_KEY_INFO)
    Observable<WCloudResponse<WCloudArrayProductSimpleInfo>> fetchInfoByProductKey(@Path("product_key") String productKeys);

    @GET(ServerUrl.MobileAPP.VOICE_SKILL_LIST)
    Observable<WCloudResponse<WCloudVoiceSkillsParentInfo>> fetchVoiceSkills(@Query("key") String key);

    /* ----------------------------- weather ----------------------------- */

    @GET("/s6/weather/now")
    Observable<WCloudResponse<WCloudWeatherInfo>> fetchWeatherNow(@Query("location") String location, @Query("key") String key);

    /* ----------------------------- scene (scene service) ----------------------------- */

    @GET(ServerUrl.SCENE.SCENE)
    Observable<WCloudResponse<WCloudSceneListInfo>> fetchSceneList(@Query("house_id") int houseId);

    @GET(ServerUrl.SCENE.SCENE_MODIFY)
    Observable<WCloudResponse<WCloudSceneDetailInfo>> fetchSceneDetail(@Path("id") String sceneId);

    @POST(ServerUrl.SCENE.SCENE_MANUAL_EXECUTE)
    Observable<WCloudResponse<Object>> executeScene(@Path("id") String sceneId, @Body Map<String, Object> body);

    @PUT(ServerUrl.SCENE.SCENE_ENABLE_MODIFY)
    Observable<WCloudResponse<Object>> enableScene(@Path("id") String sceneId, @Body Map<String, Object> body);
}
