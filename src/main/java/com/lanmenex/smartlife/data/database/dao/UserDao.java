/*
 * Room access to the user table: observe one user, store one, or clear all of them.
 */
package com.lanmenex.smartlife.data.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanmenex.smartlife.data.database.entity.UserDetail;

@Dao
public interface UserDao {

    @Query("SELECT * FROM user WHERE user_id = :userId")
    LiveData<UserDetail> loadUserById(String userId);

    /**
     * A user already stored under the same user_id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertUser(UserDetail user);

    @Query("DELETE FROM user")
    void clear();
}
