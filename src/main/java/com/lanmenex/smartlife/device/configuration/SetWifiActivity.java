/*
 * Shows the phone's current Wi-Fi network and password for device setup, then passes them on in
 * the routed ConfigurationParams to the config guide screen. onCreated builds the Wi-Fi helper and
 * permission requester. initView asks for fine location, and once it is granted the helper
 * registers its receiver and checks the connection. Each resume attaches mLiveWifiInfoObserver
 * after 500 ms, and each pause detaches it. The observer and the Next button both go through
 * checkWifiCanUse, and at most one MessageDialog reference is held at a time because every dialog
 * path calls dismissDialog first.
 */
package com.lanmenex.smartlife.device.configuration;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.lanmenex.smartlife.common.annotation.BindEventBus;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.utils.WifiConnectivityHelper;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.ConfigurationParams;
import com.lanmenex.smartlife.device.databinding.DeviceSetWifiActivityBinding;
import com.lanmenex.smartlife.device.event.PopStackEvent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* @ClassName: SetWifiActivity
* @Desc: 获取wifi信息的界面 */
@BindEventBus
public class SetWifiActivity extends BaseMvvmActivity<ConfigurationViewModel, DeviceSetWifiActivityBinding> {
    /**
     * Stops a second permission request while one is pending; it is cleared again when the user
     * denies with rationale or when the settings dialog is shown.
     */
    private final AtomicBoolean isCheckPermission = new AtomicBoolean(false);
    /**
     * Holds the permission subscriptions so onDestroy can dispose them.
     */
    private final List<Disposable> mDisposables = new ArrayList<>();

    @Autowired
    ConfigurationParams param;

    private WifiConnectivityHelper mWifiConnectivityHelper;
    private MessageDialog mMessageDialog;
    private RxPermissions mPermissions;
    /**
     * Set only when the user leaves for the app details settings page, so onResume knows to re-run
     * checkPermission exactly once.
     */
    private boolean gotoOpenLocation = false;

    /**
     * Bound to the main looper, so the delayed observer attach runs on the UI thread; onDestroy
     * clears its pending callbacks.
     */
    protected Handler delayHandler = new Handler(Looper.getMainLooper());


    /**
     * Handles three cases: while Wi-Fi is still opening, any dialog is closed and nothing is
     * filled; if checkWifiCanUse rejects the network (null, unavailable or 5 GHz), the fields are
     * cleared and its tip dialog stays up; otherwise the SSID is shown with any password saved
     * earlier for it.
     */
    private final Observer<WifiConnectivityHelper.LiveWifiInfo> mLiveWifiInfoObserver = wifiInfo -> {
        if (wifiInfo != null && wifiInfo.isOpening) {
            dismissDialog();
            return;
        }

        if (!checkWifiCanUse(wifiInfo)) {
            mDataBinding.wifiName.setText("");
            mDataBinding.password.setTextEx("");
            return;
        }

        dismissDialog();
        mDataBinding.wifiName.setText(wifiInfo.wifiName);
        // The SSID is the preference key, which is the same key startConnectActivity writes, and
        // "" is the result when nothing was saved.
        String wifiPSD = SPUtils.get().getString(wifiInfo.wifiName, "");
        mDataBinding.password.setTextEx(wifiPSD);
    };

