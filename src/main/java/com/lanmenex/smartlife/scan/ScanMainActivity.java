/*
 * Runs the QR scanning screen at "/scan/index". A scan can come from the camera through the ZXing
 * view, which calls back into this activity as its delegate. It can also come from an album image
 * decoded off the main thread. Both paths end in onScanQRCodeSuccess, which sends house-share
 * codes and device-share codes to the view model. Any other result shows a warning and restarts
 * scanning. A successful share returns RESULT_OK and closes the screen. Scanning restarts 50 ms
 * after every resume and stops on every onStop.
 */
package com.lanmenex.smartlife.scan;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.scan.databinding.ScanMainActivityBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@Route(path = "/scan/index")
public class ScanMainActivity extends BaseMvvmActivity<ScanMainViewModel, ScanMainActivityBinding> implements QRCodeView.Delegate{

    /**
     * Holds the torch state that the flashlight button flips on each tap.
     */
    private Boolean flashlightIsOpen = false;
    private RxPermissions mRxPermissions;
    private MessageDialog mMessageDialog;
    private boolean isScanPaused = false;
    /**
     * Holds the album-decoding subscriptions so that onDestroy can dispose any still running.
     */
    private ArrayList<Disposable> mDisposables = new ArrayList<>();
    private AtomicInteger mAtomicInteger = new AtomicInteger(0);

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.scan_main_activity;
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    public void initView() {
        mRootView.setFitsSystemWindows(false);
        // Makes the scan box as wide as the screen.
        mDataBinding.zXingView.getScanBoxView().setRectWidth(ScreenUtils.getScreenWidth());
        mDataBinding.zXingView.setDelegate(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        mDataBinding.llChangeFlashlight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashlightIsOpen = !flashlightIsOpen;
                if (flashlightIsOpen) {
                    mDataBinding.zXingView.openFlashlight();
                } else {
                    mDataBinding.zXingView.closeFlashlight();
                }
            }
        });
        mDataBinding.llOpenAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 2 marks the album pick for onActivityResult.
                startActivityForResult(intent, 2);
            }
        });
        mDataBinding.flActionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViewObservable() {
        // Only the SHARE_SUCCESS value closes the screen, and it sets RESULT_OK for the caller.
        mViewModel.getSuccessEvent().observe(this, str -> {
            if (str.equals(ScanMainViewModel.SHARE_SUCCESS)) {
                ToastExUtils.showCustomToast(ToastExUtils.TYPE_SUCCESS, getString(R.string.user_scan_share_success));
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        // After a failed share, the message is shown and scanning restarts so the user can try
        // another code.
        mViewModel.getShowErrorViewEvent().observe(this, viewState -> {
            ToastUtils.showShort(viewState.message);
            startScan();
        });
    }
    /**
     * Dismisses the camera-permission dialog if it is showing, for example on return from app
     * settings, then restarts the camera and detection.
     */
    private void startScan() {
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
            mMessageDialog = null;
        }
        mDataBinding.zXingView.startCamera();
        mDataBinding.zXingView.startSpotAndShowRect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the album picker or from app settings.
        mDataBinding.zXingView.postDelayed(this::startScan, 50);
    }

    private void showErrorMsg() {
        ToastExUtils.showCustomToast(this, ToastExUtils.TYPE_WARNING, R.string.scan_invalidate_message);
        startScan();
    }

    /**
     * Loads the picked image and decodes it on a new thread, then delivers the text on the main
     * thread. A missing bitmap or an image with no QR code gives "". onErrorReturn turns any
     * exception into "" as well. Either way onScanQRCodeSuccess receives "" and shows the
     * invalid-code warning. doFinally hides the loading view after success or failure.
     */
    private void decodeBitmap(Uri uri) {
        Disposable disposable = Observable.just(uri)
                .map(uri1 -> MediaStore.Images.Media.getBitmap(getContentResolver(), uri1))
                .map(bitmap -> {
                    if (null == bitmap) {
                        return "";
                    }
                    String ret = QRCodeDecoder.syncDecodeQRCode(bitmap);
                    return null != ret ? ret : "";
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> showLoading())
                .onErrorReturn(throwable -> "")
                .doFinally(() -> {
                    hideLoading();
                    isScanPaused = false;
                })
                .doOnError(throwable -> {
                    showErrorMsg();
                })
                .doAfterNext(s -> onScanQRCodeSuccess(s))
                .subscribe();
        mDisposables.add(disposable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from any request only shows a toast and returns.
        if (resultCode == RESULT_CANCELED) {
            ToastUtils.showShort(getResources().getString(R.string.cancel));
            return;
        }
        if (requestCode == 2) {
            // A pick that returns no data is treated like a cancel.
            if (data != null) {
                mDataBinding.zXingView.showScanRect();
                Uri uri = data.getData();
                decodeBitmap(uri);
            } else {
                ToastUtils.showShort(getResources().getString(R.string.cancel));
                return;
            }
        }
    }

    @Override
    protected void onStop() {
        mDataBinding.zXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view, then disposes any decodes still pending so they do not call
        // back into a destroyed activity.
        mDataBinding.zXingView.onDestroy();
        for (Disposable disposable : mDisposables) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        mMessageDialog = null;
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 ms on every scan result, including invalid ones.
        vibrator.vibrate(200);
    }

    // Account name sits between the first ':' and the "##" marker
    public String getAccountName(String code) {
        // Expects both ':' and "##", with ':' first (onScanQRCodeSuccess checks for "##"). Example:
        // "WCloud_ShareHouse:abc##1" gives "abc".
        return code.substring(code.indexOf(":")+1, code.indexOf("##"));
    }

    /**
     * Called by the scanner after a camera scan and by decodeBitmap after an album pick. For
     * example, "WCloud_ShareHouse:abc##1" calls shareHouse("abc"). A string starting with
     * "device##" is passed whole to shareDeviceByShareCode. An empty or unmatched string shows the
     * warning and restarts scanning.
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Log.d("code result ===", result);
        if (!TextUtils.isEmpty(result) && result.startsWith("WCloud_ShareHouse:") && result.contains("##")) {
            mViewModel.shareHouse(getAccountName(result));
        } else if (!TextUtils.isEmpty(result) && result.startsWith("device##")) {
            mViewModel.shareDeviceByShareCode(result);
        } else {
            showErrorMsg();
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        Log.d("BrightnessChanged ===", String.valueOf(isDark));
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.d("OpenCameraError ===", "onScanQRCodeOpenCameraError");
        showPermissionDialog();
    }

    private void showPermissionDialog() {
        // Kept in mMessageDialog so that startScan can close it. Confirm opens this app's system
        // settings, and cancel closes the scanner.
        mMessageDialog = MessageDialog.show(this,
                getString(R.string.permission_tips, getString(R.string.camera)), "", getString(R.string.action_to_settings))
                .setConfirmClickListener(messageDialog -> AppUtils.launchAppDetailsSettings())
                .setCancelClickListener(c->finish());
    }
}
