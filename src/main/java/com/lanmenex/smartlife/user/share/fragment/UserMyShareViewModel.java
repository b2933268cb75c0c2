package com.lanmenex.smartlife.user.share.fragment;

import android.app.Application;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;

/**
 * View model of the my-shares tab; the list itself is held by UserShareViewModel.
 */
public class UserMyShareViewModel extends BaseViewModel<UserMyShareModel> {

    public UserMyShareViewModel(Application application, UserMyShareModel model) {
        super(application, model);
    }
}
