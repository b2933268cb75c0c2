/*
 * Serves houses, rooms and their devices to screens as LiveData read from the database, and writes
 * to the database only after cloud calls succeed. A full refresh is a chain: fetch the house list,
 * then each house's detail one at a time through fetchHouseDetails, then build rows and swap them
 * in with replaceHouses. Creating a house or a room stores just the new row, appended after the
 * existing ones by giving it the current count as its sort. The fetch methods' callbacks only
 * report the outcome; the stored rows are read through the getters.
 */
package com.lanmenex.smartlife.data.repository.room;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.database.entity.RoomDetail;
import com.lanmenex.smartlife.data.repository.BaseRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSource;
import com.lanmenex.smartlife.sdk.device.entity.WCloudDevice;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseDetail;
import com.lanmenex.smartlife.sdk.family.entity.ArgHouseInfo;
import com.lanmenex.smartlife.sdk.family.entity.ArgRoomInfo;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Houses and rooms: read from the database, refreshed from the cloud. A refresh fetches the
 * user's houses and each house's rooms and devices, and only when all of them have arrived does it
 * replace the stored houses, rooms and cloud devices with them in one transaction; a failed
 * refresh leaves the database as it was.
 */
public class RoomRepository extends BaseRepository {

    /**
     * Remote calls for houses and rooms. Each result used here passes through this class before it
     * is stored.
     */
    private final RoomDataSource mDataSource;
    private final AppDatabase mDatabase;

    public RoomRepository(RoomDataSource dataSource, AppDatabase database) {
        mDataSource = dataSource;
        mDatabase = database;
    }

    public LiveData<RoomAndDeviceList> getRoomAndDeviceList(int roomId, int houseId) {
        return mDatabase.roomDao().loadRoomAndDeviceList(roomId, houseId);
    }

    /**
     * Every room of the house with its devices, in the server's room order.
     */
    public LiveData<List<RoomAndDeviceList>> getRoomAndDeviceLists(int houseId) {
        return mDatabase.roomDao().loadRoomAndDeviceLists(houseId);
    }

    public LiveData<List<RoomDetail>> getRoomList(int houseId) {
        return mDatabase.roomDao().loadRoomsByHouseId(houseId);
    }

    public LiveData<RoomDetail> getRoomById(int roomId) {
        return mDatabase.roomDao().loadRoomById(roomId);
    }

    public LiveData<HouseDetail> getHouseDetail(int houseId) {
        return mDatabase.houseDao().loadHouseById(houseId);
    }

    /**
     * The houses stored for the user, own and joined, in the server's order.
     */
    public LiveData<List<HouseDetail>> getHouseList(String userId) {
        return mDatabase.houseDao().loadHouses(userId);
    }

    /**
     * Returns a plain list, so the query runs on the calling thread and blocks it until done.
     */
    public List<HouseDetail> getHouses(String userId) {
        return mDatabase.houseDao().getHouses(userId);
    }

