package com.lanmenex.smartlife.user.share.fragment;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.model.BaseModel;

/**
 * Model of the my-shares tab. The tab's data comes from the sharing screen's view model, so it
 * has no calls of its own.
 */
public class UserMyShareModel extends BaseModel {

    public UserMyShareModel(Application application) {
        super(application);
    }
}
