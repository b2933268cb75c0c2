package com.lanmenex.smartlife.common.mvvm.model;

import android.app.Application;

/**
 * Base of the models that work inside the current house (getHouseId() of BaseModel).
 */
public class BaseFamilyModel extends BaseModel {

    public BaseFamilyModel(Application application) {
        super(application);
    }

}
