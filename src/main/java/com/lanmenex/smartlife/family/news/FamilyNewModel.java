/*
 * Builds a RoomRepository over the app database and forwards the family name and room names to its
 * createHouse; the resulting ArgHouseInfo reaches the caller through the state callback.
 */
package com.lanmenex.smartlife.family.news;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;

import java.util.List;

/**
 * Creates a family with its rooms on the cloud; the new house is stored with the user's others.
 */
public class FamilyNewModel extends BaseModel {
    private final RoomRepository mRoomRepository;

    public FamilyNewModel(Application application) {
        super(application);
        mRoomRepository = new RoomRepository(new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
    }

    public void createFamily(String name, List<String> rooms, OnViewStateCallback<ArgHouseInfo> callback) {
        // Nothing is checked here: an empty name or room list is passed to the repository as is.
        mRoomRepository.createHouse(name, rooms, callback);
    }
}
