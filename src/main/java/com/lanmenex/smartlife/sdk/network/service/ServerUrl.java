package com.lanmenex.smartlife.sdk.network.service;

/**
 * Request paths for the Retrofit service, resolved against the base URL of the client in use. A
 * path starting with "/" replaces the whole path of the base URL and keeps only its scheme and
 * host. MESSAGE_PUSH_LIST, MESSAGE_PUSH_Detail, Product.PRODUCT_CATEGORY_LIST and
 * Product.DEVICE_GROUP_PRODUCT have no leading "/", so they are appended to the base URL's path
 * instead and reach a different address whenever that base URL has a path. BaseInterceptor compares
 * the full request path with USER_TOKEN_REFRESH, and on a match the request carries the refresh
 * token instead of the access token.
 * Several constants share one path: HOUSE_LIST and HOUSE_CREATE, HOUSE_EDIT and HOUSE_DELETE,
 * ROOM_MODIFY and ROOM_DELETE, DEVICE_CUSTOM_SORT_MODIFY and ROOM_CUSTOM_SORT. Editing one of a
 * pair leaves the other unchanged.
 */
public class ServerUrl {


    /**
     * Both sit under /api/v1/share, which is also the whole path of HOUSE_USER_ADD and
     * Device.DEVICE_SHARE.
     */
    public static final String USER_MY_SHARE_AND_ACCEPT_DEVICES = "/api/v1/share/device";
    public static final String USER_DELETE_SHARE_USER = "/api/v1/share/user";


    /**
     * **************************************** UserService API Start *************************************************
     */

    /**
     * email register
     */
    public static final String REGISTER_EMAIL = "/api/oem_app/user/register_email";
    /**
     * email login
     */
    public static final String LOGIN_EMAIL = "/api/oem_app/user/email/login";

    /**
     * password change
     */
    public static final String CHANGE_PWD_EMAIL = "/api/oem_app/user/email/change_password";

    /**
     * click and get authorization code
     */
    public static final String AUTH_CODE_REGISTER_EMAIL = "/api/oem_app/user/email/get_registe_auth_code";


    /**
     * get rn Download URL
     */
    public static final String PRODUCT_RN_DOWNLOAD = "/api/v1/oem_app/rn/download";

    /**
     * user Get oss TOKEN
     */
    public static final String USER_GET_OSS_TOKEN = "/api/v1/oss/get_oss_token";

    /**
     * user register
     */
    public static final String USER_REGISTER = "/api/v1/user/registered";
    /**
     * user login
     */
    public static final String USER_LOGIN = "/api/v1/user/login";
    /**
     * user logout
     */
    public static final String USER_LOGIN_OUT = "/api/v1/user/logout";
    /**
     * user get register authorization code
     */
    public static final String USER_GET_REGISTER_AUTH_CODE = "/api/v1/user/auth_code";
    /**
     * user delete
     */
    public static final String USER_DELETE = "/api/v1/user/delete";
    /**
     * user modify user info
     */
    public static final String USER_MODIFY_USER = "/api/v1/user/modify";
    /**
     * User modifies the account password
     */
    public static final String USER_RESET_PASSWORD = "/api/v1/user/reset_password";
    /**
     * verify authorization code
     */
    public static final String AUTH_CODE_VERIFY = "/api/v1/user/auth_code/verify";

    public static final String USER_GET_USER_INFO = "/api/v1/user/get";

