/*
 * Names of the preference entries that AppDataRepository reads and writes. Changing a value here
 * orphans data already stored under the old name.
 */
package com.lanmenex.smartlife.data.repository.data;

public interface Keys {

    String USER_PROTOCOL_AGREE = "user_protocol";

    String USER_ID = "user_id";

    String USER_NAME = "user_name";

    String TOPIC_ID = "topic_id";

    String HOUSE_ID = "house_id";

    String SERVER_LOCATION = "server_location";

    /**
     * This entry holds the whole authorization as a JSON string.
     */
    String AUTH_ID = "auth";

    String DEVICE_FIRMWARE_UPGRADE_PROGRESS = "device_firmware_upgrade_progress";

    String USER_MSG_LIST_COUNT = "user_msg_list_count";

}
