package com.lanmenex.smartlife.family.main;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.lanmenex.smartlife.common.mvvm.model.BaseFamilyModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.database.entity.HouseDetail;
import com.lanmenex.smartlife.data.database.entity.RoomAndDeviceList;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.data.repository.room.RoomRepository;
import com.lanmenex.smartlife.data.repository.room.source.RoomDataSourceImpl;

import java.util.List;

/**
 * Data of the home tab. The current house is the one saved for the user (AppDataRepository); its
 * row, rooms and devices are read from the database, which fetchHouseAllRoomAndDevices refreshes
 * from the cloud. getHouseDetail only emits a stored house, never null.
 */
public class FamilyMainModel extends BaseFamilyModel {
    private final RoomRepository mRoomRepository;
    private final DeviceRepository mDeviceRepository;

    private final MutableLiveData<Integer> mHouseId = new MutableLiveData<>();
    private final MediatorLiveData<HouseDetail> mHouseDetail = new MediatorLiveData<>();
    private final LiveData<List<HouseDetail>> mHouseDetailList;

    public FamilyMainModel(Application application) {
        super(application);
        mRoomRepository = new RoomRepository(new RoomDataSourceImpl(application), AppDatabase.getInstance(application));
        mDeviceRepository = new DeviceRepository(new DeviceDataSourceImpl(application), AppDatabase.getInstance(application));
        mHouseDetail.addSource(Transformations.switchMap(mHouseId, mRoomRepository::getHouseDetail), house -> {
            if (house != null) {
                mHouseDetail.setValue(house);
            }
        });
        mHouseId.setValue(getHouseId());
        mHouseDetailList = mRoomRepository.getHouseList(getUserId());
    }

    public LiveData<HouseDetail> getHouseDetail() {
        return mHouseDetail;
    }

    public LiveData<List<HouseDetail>> getHouseDetailList() {
        return mHouseDetailList;
    }

    public LiveData<List<RoomAndDeviceList>> getRoomList(int houseId) {
        return mRoomRepository.getRoomAndDeviceLists(houseId);
    }

    public LiveData<List<DeviceDetail>> getAllDeviceListOrder(int houseId) {
        return AppDatabase.getInstance(mApplication).deviceDao().loadAllDevicesByHouseIdOrder(houseId);
    }

    /**
     * Saves the house as the user's current one and points getHouseDetail at it.
     */
    public void switchHouse(int houseId) {
        AppDataRepository.saveHouseId(houseId);
        mHouseId.postValue(houseId);
    }

    /**
     * Refreshes houses, rooms and devices from the cloud. When the saved house is not among the
     * user's houses (first start, or it was removed), the first house becomes the current one.
     */
    public void fetchHouseAllRoomAndDevices(OnViewStateCallback<List<HouseDetail>> callback) {
        mRoomRepository.fetchHouseAllRoomAndDevices(getUserId(), state -> {
            state.onSuccess(houses -> {
                int houseId = getHouseId();
                for (HouseDetail house : houses) {
                    if (house.getHouseId() == houseId) {
                        return;
                    }
                }
                if (!houses.isEmpty()) {
                    switchHouse(houses.get(0).getHouseId());
                }
            });
            callback.onCallback(state);
        });
    }

    public List<DeviceDetail> getAllDeviceListByHouseId(int houseId) {
        return mDeviceRepository.getDeviceList(houseId);
    }

    public void updateDeviceList(List<DeviceDetail> deviceList) {
        mDeviceRepository.updateDeviceList(deviceList);
    }
}
