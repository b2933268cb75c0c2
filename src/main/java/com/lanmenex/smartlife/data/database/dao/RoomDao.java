/*
 * Room access to the room table. Some reads also bring each room's devices through
 * RoomAndDeviceList, matched on room_id.
 */
package com.lanmenex.smartlife.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;

import java.util.List;

@Dao
public interface RoomDao {

    /**
     * Transaction makes Room read the room and its devices in one transaction, so both come from
     * the same state of the tables.
     */
    @Transaction
    @Query("SELECT * FROM room WHERE room_id = :roomId AND house_id = :houseId")
    LiveData<RoomAndDeviceList> loadRoomAndDeviceList(int roomId, int houseId);

    @Transaction
    @Query("SELECT * FROM room WHERE house_id = :houseId ORDER BY sort")
    LiveData<List<RoomAndDeviceList>> loadRoomAndDeviceLists(int houseId);

    @Query("SELECT * FROM room WHERE house_id = :houseId ORDER BY sort")
    LiveData<List<RoomDetail>> loadRoomsByHouseId(int houseId);

    /**
     * Unlike loadRoomAndDeviceList, this query matches room_id alone, with no house check.
     */
    @Query("SELECT * FROM room WHERE room_id = :roomId")
    LiveData<RoomDetail> loadRoomById(int roomId);

    @Query("SELECT * FROM room WHERE room_id = :roomId")
    RoomDetail getRoomById(int roomId);

    /**
     * Returns 0 for a house with no stored rooms.
     */
    @Query("SELECT COUNT(*) FROM room WHERE house_id = :houseId")
    int countRooms(int houseId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRooms(List<RoomDetail> rooms);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRoom(RoomDetail room);

    @Query("DELETE FROM room")
    void clear();
}