    /**
     * Fetches the user's houses, then each house's rooms and devices one after the other, then
     * replaces the stored ones. The callback gets the stored houses, or the first failure.
     */
    public void fetchHouseAllRoomAndDevices(String userId, OnViewStateCallback<List<HouseDetail>> callback) {
        mDataSource.fetchHouseList(new WCloudHttpCallback<List<ArgHouseInfo>>() {
            @Override
            public void argHttpSuccessCallback(List<ArgHouseInfo> houseInfos) {
                // A null house list is treated as empty, so the chain goes straight to
                // replaceHouses. That clears the stored houses, rooms and cloud devices and
                // inserts nothing, and the callback then gets an empty list.
                List<ArgHouseInfo> houses = houseInfos == null ? new ArrayList<>() : houseInfos;
                fetchHouseDetails(userId, houses, 0, new ArrayList<>(), callback);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    /**
     * Fetches the house at index, appends its detail, and recurses with index + 1 from inside the
     * success callback. Requests therefore run strictly one at a time, and details lines up with
     * houses: for three houses, details 0 to 2 hold houses 0 to 2 when index reaches 3. The first
     * failure reports an error and ends the chain, so nothing is stored.
     */
    private void fetchHouseDetails(String userId, List<ArgHouseInfo> houses, int index, List<ArgHouseDetail> details,
                                   OnViewStateCallback<List<HouseDetail>> callback) {
        // Past the last house every detail has arrived, so the rows are built and stored before
        // success is reported.
        if (index >= houses.size()) {
            callback.onCallback(ViewState.ofSuccess(replaceHouses(userId, houses, details)));
            return;
        }
        mDataSource.fetchHouseDetail(houses.get(index).getHouse_id(), new WCloudHttpCallback<ArgHouseDetail>() {
            @Override
            public void argHttpSuccessCallback(ArgHouseDetail detail) {
                details.add(detail);
                fetchHouseDetails(userId, houses, index + 1, details, callback);
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    private List<HouseDetail> replaceHouses(String userId, List<ArgHouseInfo> houseInfos, List<ArgHouseDetail> details) {
        // Builds every row first and touches the database only afterwards, inside one transaction.
        List<HouseDetail> houses = new ArrayList<>();
        List<RoomDetail> rooms = new ArrayList<>();
        List<DeviceDetail> devices = new ArrayList<>();
        for (int i = 0; i < houseInfos.size(); i++) {
            HouseDetail house = new HouseDetail().convert(houseInfos.get(i));
            house.setUserId(userId);
            house.setSort(i);
            houses.add(house);

            // details.get(i) belongs to houseInfos.get(i) because the chain fetched them in that
            // order. A null detail keeps the house but gives it no rooms or devices.
            ArgHouseDetail detail = details.get(i);
            if (detail == null) {
                continue;
            }
            if (detail.getRooms() != null) {
                for (ArgRoomInfo roomInfo : detail.getRooms()) {
                    RoomDetail room = new RoomDetail().convert(roomInfo);
                    room.setHouseId(house.getHouseId());
                    // Room sort counts across all houses, not per house: two rooms in house 0 get
                    // 0 and 1, and the first room of house 1 gets 2. Order within each house still
                    // follows the server.
                    room.setSort(rooms.size());
                    rooms.add(room);
                }
            }
            if (detail.getDevices() != null) {
                for (WCloudDevice cloudDevice : detail.getDevices()) {
                    DeviceDetail device = new DeviceDetail().convert(cloudDevice);
                    device.setHouseId(house.getHouseId());
                    // Devices are numbered the same way, across every house in turn.
                    device.setSort(devices.size());
                    devices.add(device);
                }
            }
        }
        // Clearing and inserting in one transaction means a reader sees either the old set or the
        // new one, and an exception rolls back to the old one.
        mDatabase.runInTransaction(() -> {
            mDatabase.houseDao().clear();
            mDatabase.roomDao().clear();
            mDatabase.deviceDao().deleteCloudDevices();
            mDatabase.houseDao().insertHouses(houses);
            mDatabase.roomDao().insertRooms(rooms);
            mDatabase.deviceDao().insertDevices(devices);
        });
        return houses;
    }

    /**
     * Creates a house with the given rooms; the new house (the user's own) is stored at once.
     */
    public void createHouse(String name, List<String> rooms, OnViewStateCallback<ArgHouseInfo> callback) {
        mDataSource.createHouse(name, rooms, new WCloudHttpCallback<ArgHouseInfo>() {
            @Override
            public void argHttpSuccessCallback(ArgHouseInfo houseInfo) {
                HouseDetail house = new HouseDetail().convert(houseInfo);
                // The owner id from the reply becomes the user id, so the house shows up in that
                // user's house list.
                house.setUserId(houseInfo.getOwner_id());
                // Appended last: if the owner has two stored houses, sorted 0 and 1, the new one
                // gets 2.
                house.setSort(mDatabase.houseDao().getHouses(houseInfo.getOwner_id()).size());
                List<HouseDetail> houses = new ArrayList<>();
                houses.add(house);
                mDatabase.houseDao().insertHouses(houses);
                callback.onCallback(ViewState.ofSuccess(houseInfo));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }

    /**
     * Creates a room in the house; the new room is stored at once, after the house's other rooms.
     */
    public void createRoom(int houseId, String name, OnViewStateCallback<RoomDetail> callback) {
        mDataSource.createRoom(houseId, name, new WCloudHttpCallback<ArgRoomInfo>() {
            @Override
            public void argHttpSuccessCallback(ArgRoomInfo roomInfo) {
                RoomDetail room = new RoomDetail().convert(roomInfo);
                // The house id is taken from the argument. The sort is the house's current room
                // count, for example 4 when it has four rooms.
                room.setHouseId(houseId);
                room.setSort(mDatabase.roomDao().countRooms(houseId));
                mDatabase.roomDao().insertRoom(room);
                callback.onCallback(ViewState.ofSuccess(room));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                callback.onCallback(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }
}
