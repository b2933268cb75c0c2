package com.lanmenex.smartlife.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanmenex.smartlife.data.database.dao.DeviceDao;
import com.lanmenex.smartlife.data.database.dao.HouseDao;
import com.lanmenex.smartlife.data.database.dao.RoomDao;
import com.lanmenex.smartlife.data.database.dao.UserDao;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.MemberDetail;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.database.entity.UserDetail;

/**
 * The app's local store: the user's profile, houses, rooms and devices. One instance per process.
 * Several screens read and write it on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {UserDetail.class, HouseDetail.class, RoomDetail.class, DeviceDetail.class, MemberDetail.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DB_NAME = "smart_life.db";

    private static volatile AppDatabase sInstance;
    private static Context sAppContext;

    /**
     * Built on first use for the application; a new application (a restarted process, or each
     * test) gets its own instance over its own files.
     */
    public static AppDatabase getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        synchronized (AppDatabase.class) {
            if (sInstance == null || sAppContext != appContext) {
                if (sInstance != null) {
                    sInstance.close();
                }
                sInstance = Room.databaseBuilder(appContext, AppDatabase.class, DB_NAME)
                        .allowMainThreadQueries()
                        .fallbackToDestructiveMigration()
                        .build();
                sAppContext = appContext;
            }
            return sInstance;
        }
    }

    public abstract UserDao userDao();

    public abstract HouseDao houseDao();

    public abstract RoomDao roomDao();

    public abstract DeviceDao deviceDao();
}