    @Override
    protected boolean enableToolbar() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_set_wifi_activity;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        mWifiConnectivityHelper = WifiConnectivityHelper.with(getApplication());
        mPermissions = new RxPermissions(this);
        // Registering the helper as a lifecycle observer lets it follow this activity's lifecycle.
        getLifecycle().addObserver(mWifiConnectivityHelper);
    }

    @Override
    public void initView() {
        checkPermission();
    }

    @Override
    protected void initViewObservable() {
    }

    @Override
    public void initListener() {
        mDataBinding.wifiChange.setOnClickListener(v -> mWifiConnectivityHelper.openWirelessSettings());
        mDataBinding.btnNext.setOnClickListener(v -> {
            startConnectActivity();
        });
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the app's settings page: the permission may have been granted there.
        if (gotoOpenLocation) {
            gotoOpenLocation = false;
            checkPermission();
        }
        // Attaching 500 ms after resume gives the helper time to refresh its data; onPause removes
        // the same observer instance.
        delayHandler.postDelayed(() -> mWifiConnectivityHelper.bindWifiInfo().observe(this, mLiveWifiInfoObserver), 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWifiConnectivityHelper.bindWifiInfo().removeObserver(mLiveWifiInfoObserver);
    }

    /**
     * If permission is already granted, Wi-Fi tracking starts at once; otherwise a single combined
     * request is sent, guarded by isCheckPermission.
     */
    private void checkPermission() {
        // 已经获取权限
        if (mPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            mWifiConnectivityHelper.registerReceiver();
            mWifiConnectivityHelper.checkWifiConnection();
            return;
        }

        // 已经发起检测权限请求
        if (isCheckPermission.get()) {
            return;
        }
        isCheckPermission.set(true);


        Disposable disposable = mPermissions
                .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(permission -> {
                    if (permission.granted) {
                        mWifiConnectivityHelper.registerReceiver();
                        mWifiConnectivityHelper.checkWifiConnection();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        isCheckPermission.set(false);
                    } else {
                        // Denied with "don't ask again": only the app settings page can grant the
                        // permission now.
                        openAppSettingsPage();
                    }
                });
        mDisposables.add(disposable);
    }

    /**
     * Cancel leaves the screen. Confirm marks gotoOpenLocation and opens the app details page, so
     * returning triggers a fresh permission check in onResume.
     */
    private void openAppSettingsPage() {
        dismissDialog();
        isCheckPermission.set(false);
        mMessageDialog = MessageDialog.show(this,
                getString(R.string.permission_tips, getString(R.string.location)),
                "", "",
                getString(R.string.action_to_settings)
        ).setCancelClickListener(dialog -> {
            onBackPressed();
        }).setConfirmClickListener(dialog -> {
            gotoOpenLocation = true;
            AppUtils.launchAppDetailsSettings();
        });
    }

    /**
     * Returns true only for a non-null, available, non-5 GHz network, and otherwise shows a tip.
     * For a 5 GHz network the consumer is null, so confirm opens the wireless settings and cancel
     * backs out of the screen.
     */
    private boolean checkWifiCanUse(@Nullable WifiConnectivityHelper.LiveWifiInfo wifiInfo) {
        if (wifiInfo == null || !wifiInfo.isAvailable) {
            showTipDialog(R.string.device_wifi_no_available, R.string.device_to_connect, new Consumer<String>() {
                @Override
                public void accept(String s) {
                    // "wifi_settings" is the string showTipDialog passes on confirm, so confirming
                    // opens the wireless settings.
                    if (TextUtils.equals("wifi_settings", s)) {
                        mWifiConnectivityHelper.openWirelessSettings();
                    }
                }
            });
            return false;
        }
        if (wifiInfo.is5G) {
            showTipDialog(R.string.device_wifi_5g_tips, R.string.device_switch_wifi, null);
            return false;
        }
        return true;
    }

    /**
     * The field values are read first, then the helper's current LiveData value is checked again
     * because the network may have changed since it was shown. An empty password needs an extra
     * confirmation dialog; otherwise the consumer runs directly.
     */
    private void startConnectActivity() {
        String password = mDataBinding.password.getTextEx();
        String wifiName = mDataBinding.wifiName.getText().toString();

        if (!checkWifiCanUse(mWifiConnectivityHelper.bindWifiInfo().getValue())) {
            return;
        }

        Consumer<String> confirmConsumer = new Consumer<String>() {
            @Override
            public void accept(String s) {
                //去连接
                SPUtils.get().putString(wifiName, password);
                // The password is already stored under the SSID here, even when navigation is
                // skipped for a null param.
                if (param == null) {
                    return;
                }

                param.setWifiName(wifiName);
                param.setWifiPassword(password);
                ARouter.getInstance()
                        .build("/device/config_guide")
                        .withParcelable("param", param)
                        .navigation();
            }
        };

        if (TextUtils.isEmpty(password)) {
            showTipDialog(R.string.device_wifi_without_password, R.string.common_action_carry_on, confirmConsumer);
            return;
        }

        // The argument is ignored by confirmConsumer.
        confirmConsumer.accept("");
    }

    /**
     * Same dialog with the common cancel label.
     */
    private void showTipDialog(@StringRes int msgId, @StringRes int confirmId, @Nullable Consumer<String> consumer) {
        showTipDialog(msgId, confirmId, R.string.cancel, consumer);
    }

    /**
     * Replaces any open dialog with one that cannot be dismissed by back or an outside tap.
     * Confirm passes "wifi_settings" to the consumer, or opens the wireless settings when there is
     * none. Cancel leaves the screen only when no consumer was given.
     */
    private void showTipDialog(@StringRes int msgId, @StringRes int confirmId, @StringRes int cancelId, @Nullable Consumer<String> consumer) {
        dismissDialog();
        mMessageDialog = new MessageDialog.Builder()
                .setTitleText(getString(msgId))
                .setCancelText(getString(cancelId))
                .setConfirmText(getString(confirmId))
                .setCancelable(false)
                .build()
                .setConfirmClickListener(dialog -> {
                    if (consumer != null) {
                        consumer.accept("wifi_settings");
                    } else {
                        mWifiConnectivityHelper.openWirelessSettings();
                    }
                })
                .setCancelClickListener(dialog -> {
                    if (consumer == null) {
                        onBackPressed();
                    }
                })
                .show(this);
    }


    /**
     * The reference is cleared only when the dialog was showing; a dialog that is not showing
     * keeps its reference until the next replacement.
     */
    private synchronized void dismissDialog() {
        if (mMessageDialog != null && mMessageDialog.isShowing()) {
            mMessageDialog.dismiss();
            mMessageDialog = null;
        }
    }

    /**
     * Disposes every stored subscription that is still active; the list itself is not cleared.
     */
    private void dispose() {
        for (Disposable d : mDisposables) {
            if (!d.isDisposed()) {
                d.dispose();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PopStackEvent popEvent) {
        if (popEvent == null) {
            return;
        }
        // Pop state 0 closes this screen; all other states and null events are ignored.
        if (popEvent.getPopState() == 0) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Removes a pending delayed attach before teardown, then ends the permission subscriptions
        // and unregisters the Wi-Fi receiver.
        delayHandler.removeCallbacksAndMessages(null);
        dispose();
        mWifiConnectivityHelper.unregisterReceiver();
        super.onDestroy();
    }
}
