/*
 * Routes the cloud product look-up for BLE devices through a ProductRepository that each model
 * builds over a ProductDataSourceImpl; results come back only through the ViewState callback.
 */
package com.lanmenex.smartlife.device.bledevice;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.repository.product.ProductRepository;
import com.lanmenex.smartlife.data.repository.product.source.ProductDataSourceImpl;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;

/**
 * Looks up the products of scanned BLE devices on the cloud.
 */
public class BleDeviceModel extends BaseModel {

    private final ProductRepository mProductRepository;

    public BleDeviceModel(Application application) {
        super(application);
        // Each model gets a new repository and data source; nothing is shared with other models.
        mProductRepository = new ProductRepository(new ProductDataSourceImpl(application));
    }

    /** productKeys: comma-separated. */
    public void fetchInfoByProductKey(String productKeys, OnViewStateCallback<WCloudArrayProductSimpleInfo> callback) {
        // The key string is passed on unchanged; joining several keys with commas is left to the
        // caller.
        mProductRepository.fetchInfoByProductKey(productKeys, callback);
    }
}
