package com.lanmenex.smartlife.user.qr;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.data.database.entity.UserDetail;

/**
 * View model of the my-QR-code screen.
 */
public class UserQrViewModel extends BaseViewModel<UserQrModel> {

    /**
     * The scanner (ScanMainActivity) shares the current house with the account of a code that
     * starts with this prefix; the account ends at "##".
     */
    private static final String SHARE_HOUSE_PREFIX = "WCloud_ShareHouse:";

    public UserQrViewModel(Application application, UserQrModel model) {
        super(application, model);
    }

    public LiveData<UserDetail> queryUserInfo() {
        return mModel.queryUserInfo();
    }

    /**
     * The share-house code of the account, e.g. "WCloud_ShareHouse:13800000000##1700000000": the
     * account, then the time (seconds) the code was made.
     */
    public String createShareHouseCode(String accountName) {
        return SHARE_HOUSE_PREFIX + accountName + "##" + System.currentTimeMillis() / 1000;
    }
}
