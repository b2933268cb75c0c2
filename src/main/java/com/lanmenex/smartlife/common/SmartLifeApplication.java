/*
 * Sets up app-wide services as the process starts. attachBaseContext installs multidex, stores the
 * singleton and prepares routing, preferences and Gson before onCreate runs. onCreate then loads
 * native library support, starts crash reporting and configures the cloud session SDK, and only in
 * the process named after the package does it register push and create the notification channel.
 * The server location saved under Keys.SERVER_LOCATION drives both the credentials in initApiSDK
 * and the media server chosen in initWorthCloudSDK. initWorthCloudSDK reads argSessionManager and
 * APP_ID, so it depends on initApiSDK having run.
 */
package com.lanmenex.smartlife.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.MetaDataUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.facebook.soloader.SoLoader;
import com.google.gson.GsonBuilder;
import com.tencent.bugly.crashreport.CrashReport;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.listener.OperateListener;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.data.repository.data.Keys;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.device.client.channel.ble.smartble.BleManager;
import com.lanmenex.smartlife.sdk.ArgApplication;
import com.lanmenex.smartlife.sdk.WCloudSessionManager;
import com.lanmenex.smartlife.sdk.WCloudSystemSettings;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.push.entity.ArgCloudPushOption;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 主项目application
 */

public class SmartLifeApplication extends ArgApplication {

    public static final String CHANNEL_ID = "lanmenex_smartworth";
    /**
     * Set in attachBaseContext, so getAppContext and getMainApplication return null only when
     * called before the application is attached.
     */
    private static SmartLifeApplication mInstance;
    /**
     * Assigned in initApiSDK; initWorthCloudSDK reads its system settings for the access and
     * secret keys.
     */
    public WCloudSessionManager argSessionManager;
    /**
     * Taken from the server location in initApiSDK and passed on as the app id for the control
     * service.
     */
    public String APP_ID;
    /**
     * Chosen again from the stored server location on every initWorthCloudSDK call.
     */
    public MediaControl.Server mServer;

    public static Context getAppContext() {
        return mInstance;
    }

    public static SmartLifeApplication getMainApplication() {
        return mInstance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, so classes in secondary dex files
        // can load before ARouter and the other libraries below are used.
        MultiDex.install(SmartLifeApplication.this);
        mInstance = this;
        ARouter.init(this);
        // Preferences are ready before onCreate because initApiSDK and getServerLocation read
        // them.
        SPUtils.get().init(this);
        GsonUtils.setGsonDelegate(new GsonBuilder().create());


    }

    @Override
    public void onCreate() {
        super.onCreate();
        SoLoader.init(this, false);
        initBugly();
        // BuildConfig.DEBUG is false in this build, so LogUtils output is switched off.
        LogUtils.getConfig().setGlobalTag("WCloud").setLogSwitch(BuildConfig.DEBUG);
        initApiSDK();
        // Push registration and channel creation run only when the current process name equals the
        // package name, so other processes of the app skip them.
        if (getApplicationContext().getPackageName().equals(ProcessUtils.getCurrentProcessName())) {
            initAliPushSDK();
        }
    }

    /**
     * 初始化SDK
     */
    public void initApiSDK() {
        //初始化SDK
        argSessionManager = WCloudSessionManager.sharedInstance().init(this);
        WCloudSystemSettings systemSettings = new WCloudSystemSettings();
        WCloudSystemSettings.ServiceLocation serviceLocation = getServerLocation();
        APP_ID = serviceLocation.getAppId();
        systemSettings.serviceLocation = serviceLocation;
        systemSettings.appId = serviceLocation.getAppId();
        systemSettings.appKey = serviceLocation.getAppKey();
        systemSettings.appSecret = serviceLocation.getAppSecret();

        systemSettings.pushAppKey = "YOUR_PUSH_APP_KEY";
        systemSettings.pushAppSecret = "YOUR_PUSH_APP_SECRET";

        systemSettings.defaultNetworkTimeout = 10;
        // For one fixed package name, the SDK language is pinned to CN. Every other package uses
        // the language mode currently selected through AppLanguageUtils.
        systemSettings.languageType =
                TextUtils.equals(getApplicationContext().getPackageName(), "com.airmate.app.smart")
                        ? WCloudSystemSettings.ArgLanguageType.ArgLanguageType_CN :
                AppLanguageUtils.getCurrentLangMode().getLanguageType();
        systemSettings.isAutoRefreshToken = false;
        systemSettings.context = this;

        argSessionManager.configSystemSetting(systemSettings);//设置系统参数
        // The stored authorization is applied again on every start.
        argSessionManager.configAuthorization(AppDataRepository.getLoggedInAuthorization());//设置鉴权
    }

    /**
     * 根据保存的服务器编号取得对应的服务位置，未保存时为 AIRMATE
     *
     * @return 对应的服务位置
     */
    public WCloudSystemSettings.ServiceLocation getServerLocation() {

        // An absent key and a stored 0 both read as 0, so each gives AIRMATE without calling
        // getByValue. Any nonzero value is looked up through getByValue.
        int serverLocation = SPUtils.get().getInt(Keys.SERVER_LOCATION, 0);
        LogUtils.e("server", serverLocation + "");

        return serverLocation == 0 ?
                WCloudSystemSettings.ServiceLocation.AIRMATE :
                WCloudSystemSettings.ServiceLocation.getByValue(serverLocation);
    }

