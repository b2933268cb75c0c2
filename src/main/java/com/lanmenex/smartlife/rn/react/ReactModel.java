/*
 * Gives the React screen access to device records and product specs. Device records come from the
 * app database's device DAO, keyed by client id, either as observable LiveData or as a value read
 * at call time. Updates go through the same DAO. Product specs are fetched through a
 * ProductRepository that the constructor builds once over ProductDataSourceImpl, and results are
 * delivered to the caller's callback.
 */
package com.lanmenex.smartlife.rn.react;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.repository.product.ProductRepository;
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSourceImpl;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.entity.WCloudSpec;

import java.util.List;

public class ReactModel extends BaseModel {
    private final ProductRepository mProductRepository;

    public ReactModel(Application application) {
        super(application);
        mProductRepository = new ProductRepository(new ProductDataSourceImpl(application));
    }

    /**
     * Observers of the returned LiveData see the record for this client id whenever the database
     * changes it.
     */
    public LiveData<DeviceDetail> loadDeviceDetail(String clientId) {
        return AppDatabase.getInstance(mApplication).deviceDao().loadDeviceById(clientId);
    }

    /**
     * Returns the record as it stands at call time, with no later updates.
     */
    public DeviceDetail getDeviceDetail(String clientId) {
        return AppDatabase.getInstance(mApplication).deviceDao().getDeviceById(clientId);
    }

    public void fetchProductSpec(String productId, WCloudHttpCallback<List<WCloudSpec>> callback) {
        mProductRepository.fetchProductSpec(productId, callback);
    }

    public void updateDeviceDetail(DeviceDetail deviceDetail) {
        AppDatabase.getInstance(mApplication).deviceDao().updateDevice(deviceDetail);
    }
}
