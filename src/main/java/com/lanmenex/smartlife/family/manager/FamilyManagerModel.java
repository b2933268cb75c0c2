/*
 * Builds a RoomRepository over the app database and passes the current user's id to its house
 * fetch.
 */
package com.lanmenex.smartlife.family.manager;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;

import java.util.List;

/**
 * The user's houses, own and joined, fetched from the cloud (and stored with their rooms and
 * devices).
 */
public class FamilyManagerModel extends BaseModel {
    private final RoomRepository mRoomRepository;

    public FamilyManagerModel(Application application) {
        super(application);
        mRoomRepository = new RoomRepository(new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public void fetchHouseList(OnViewStateCallback<List<HouseDetail>> callback) {
        // The callback is handed on unchanged, so the caller sees every state the repository
        // reports.
        mRoomRepository.fetchHouseAllRoomAndDevices(getUserId(), callback);
    }
}