    /**
     * get all message
     */
    public static final String USER_MSG_LIST = "/api/v1/even/list";
    /**
     * device temperature and humidity property log
     */
    public static final String DEVICE_TEMP_HUM_PROPERTY_LOG = "/api/v1/show/device_property_log_split";
    /**
     * Check device update
     */
    public static final String CHECK_DEVICE_UPGRADE_LIST = "/api/oem_app/ota/check_upgrade_list";
    public static final String CHECK_DEVICE_UPGRADE_PROGRESS = "/api/oem_app/ota/check_upgrade_progress";
    public static final String CONFIRM_DEVICE_UPGRADE = "/api/oem_app/ota/confirm";
    /**
     * product property list
     */
    public static final String PRODUCT_PROPERTY_LIST = "/api/oem_app/product/property/list";
    /**
     * add device user bind
     */
    public static final String DEVICE_USER_BIND = "/api/oem_app/device/user/bind";
    /**
     * delete device
     */
    public static final String DEVICE_DELETE = "/api/oem_app/device/delete";
    /**
     * single device create
     */
    public static final String DEVICE_CREATE = "/api/oem_app/show/device/create";
    /**
     * bind Device after creating the device
     */
    public static final String DEVICE_BIND = "/api/oem_app/show/device/bind";
    /**
     * devices frequently used list
     */
    public static final String DEVICE_FREQ_USED_LIST = "/api/oem_app/show/frequentlyUsedDevice/list";
    /**
     * gateway gateway create device list
     */
    public static final String DEVICE_GATEWAY_CREATE_DEVICE_LIST = "/api/oem_app/device/gateway_create_device/list";
    /**
     * gateway create gateway bind
     */
    public static final String DEVICE_GATEWAY_CREATE = "/api/oem_app/gateway/create";
    /**
     * gateway node detail
     */
    public static final String DEVICE_GATEWAY_NODE_DETAIL = "/api/oem_app/device/list";
    /**
     * gateway gateway create 新版本的gateway create 网关sub device
     */
    public static final String DEVICE_CREATE_SINGLE_DEVICE = "/api/v2/gateway/device/create_single_device";
    /**
     * modify device info
     */
    public static final String DEVICE_INFO_EDIT = "/api/oem_app/device/update";
    /**
     * send device order
     */
    public static final String DEVICE_ORDER_SEND = "/api/oem_app/device/order/send";

    /**
     * custom sort modify
     */
    public static final String DEVICE_CUSTOM_SORT_MODIFY = "/api/app/custom/sort";

    /**
     * frequent used add
     */
    public static final String DEVICE_FREQUENTLY_USED_ADD = "/api/v1/frequentlyUsedDevice/add";

    /**
     * frequent used sort modify
     */
    public static final String DEVICE_FREQUENTLY_USED_DEVICE_SORT_MODIFY = "/api/v1/frequentlyUsedDevice/modify";

    /**
     * frequent used delete
     */
    public static final String DEVICE_FREQUENTLY_USED_DEVICE_DELETE = "/api/v1/frequentlyUsedDevice/delete";

    /**
     * user device combine information
     */
    public static final String DEVICE_PROPERTY_LOG_COMBINE = "/api/v1/history_log/device_property_log_combine";
    /**
     * scene create
     */
    public static final String SCENE_CREATE = "/api/oem_app/scene/create";
    /**
     * scene delete
     */
    public static final String SCENE_DELETE = "/api/oem_app/scene/delete";
    /**
     * scene begin
     */
    public static final String SCENE_EXECUTE = "/api/oem_app/scene/execute";
    /**
     * scene list
     */
    public static final String SCENE_LIST = "/api/oem_app/scene/list";
    /**
     * scene modify
     */
    public static final String SCENE_UPDATE = "/api/oem_app/scene/update";
    /**
     * scene detail
     */
    public static final String SCENE_DETAIL = "/api/oem_app/scene/detail";
    /**
     * modify
     */
    public static final String ROOM_MODIFY = "/api/v1/room/{id}";
    /**
     * delete
     */
    public static final String ROOM_DELETE = "/api/v1/room/{id}";
    /**
     * room custom order
     */
    public static final String ROOM_CUSTOM_SORT = "/api/app/custom/sort";
    /**
     * create
     */
    public static final String ROOM_CREATE = "/api/v1/house/{id}/room";
    /**
     * bind the sds device service
     */
    public static final String DEVICE_SDS_BIND_SERVICE = "/api/v1/sds/bindingService";
    /**
     * get house entity
     */
    public static final String HOUSE_GET_INFO = "/api/v1/house/{id}/room";
    /**
     * get device status
     */
    public static final String DEVICE_GET_STATUS = "/api/v1/sds/get_device_status";

