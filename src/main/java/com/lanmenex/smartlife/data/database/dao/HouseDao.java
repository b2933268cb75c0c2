/*
 * Room access to the house table. Reads are by house id, or by user id ordered by sort.
 */
package com.lanmenex.smartlife.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenex.smartlife.data.database.entity.HouseDetail;

import java.util.List;

@Dao
public interface HouseDao {

    @Query("SELECT * FROM house WHERE house_id = :houseId")
    LiveData<HouseDetail> loadHouseById(int houseId);

    @Query("SELECT * FROM house WHERE house_id = :houseId")
    HouseDetail getHouseById(int houseId);

    @Query("SELECT * FROM house WHERE user_id = :userId ORDER BY sort")
    LiveData<List<HouseDetail>> loadHouses(String userId);

    @Query("SELECT * FROM house WHERE user_id = :userId ORDER BY sort")
    List<HouseDetail> getHouses(String userId);

    /**
     * A house whose house_id is already stored replaces that whole row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHouses(List<HouseDetail> houses);

    /**
     * Empties the table for every user, not only the current one.
     */
    @Query("DELETE FROM house")
    void clear();
}