    private void initAliPushSDK() {
        //初始化ArgCloudPushOption对象
        ArgCloudPushOption pushOption = new ArgCloudPushOption();

        pushOption.setXiaomiId("YOUR_XIAOMI_APP_ID");
        pushOption.setXiaomiKey("YOUR_XIAOMI_APP_KEY");
        pushOption.setOppo_appKey("YOUR_OPPO_APP_KEY");
        pushOption.setOppo_appSecret("YOUR_OPPO_APP_SECRET");
        pushOption.setMeizu_appId("YOUR_MEIZU_APP_ID");
        pushOption.setMeizu_appKey("YOUR_MEIZU_APP_KEY");

        // Registration exceptions are logged and not rethrown, so the notification channel below
        // is still created.
        try {
            LogUtils.d("initAliPushSDK");
            registerPushService(pushOption, new WCloudHttpCallback<String>() {
                @Override
                public void argHttpSuccessCallback(String response) {
                    LogUtils.d("push register", "success");
                }

                @Override
                public void argHttpFailureCallback(WCloudHTTPError error) {
                    LogUtils.d("push register", "fail");
                }
            });
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }

        // Notification channels exist only from API 26 (O); on older versions this block is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            //设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // The first value is the delay before vibrating, and the values that follow alternate
            // between on and off durations in milliseconds.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            mNotificationManager.createNotificationChannel(mChannel);
        }

    }


    /**
     * Picks the media server for the stored location and initializes ControlDelegateService with
     * the app id, user id, topic, and the app key and secret from the session settings. CN and any
     * location not listed below map to DEFAULT, and both test locations map to DEBUG. Success is
     * passed on to the listener.
     */
    public void initWorthCloudSDK(final OperateListener listener) {
        WCloudSystemSettings.ServiceLocation serviceLocation = getServerLocation();
        if (serviceLocation == WCloudSystemSettings.ServiceLocation.CN) {
            mServer = MediaControl.Server.DEFAULT;
        } else if (serviceLocation == WCloudSystemSettings.ServiceLocation.CN_TEST || serviceLocation == WCloudSystemSettings.ServiceLocation.AIRMATE_TEST) {
            mServer = MediaControl.Server.DEBUG;
        } else if (serviceLocation == WCloudSystemSettings.ServiceLocation.US) {
            mServer = MediaControl.Server.FG;
        } else if (serviceLocation == WCloudSystemSettings.ServiceLocation.INDIA) {
            mServer = MediaControl.Server.INDIA;
        } else if (serviceLocation == WCloudSystemSettings.ServiceLocation.EU) {
            mServer = MediaControl.Server.EUROPE;
        } else {
            mServer = MediaControl.Server.DEFAULT;
        }
        final String userId = AppDataRepository.getTopicId();
        // For example, user id 42 gives the topic "app/42"; a null id gives "app/null".
        String topicId = "app/" + userId;
        LogUtils.d("userId", userId);
        ControlDelegateService.NotifyOptions notifyOptions = new ControlDelegateService.NotifyOptions.Builder()
                .setAppId(APP_ID)
                .setUserId(userId)
                .setServer(mServer)
                .setTopicId(topicId)
                .setAccessKey(argSessionManager.getSystemSettings().appKey)
                .setSecretKey(argSessionManager.getSystemSettings().appSecret)
                .setShowLog(false)
                .build();
        ControlDelegateService.getInstance().init(this, notifyOptions, new OperateListener() {
            @Override
            public void success() {
                LogUtils.d("worthsdk init success userId", userId);
                // The listener is optional; with null, the callbacks only log.
                if (listener != null) {
                    listener.success();
                }
            }

            @Override
            public void fail(long errorCode) {
                // Each failure starts a new attempt 5 s later and also reports to the listener, so
                // the listener may get several fail calls before one success.
                ThreadUtils.runOnUiThreadDelayed(() -> initWorthCloudSDK(listener), 5000);
                LogUtils.e("worthsdk init fail errorCode: " + errorCode);
                if (listener != null) {
                    listener.fail(errorCode);
                }
            }
        });
    }

    /**
     * Android calls onTerminate only in emulated process environments, so on real devices this BLE
     * and control-service cleanup does not run when the process is killed.
     */
    @Override
    public void onTerminate() {
        BleManager.getInstance().disconnectAllDevice();
        ControlDelegateService.getInstance().unInitialize();
        super.onTerminate();
    }

    /**
     * 初始化Bugly，key 取自 meta-data 中的 bugly_key
     */
    private void initBugly() {
        // 获取当前包名
        String packageName = getPackageName();
        // 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        // Uploads are enabled when the process name equals the package name, and also when the
        // name could not be read.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));

        String buglyKey = MetaDataUtils.getMetaDataInApp("bugly_key");
        LogUtils.d("buglyKey", buglyKey);
        // 初始化Bugly
        CrashReport.initCrashReport(this, buglyKey, BuildConfig.DEBUG, strategy);
    }

    /**
     * 获取进程名称
     *
     * @param pid 进程id
     * @return 进程名称
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        String processName = null;
        try {
            // cmdline holds the process arguments separated by NUL characters. String.trim strips
            // every character at or below U+0020, so trailing NULs after the name are dropped.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String line = reader.readLine();
            processName = line;
            if (!TextUtils.isEmpty(line)) {
                processName = line.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            processName = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.e("内存不足");
    }
}