    /**
     * Device creation timer time
     */
    public static final String TIMER_ADD = "/api/oem_app/device/timer/add";
    /**
     * Device Delete timer
     */
    public static final String TIMER_DELETE = "/api/oem_app/device/timer/delete";
    /**
     * Device modification timer
     */
    public static final String TIMER_MODIFY = "/api/oem_app/device/timer/modify";
    /**
     * Device timer list
     */
    public static final String TIMER_LIST = "/api/oem_app/device/timer/list";
    /**
     * Device set time zone
     */
    public static final String SET_TIME_ZONE = "/api/oem_app/device/timer/time_zone/update";

    /**
     * initialize house
     */
    public static final String HOUSE_INIT = "/api/oem_app/house/init";
    /**
     * get house list
     */
    public static final String HOUSE_LIST = "/api/v1/house";
    /**
     * create house
     */
    public static final String HOUSE_CREATE = "/api/v1/house";
    /**
     * modify house information
     */
    public static final String HOUSE_EDIT = "/api/v1/house/{id}";
    /**
     * delete house
     */
    public static final String HOUSE_DELETE = "/api/v1/house/{id}";
    /**
     * add house user
     */
    public static final String HOUSE_USER_ADD = "/api/v1/share";
    /**
     * delete house user
     */
    public static final String HOUSE_USER_DELETE = "/api/oem_app/house/user/delete";
    /**
     * refresh user token
     */
    public static final String USER_TOKEN_REFRESH = "/api/v1/user/refresh_token";
    /**
     * alarm history list
     */
    public static final String MESSAGE_PUSH_LIST = "api/v1/messagePush/list";

    /**
     * message push alone
     */
    public static final String MESSAGE_PUSH_Detail = "api/v1/messagePush/device/message_list";

    /**
     * Fields of an interface are implicitly public static final, so these nested groups are plain
     * constants like the ones above. ROOM is the same path as ROOM_CREATE and HOUSE_GET_INFO.
     */
    public interface Room {
        String ROOM = "/api/v1/house/{id}/room";
        String ROOM_ORDER = "/api/v1/order/room";
    }

    public interface Device {

        /**
         * Add device to cloud
         */
        String DEVICE = "/api/v1/device";
        /**
         * Acquiring equipment pairing key
         */
        String DEVICE_PARING_TOKEN = "/api/v1/device/paring/token";
        /**
         * Check whether the device has reached the cloud with the pairing token
         */
        String DEVICE_CHECK_IN_CLOUD = "/api/v1/device/paring/token/{token}";
        /**
         * Get device information
         */
        String DEVICE_INFO = "/api/v1/device/info/{id}";
        /**
         * Get device basic information
         */
        String DEVICE_BASIC_INFO = "/api/v1/device/info/{device_id}";
        /**
         * Device binding
         */
        String DEVICE_BIND = "/api/v1/device/bind";
        /**
         * Device unbinding
         */
        String DEVICE_UNBIND = "/api/v1/device/{device_id}";
        /**
         * Device command issuing
         */
        String DEVICE_COMMANDS = "/api/v1/device/commands";

