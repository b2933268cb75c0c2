/*
 * Hosts the main screen at route "/main/index", where a bottom navigation bar drives the
 * NavController of nav_host_fragment. On creation it sets up the BLE scanner and BLE manager.
 * initView makes reselecting the current destination a no-op, tracking that destination in
 * curDestinationID through a destination listener, and blocks long presses on the tabs.
 * initListener installs a global ViewState error handler that signs the account out for code 20202
 * and reports network loss through mNotNetworkState, which initViewObservable turns into a toast.
 * Two back presses within PRESS_TIMES finish every activity.
 */
package com.lanmenex.smartlife.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.utils.ToastExUtils;
import com.lanmenex.smartlife.common.widget.dialog.MessageDialog;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.repository.data.Keys;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.device.client.channel.ble.scan.BleScannerManager;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.BleManager;
import com.lanmenex.smartlife.main.databinding.MainActivityBinding;
import com.lanmenex.smartlife.sdk.exception.WCloudError;
import com.lanmenex.smartlife.sdk.listener.CommonListener;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;

import java.lang.ref.WeakReference;

@Route(path = "/main/index")
public class MainActivity extends BaseMvvmActivity<MainViewModel, MainActivityBinding> {
    /**
     * Window in milliseconds between two back presses, compared against differences of
     * System.currentTimeMillis.
     */
    private static final long PRESS_TIMES = 2000;
    /**
     * MainActivity$$ARouter$$Autowired assigns this field directly, so it must not be private.
     */
    @Autowired
    String fromType;
    private long mLastPressTimes = 0;
    private NavController navController;
    /**
     * Last destination id seen by the destination listener; it is 0 until the first change
     * arrives.
     */
    private int curDestinationID;
    /**
     * Written with postValue from the global error listener, which may run off the main thread,
     * and observed in initViewObservable. Several posts made before the main thread runs may
     * collapse into one toast.
     */
    private MutableLiveData<Integer> mNotNetworkState = new MutableLiveData<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected boolean enableToolbar() {
        return false;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        // The scanner is initialised first because BleManager takes its context from
        // BleScannerManager.
        BleScannerManager.getInstance().init(this.getApplication());
        BleManager.getInstance().init(BleScannerManager.getInstance().getContext());
        BleManager.getInstance()
                .enableLog(false)
                .setReConnectCount(3, 5000)
                .setConnectOverTime(20000)
                .setOperateTimeout(5000);
        LogUtils.e("进入首页", System.currentTimeMillis());
    }

    @Override
    public void initData() {

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void initView() {
        mRootView.setFitsSystemWindows(false);

        // This throws unless the layout contains a navigation host with id nav_host_fragment.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        //判断是否是同一目标，过滤底部导航栏重复点击
        mDataBinding.navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Reselecting the current destination's tab is consumed without calling
                // NavigationUI. This only matches when menu item ids equal destination ids.
                if (curDestinationID == item.getItemId()) {
                    return true;
                }
                return NavigationUI.onNavDestinationSelected(item, navController);
            }
        });
        // A null tint list lets the menu icons keep their own colors instead of one shared tint.
        mDataBinding.navView.setItemIconTintList(null);

        // The listener holds the bar only weakly. Once the bar has been collected, the next
        // destination change unregisters the listener.
        WeakReference<BottomNavigationView> weakReference = new WeakReference<>(mDataBinding.navView);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(@NonNull NavController navController, @NonNull NavDestination navDestination, @Nullable Bundle bundle) {
                BottomNavigationView view = weakReference.get();
                if (null == view) {
                    MainActivity.this.navController.removeOnDestinationChangedListener(this);
                    return;
                }
                // Only a change of destination id updates curDestinationID, which the item
                // listener above reads.
                if (curDestinationID == navDestination.getId()) {
                    return;
                }
                curDestinationID = navDestination.getId();

            }
        });

        /**
         * 禁止底部导航长按
         */
        View childView = mDataBinding.navView.getChildAt(0);
        if (childView != null) {

            // Returning true consumes the long click, so no default long-press action runs.
            // navigation_home and navigation_me must exist under the first child, while
            // navigation_smart may be missing.
            childView.findViewById(R.id.navigation_home).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            View view = childView.findViewById(R.id.navigation_smart);
            if (null != view) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }

            childView.findViewById(R.id.navigation_me).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.e("==========onNewIntent===========");
    }

    @Override
    public void onBackPressed() {
        long mNowTime = System.currentTimeMillis();//获取按键时间
        // The first press always shows the toast, since mLastPressTimes starts at 0. For example,
        // with mLastPressTimes at 10000, a press at 13000 (3000 > 2000) shows the toast and stores
        // 13000. A following press at 14500 (difference 1500) finishes every activity.
        if ((mNowTime - mLastPressTimes) > PRESS_TIMES) {//比较两次按键时间差
            ToastUtils.showShort(getString(R.string.press_again_exit, getString(R.string.app_name)));
            mLastPressTimes = mNowTime;
        } else {//退出程序
            ActivityUtils.finishAllActivities();
        }
    }

    @Override
    public void initListener() {
        //处理全局异常
        ViewState.setGlobalErrorListener((code, message) -> {

            LogUtils.e(code, message);
            // The listener returns true for code 20202 and for NETWORK_UNAVAILABLE, and false for
            // every other code.
            if (code == 20202) {
                // Once the listener is cleared, later errors, including further 20202 codes, no
                // longer reach it.
                ViewState.setGlobalErrorListener(null);
                //异地登录
                ControlDelegateService.getInstance().unInitialize();
                // The unbind result gates nothing below. A failure is only logged, and TOPIC_ID
                // and AUTH_ID are removed either way.
                SmartLifeApplication.getMainApplication().unbindAccount(new CommonListener() {
                    @Override
                    public void onFailure(WCloudError wCloudError) {
                        LogUtils.e(wCloudError);
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
                SPUtils.get().remove(Keys.TOPIC_ID);
                SPUtils.get().remove(Keys.AUTH_ID);

                try {
                    // The dialog is built without a cancel button and as non-cancelable, so its
                    // confirm button leads to "/login/login". If the top activity is not an
                    // AppCompatActivity or showing fails, the catch navigates to login directly.
                    new MessageDialog.Builder()
                            .setTitleText(SmartLifeApplication.getMainApplication().getString(R.string.login_conflict))  //异地登录
                            .setHideCancelBtn(true)
                            .setCancelable(false)
                            .build()
                            .setConfirmClickListener(dialog -> {
                                ARouter.getInstance().build("/login/login").navigation();
                            })
                            .show((AppCompatActivity) (ActivityUtils.getTopActivity()));
                } catch (Exception exception) {
                    ARouter.getInstance().build("/login/login").navigation();
                }

            } else if (code == WCloudHTTPError.ErrorType.NETWORK_UNAVAILABLE.getErrorCode()) {
                mNotNetworkState.postValue(code);
                return true;
            }
            return code == 20202;
        });
    }

    @Override
    protected void initViewObservable() {

        // The posted code is ignored; every delivered value shows the same network toast.
        mNotNetworkState.observe(this, integer -> {
            ToastExUtils.showCustomToast(ToastExUtils.TYPE_NETWORK, R.string.common_not_network_toast_text);
        });
    }


    private Fragment getCurFragment() {
        // Returns null before initView has set navController. Otherwise it returns the primary
        // navigation fragment of the MainTabFragmentNavigator registered with the controller.
        if (null == navController) {
            return null;
        }
        return navController
                .getNavigatorProvider()
                .getNavigator(MainTabFragmentNavigator.class)
                .getPrimaryNavigationFragment();

    }
}
