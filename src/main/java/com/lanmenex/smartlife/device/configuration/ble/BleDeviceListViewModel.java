/*
 * Scans BLE for up to 10 s for devices whose names start with "AZ", then looks up product details
 * using each name after its first three characters, and posts the device list. scan() shows
 * loading and wraps the scanner callback in an Observable that emits the finished list once. A
 * non-empty list goes to fetchProductInfo, which fills in product name, key and icon on matching
 * devices. On success or error it calls navigate(1) and posts the devices either way. onCleared
 * cancels an active scan and disposes the subscriptions.
 */
package com.lanmenex.smartlife.device.configuration.ble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.LogUtils;
import com.lanmenex.smartlife.common.mvvm.viewmodel.BaseFragmentsViewModel;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.device.bledevice.BleDeviceModel;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScanRuleConfig;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScannerManager;
import com.lanmenex.smartlife.device.client.channel.ble.scan.data.BleScanState;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.data.BleDevice;
import com.lanmenex.smartlife.sdk.product.entity.WCloudArrayProductSimpleInfo;
import com.lanmenex.smartlife.sdk.product.entity.WCloudProductSimpleInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BleDeviceListViewModel extends BaseFragmentsViewModel<BleDeviceModel> {

    /**
     * Last scanned device list, posted with whatever product details were matched.
     */
    private final MutableLiveData<List<BleDevice>> mBleData;
    private final MutableLiveData<Boolean> mBleEnableEvent;

    /**
     * Name prefix passed to the scan rule as the device name filter.
     */
    public final String PREFIX_BLE_NAME = "AZ";

    private final ArrayList<Disposable> mDisposables = new ArrayList<>();

    public String productKey;
    public String icon;

    // keeps RxJava subscriptions so they can be disposed in onCleared
    protected void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    public BleDeviceListViewModel(Application application, BleDeviceModel deviceModel) {
        super(application, deviceModel);
        mBleData = new MutableLiveData<>();
        mBleEnableEvent = new MutableLiveData<>();
    }

    public MutableLiveData<List<BleDevice>> getBleData() {
        return mBleData;
    }

    public MutableLiveData<Boolean> getBleEnableEvent() {
        return mBleEnableEvent;
    }

    /**
     * Posts only whether Bluetooth is enabled and does not start a scan itself.
     */
    public void checkEnableAndScan() {
        mBleEnableEvent.postValue(BleScannerManager.getInstance().isBlueEnable());
    }

    /**
     * An empty or null result posts an error with code -1. Loading is hidden in onComplete, which
     * the Observable sends right after the list.
     */
    public void scan() {
        getShowLoadingViewEvent().postValue(true);
        LogUtils.e("开始扫描");
        bleDeviceScan()
                .subscribe(new Observer<List<BleDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(List<BleDevice> bleDevices) {
                        if (bleDevices == null || bleDevices.isEmpty()) {
                            getShowErrorViewEvent().postValue(ViewState.ofError(-1, "ble devices is empty"));
                            return;
                        }
                        fetchProductInfo(bleDevices);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getShowErrorViewEvent().postValue(ViewState.ofError(-1, e.getMessage()));
                    }

                    @Override
                    public void onComplete() {
                        getShowLoadingViewEvent().postValue(false);
                    }
                });
    }

    private @NonNull
    Observable<List<BleDevice>> bleDeviceScan() {
        // The rule is set on the shared scanner singleton before each scan, so the prefix and 10
        // 000 ms timeout apply to the next scan() call.
        BleScanRuleConfig config = new BleScanRuleConfig.Builder()
                .setPrefixName(PREFIX_BLE_NAME)
                .setScanTimeOut(10 * 1000L)
                .build();
        BleScannerManager.getInstance().initScanRule(config);
        // Each subscription starts a new scan. Only onScanFinished emits, sending the whole list
        // and then completing; the per-device callbacks are ignored.
        return Observable.create(emitter -> {
            BleScannerManager.getInstance().scan(new BleScanRuleConfig.BleScanCallBack() {
                @Override
                public void onScanFinished(List<BleDevice> scanResultList) {
                    emitter.onNext(scanResultList);
                    emitter.onComplete();
                }

                @Override
                public void onScanStarted(boolean success) {

                }

                @Override
                public void onLeScan(BleDevice bleDevice) {

                }

                @Override
                public void onLeScan(BluetoothDevice scanResult, BleDevice bleDevice) {

                }
            });
        });
    }

    /**
     * Builds the lookup string from names longer than three characters by dropping the first
     * three. For example, "AZ_K12" and "AZ_K34" give "K12,K34", while null devices, null names and
     * names such as "AZ_" are skipped.
     */
    public void fetchProductInfo(List<BleDevice> bleDevices) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < bleDevices.size(); i++) {
            BleDevice bleDevice = bleDevices.get(i);
            if (bleDevice.getDevice() == null
                    || bleDevice.getDevice().getName() == null
                    || bleDevice.getDevice().getName().length() <= 3) {
                continue;
            }
            // A comma is added only before the second and later keys.
            names.append(names.length() > 0 ? "," : "")
                    .append(bleDevice.getDevice().getName().substring(3));
        }

        mModel.fetchInfoByProductKey(
                names.toString(),
                new OnViewStateCallback<WCloudArrayProductSimpleInfo>() {
                    @Override
                    public void onCallback(ViewState<WCloudArrayProductSimpleInfo> viewState) {
                        viewState
                                .onSuccess(new Consumer<WCloudArrayProductSimpleInfo>() {
                                    @Override
                                    public void accept(WCloudArrayProductSimpleInfo wCloudArrayProductSimpleInfo) {
                                        if (wCloudArrayProductSimpleInfo != null && wCloudArrayProductSimpleInfo.getList() != null) {
                                            // Each returned product is compared with every device,
                                            // so several devices with the same key all get the
                                            // same product details.
                                            for (WCloudProductSimpleInfo e : wCloudArrayProductSimpleInfo.getList()) {
                                                for (BleDevice bleDevice : bleDevices) {
                                                    if (bleDevice.getDevice() == null
                                                            || bleDevice.getDevice().getName() == null
                                                            || bleDevice.getDevice().getName().length() <= 3) {
                                                        continue;
                                                    }
                                                    if (TextUtils.equals(bleDevice.getDevice().getName().substring(3), e.getProduct_key())) {
                                                        bleDevice.setProductName(e.getProduct_name());
                                                        bleDevice.setProductKey(e.getProduct_key());
                                                        bleDevice.setProductIcon(e.getProduct_icon());
                                                    }
                                                }
                                            }
                                        }

                                        // A null response or list still navigates and posts the
                                        // devices, just without product details.
                                        navigate(1);
                                        mBleData.postValue(bleDevices);
                                    }
                                })
                                .onError(new Consumer<ViewState.Error<WCloudArrayProductSimpleInfo>>() {
                                    @Override
                                    public void accept(ViewState.Error<WCloudArrayProductSimpleInfo> error) {
                                        // The error is shown, but the scanned devices are still
                                        // posted without product details.
                                        getShowErrorViewEvent().postValue(error);
                                        navigate(1);
                                        mBleData.postValue(bleDevices);
                                    }
                                });
                    }
                }
        );
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (BleScannerManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleScannerManager.getInstance().cancelScan();
        }
        for (Disposable d : mDisposables) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
    }
}