        /**
         * Get device status
         */
        String DEVICE_STATUS = "/api/v1/device/status/{device_id}";
        /**
         * Device house and room location
         */
        String DEVICE_HOUSE_ROOM = "/api/v1/device/location";
        /**
         * Query the group where the device is located
         */
        String DEVICE_IN_GROUP = "/api/v1/device/group/{device_id}";
        /**
         * Device Group List
         * Create device group
         */
        String DEVICE_GROUP = "/api/v1/device_group";
        /**
         * Get group information
         */
        String DEVICE_GROUP_INFO = "/api/v1/device_group/{group_id}";
        /**
         * Device group deletion equipment
         * Device group increases equipment
         * Counting the number of group devices
         */
        String DEVICE_GROUP_DEVICE = "/api/v1/device_group/{group_id}/device";
        /**
         * Exit device group
         */
        String DEVICE_EXIT_GROUP = "/api/v1/device_group/{group_id}/device/{device_id}";
        /**
         * Send group device commands
         */
        String DEVICE_GROUP_COMMANDS = "/api/v1/device_group/{group_id}/commands";
        /**
         * Open cloud storage
         */
        String DEVICE_CLOUD_OPEN = "/api/v1/video_test_for/open";
        /**
         * Cloud storage status query
         */
        String DEVICE_CLOUD_STATUS = "/api/v1/cloud/status/{device_id}";
        /**
         * Device cloud storage backtracking
         */
        String DEVICE_CAMERA_CLOUD_BACK_INFO = "/api/v1/video_list";
        /**
         * Get device warning information
         */
        String DEVICE_CAMERA_WARN_INFO = "/api/v1/even/list/{device_id}";
        /**
         * Get daily device warning count
         */
        String DEVICE_CAMERA_WARN_DAILY_NUM = "/api/v1/even/daily/{device_id}";
        /**
         * Generate device share code
         */
        String DEVICE_SHARE_CODE = "/api/v1/share/code";
        /**
         * Scan code to get device shared information
         */
        String DEVICE_SHARE_BY_CODE = "/api/v1/share/code/{code}";
        /**
         * Receive device sharing
         */
        String DEVICE_SHARE = "/api/v1/share";
        /**
         * Modify share user nickname
         */
        String DEVICE_MODIFY_SHARE_USER_NICKNAME = "/api/v1/share/nickname";
        /**
         * RN panel url
         */
        String RN_PANEL_UI = "/api/v1/rn";
    }


    /**
     * PRODUCT_CATEGORY_LIST and DEVICE_GROUP_PRODUCT have no leading "/". They therefore resolve
     * against the base URL's path, unlike PRODUCT_FEATURES and PRODUCT_KEY_INFO.
     */
    public interface Product {

        /**
         * Get product scene config by product key
         */
        String PRODUCT_FEATURES = "/api/v1/product/{product_key}/scene_config";
        /**
         * Get a list of all products
         */
        String PRODUCT_CATEGORY_LIST = "api/v1/product";
        /**
         * Products usable in a device group
         */
        String DEVICE_GROUP_PRODUCT = "api/v1/product/{product_key}/products";
        /**
         * Product icon
         */
        String PRODUCT_KEY_INFO = "/api/v1/product/{product_key}/icon";
        String PRODUCT_GUIDE = "/api/v1/product/{productKey}/guide";
        String PRODUCT_SPEC = "/api/v1/product/{productKey}/spec";


    }


    /**
     * Scene paths under /api/v1, separate from the /api/oem_app/scene constants above.
     * SCENE_MANUAL_EXECUTE, SCENE_ENABLE_MODIFY and SCENE_MODIFY all take the scene's {id}.
     */
    public interface SCENE {
        String SCENE = "/api/v1/scene";
        String SCENE_MANUAL_EXECUTE = "/api/v1/scene/{id}/start";
        String SCENE_ENABLE_MODIFY = "/api/v1/scene/{id}/enable";
        String SCENE_MODIFY = "/api/v1/scene/{id}";
    }

    public interface MobileAPP {

        /**
         * Upload mobile of APPInformation
         */
        String MOBILE_APP = "/api/v1/mobile_app";
        /**
         * Voice control skills list
         */
        String VOICE_SKILL_LIST = "/api/v1/config_map";

    }


    /**
     * **************************************** UserService API End *************************************************
     */


}
