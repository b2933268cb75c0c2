/*
 * Builds the QR code bitmap a camera reads to join Wi-Fi and pair. It asks the model for a pairing
 * token, encodes ssid, password and token as one JSON object, and posts the resulting bitmap to
 * mQrCodeBitmap. The loading event is raised before the request and lowered on both success and
 * failure. A failure posts an error view state instead of a bitmap, so mQrCodeBitmap keeps its old
 * value.
 */
package com.lanmenex.smartlife.device.configuration.qr;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseViewModel;
import com.lanmenex.smartlife.common.utils.QRCodeUtil;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.sdk.device.entity.WCloudParingToken;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes the QR code a camera scans to join the Wi-Fi and pair with the user's account:
 * {"ssid", "password", "token"} with a pairing token from the cloud.
 */
public class CameraConnectGuideViewModel extends BaseViewModel<CameraConnectGuideModel> {

    private final MutableLiveData<Bitmap> mQrCodeBitmap = new MutableLiveData<>();

    public CameraConnectGuideViewModel(Application application, CameraConnectGuideModel model) {
        super(application, model);
    }

    public LiveData<Bitmap> getQrCodeBitmap() {
        return mQrCodeBitmap;
    }

    public void createQrCode(String wifiName, String wifiPassword, int width, int height) {
        getShowLoadingViewEvent().postValue(true);
        mModel.fetchParingToken(new WCloudHttpCallback<WCloudParingToken>() {
            @Override
            public void argHttpSuccessCallback(WCloudParingToken token) {
                getShowLoadingViewEvent().postValue(false);
                // LinkedHashMap keeps the JSON keys in insertion order:
                // {"ssid":…,"password":…,"token":…}, with the Wi-Fi values exactly as passed in.
                Map<String, String> content = new LinkedHashMap<>();
                content.put("ssid", wifiName);
                content.put("password", wifiPassword);
                content.put("token", token.getToken());
                // width and height go straight to QRCodeUtil as the bitmap size in pixels.
                mQrCodeBitmap.postValue(QRCodeUtil.createQRCodeBitmap(GsonUtils.toJson(content), width, height));
            }

            @Override
            public void argHttpFailureCallback(WCloudHTTPError error) {
                getShowLoadingViewEvent().postValue(false);
                getShowErrorViewEvent().postValue(ViewState.ofError(error.getErrorCode(), error.getErrorMsg()));
            }
        });
    }
}
