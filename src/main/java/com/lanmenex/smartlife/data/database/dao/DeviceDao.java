/*
 * Room queries and writes on the device table. Each read comes in a direct form and a LiveData
 * form, which emits again when the table changes. Lists are ordered by the sort column.
 */
package com.lanmenex.smartlife.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lanmenex.smartlife.data.database.entity.DeviceDetail;

import java.util.List;

@Dao
public interface DeviceDao {

    @Query("SELECT * FROM device WHERE device_id = :deviceId")
    DeviceDetail getDeviceById(String deviceId);

    @Query("SELECT * FROM device WHERE device_id = :deviceId")
    LiveData<DeviceDetail> loadDeviceById(String deviceId);

    /**
     * Returns an empty list when the house has no stored devices.
     */
    @Query("SELECT * FROM device WHERE house_id = :houseId ORDER BY sort")
    List<DeviceDetail> loadAllDevicesByHouseId(int houseId);

    @Query("SELECT * FROM device WHERE house_id = :houseId ORDER BY sort")
    LiveData<List<DeviceDetail>> loadAllDevicesByHouseIdOrder(int houseId);

    /**
     * The house's devices that live in the cloud, that is all but the local BLE ones.
     */
    @Query("SELECT * FROM device WHERE house_id = :houseId AND (device_type IS NULL OR device_type != 'local_ble') ORDER BY sort")
    List<DeviceDetail> loadCloudDevices(int houseId);

    /**
     * A device whose device_id is already stored replaces that whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDevices(List<DeviceDetail> devices);

    /**
     * Rows are matched by device_id; a device with no stored row is not added.
     */
    @Update
    void updateDevices(List<DeviceDetail> devices);

    @Update
    void updateDevice(DeviceDetail device);

    /**
     * Deletes nothing when no row has this id.
     */
    @Query("DELETE FROM device WHERE device_id = :deviceId")
    void deleteDeviceById(String deviceId);

    /**
     * Removes every cloud device (all but the local BLE ones).
     */
    @Query("DELETE FROM device WHERE device_type IS NULL OR device_type != 'local_ble'")
    void deleteCloudDevices();
}
