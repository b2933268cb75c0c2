/*
 * Resolves a React Native panel bundle for a product and opens it through the ARouter route
 * "/hybrid/rn". Each request runs an RxJava pipeline: the config saved in SPUtils, then the list
 * in assets "included/modules.json" and a copy-and-unzip from assets, then a server version check,
 * then an okdownload download and unzip. The bundle lands in the app's files directory and the
 * result is saved back to SPUtils. Progress, loading, error and success states go to the
 * mOpenResult LiveData, and download percentages also go to an optional listener. mOpenDeviceId
 * picks which device may actually navigate, mExecuteTasks guards against duplicate pipelines per
 * product key, and mDisposables holds subscriptions that onDestroy disposes once nothing is in
 * flight.
 */
package com.lanmenex.smartlife.common.react;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.lanmenex.smartlife.common.utils.AppLanguageUtils;
import com.lanmenex.smartlife.common.utils.ResUtil;
import com.lanmenex.smartlife.data.ViewState;
import com.lanmenex.smartlife.data.repository.data.SPUtils;
import com.lanmenex.smartlife.sdk.network.WCloudHTTPError;
import com.lanmenex.smartlife.sdk.network.callback.WCloudHttpCallback;
import com.lanmenex.smartlife.sdk.product.WCloudProductManager;
import com.lanmenex.smartlife.sdk.product.entity.WCloudDevicePanelInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Each with() call builds a new instance. When an owner is given, the instance observes that
 * owner's lifecycle, so onPause and onDestroy run automatically.
 */
public class ReactNativeManager implements LifecycleObserver {
    static final String TAG = ReactNativeManager.class.getSimpleName();
    private static final String SP_NAME = "rn_config";
    /**
     * Subfolder of Context.getFilesDir(). Downloaded or copied zips are written here and unzipped
     * into sibling folders.
     */
    private static final String RN_FOLDER_NAME = "rn_files";

    /**
     * Used to open assets and to locate the internal files directory.
     */
    Context mContext;
    /**
     * Every pipeline subscription is added here. The list is only disposed when onDestroy finds
     * mExecuteTasks empty, and disposed entries are never removed.
     */
    private List<Disposable> mDisposables = new ArrayList<>();
    /**
     * Device whose panel the user asked to open. openReactActivity navigates only for an emitted
     * package with this deviceId and then clears it, so later emissions or background pipelines do
     * not open a second screen.
     */
    String mOpenDeviceId;
    /**
     * Carries loading, progress, error and success states to the screen that called
     * bindOpenResult.
     */
    MutableLiveData<ViewState<Boolean>> mOpenResult = new MutableLiveData<>();
    /**
     * Download tasks by product key. An entry is removed in doOnNext once a package arrives with
     * downloadComplete set.
     */
    private ArrayMap<String, DownloadTask> mDownloadTasks = new ArrayMap<>();
    /**
     * Keys of pipelines still in flight. A key is added before its pipeline starts and removed
     * only on a downloadComplete emission, and open() skips a product whose key is still here.
     */
    private LinkedList<String> mExecuteTasks = new LinkedList<>();
    private WCloudProductManager mProductManager = new WCloudProductManager();
    private DownloadProgressListener mDownloadProgressListener;

    public interface DownloadProgressListener {
        void progress(int progress);
    }

    /**
     * Delivers download percentages to the listener on the main looper. Message what 0 carries the
     * percent in arg1, as built in downloadAndUnzip's progress callback.
     */
    Handler mProgressHandler = new Handler(Looper.getMainLooper(), msg ->{
        // Other message codes are consumed (the callback returns true) without any action.
        if(msg.what == 0) {
            if(mDownloadProgressListener != null) {
                LogUtils.dTag(TAG, "*********************", msg.what, msg.arg1);
                mDownloadProgressListener.progress(msg.arg1);
            }
        }
        return true;
    });

    /**
     * With a null owner nothing observes a lifecycle, so cleanup then depends on the doOnComplete
     * hooks in execute and executeLocal.
     */
    private ReactNativeManager(LifecycleOwner owner, Context context) {
        if(owner != null) {
            owner.getLifecycle().addObserver(this);
        }
        SPUtils.get();
        mContext = context;
    }

    /**
     * No lifecycle owner: onPause never runs automatically, and onDestroy runs only from a
     * pipeline's completion or an explicit call.
     */
    public static ReactNativeManager with(Context context) {
        return new ReactNativeManager(null, context);
    }

    public static ReactNativeManager with(LifecycleOwner owner, Context context) {
        return new ReactNativeManager(owner, context);
    }

    /**
     * 绑定打开结果
     */
    public MutableLiveData<ViewState<Boolean>> bindOpenResult() {
        return mOpenResult;
    }

    /**
     * 静默下载
     */
    public void silentDownload(PackageInfo...ps) {
        // mOpenDeviceId is not set and mExecuteTasks is not checked, so these pipelines mainly
        // refresh cached bundles. They navigate only if an earlier open left mOpenDeviceId equal
        // to one of their device ids.
        executeList(ps);
    }


    public void setDownloadProgressListener(DownloadProgressListener listener) {
        mDownloadProgressListener = listener;
    }

    /**
     * Walks the array on an io thread and starts each package's own execute pipeline from the main
     * thread, so several products can resolve at once.
     */
    private void executeList(PackageInfo... ps) {
        // Exceptions thrown while assembling the chain, such as a null array, are printed rather
        // than propagated.
        try {
            Disposable disposable = Observable.fromArray(ps)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .forEach(info -> {
                        LogUtils.aTag(TAG, "准备检查下载::" + info.toString());
                        mDisposables.add(execute(info).subscribe());
                    });
            mDisposables.add(disposable);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order is fixed: saved config, asset list check, asset copy, server check, download. Each
     * step takes its input from the previous one, and an emitted cached bundle can pass through
     * early before a newer one arrives. Errors become a plain emission of the original argument.
     * doOnComplete calls onDestroy, which disposes only if no other key remains in flight.
     */
    private synchronized Observable<PackageInfo> execute(PackageInfo info) {
        String key = getKey(info);
        // The key is registered before subscription so a second open() for the same product
        // returns early, even while the pipeline has not yet emitted anything.
        mExecuteTasks.add(key);
        return Observable.just(info)
                .map(readLocateConfig())
                .flatMap(readLocalAssertConfig())
                .flatMap(copyAndUnzip())
                .flatMap(readServiceConfig())
                .flatMap(downloadAndUnzip())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .doOnError(throwable -> {
                    // Only the pipeline for the device being opened reports the error.
                    // onErrorReturn then still emits the original info, and openReactActivity
                    // posts its own error when that info has no bundle.
                    if (TextUtils.equals(info.deviceId, mOpenDeviceId)) {
                        mOpenResult.postValue(ViewState.ofError(-1, throwable.getMessage()));
                    }
                })
                .onErrorReturn(e -> info)
                .doOnNext(packageInfo -> {
                    LogUtils.d(packageInfo.toString());
                    String tag = getKey(packageInfo);
                    // Interim emissions of a cached bundle arrive with downloadComplete false.
                    // They open the panel immediately but keep the key until the newer version has
                    // been fetched. Example: cached 1.0.2 and server 1.0.3 gives one false
                    // emission (opens 1.0.2), then a true one that saves 1.0.3 and releases the
                    // key.
                    if (packageInfo.downloadComplete) {
                        mExecuteTasks.remove(tag);
                        mDownloadTasks.remove(tag);
                    }
                    // Posted before the open, so the opened panel's own result (an error when it
                    // has no bundle) is the one the screen sees.
                    mOpenResult.postValue(ViewState.ofSuccess(true));
                    LogUtils.dTag(TAG, "openReactActivity :: " + tag);
                    // Navigates only when this package's deviceId equals mOpenDeviceId. After the
                    // first match that field is null, so the later emission for the same device
                    // only finishes caching.
                    openReactActivity(packageInfo);
                })
                .doOnComplete(this::onDestroy);
    }

    /**
     * Same as execute but limited to the saved config and the assets. It makes no server call and
     * no download, and it posts no success before opening. observeOn here does not delay errors
     * behind queued items.
     */
    private synchronized Observable<PackageInfo> executeLocal(PackageInfo info) {
        mExecuteTasks.add(getKey(info));
        return Observable.just(info)
                .map(readLocateConfig())
                .flatMap(readLocalAssertConfig())
                .flatMap(copyAndUnzip())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    if (TextUtils.equals(info.deviceId, mOpenDeviceId)) {
                        mOpenResult.postValue(ViewState.ofError(-1, throwable.getMessage()));
                    }
                })
                .onErrorReturn(e -> info)
                .doOnNext(packageInfo -> {
                    String tag = getKey(packageInfo);
                    if (packageInfo.downloadComplete) {
                        mExecuteTasks.remove(tag);
                        mDownloadTasks.remove(tag);
                    }
                    LogUtils.dTag(TAG, "openReactActivity :: " + tag);
                    openReactActivity(packageInfo);
                })
                .doOnComplete(this::onDestroy);
    }

    /**
     * Non-debug open. It checks the input, records the target device, posts loading and starts the
     * full pipeline.
     */
    public void open(PackageInfo info) {

        if (info == null || TextUtils.isEmpty(info.productId)) {
            mOpenResult.postValue(ViewState.ofError(-1, "device info error"));
            return;
        }

        mOpenDeviceId = info.deviceId;

        // mOpenDeviceId is already updated here, so a running pipeline for this product opens the
        // panel. It does so only if that pipeline's own package carries the same deviceId, because
        // openReactActivity compares against the emitted info.
        if (mExecuteTasks.contains(getKey(info))) return;

        mOpenResult.postValue(ViewState.ofLoading());
        mDisposables.add(execute(info).subscribe());

    }

    /**
     * In debug mode no package is resolved. It opens the fixed module "MyReactNativeApp" with
     * bundle file "index.android.bundle" and useDebug true, so the panel presumably runs from a
     * development bundle.
     */
    public void openLocal(PackageInfo info, boolean isDebug) {
        if (isDebug) {
            Bundle jsProps = new Bundle();
            jsProps.putString("deviceId", info.deviceId);
            jsProps.putString("productKey", info.productId);
            jsProps.putBoolean("virtual", info.virtual);
            Locale locale = AppLanguageUtils.getCurrentLangMode().getLocale();
            // Traditional Chinese as judged by ResUtil.equalsLocale becomes "zh-TW". Every other
            // locale passes its bare language code, unlike the mapping in openReactActivity.
            if (ResUtil.equalsLocale(locale, Locale.TRADITIONAL_CHINESE)) {
                jsProps.putString("lang", "zh-TW");
            }else {
                jsProps.putString("lang", locale.getLanguage());
            }
            ARouter.getInstance().build("/hybrid/rn")
                    .withString("moduleName", "MyReactNativeApp")
                    .withString("jsBundleFile", "index.android.bundle")
                    .withBundle("jsProperties", jsProps)
                    .withBoolean("useDebug", true)
                    .navigation();
            return;
        }

        // This check only guards the non-debug path; the debug branch above reads info directly.
        if (info == null || TextUtils.isEmpty(info.productId)) {
            mOpenResult.postValue(ViewState.ofError(-1, "device info error"));
            return;
        }

        mOpenDeviceId = info.deviceId;

        if (mExecuteTasks.contains(getKey(info))) return;

        // Unlike open(), no loading state is posted first.
        mDisposables.add(executeLocal(info).subscribe());
    }

    /**
     * Same debug branch as openLocal; otherwise it delegates to open(info), which runs the full
     * pipeline including server check and download.
     */
    public void open(PackageInfo info, boolean isDebug) {
        if (isDebug) {
            Bundle jsProps = new Bundle();
            jsProps.putString("deviceId", info.deviceId);
            jsProps.putString("productKey", info.productId);
            jsProps.putBoolean("virtual", info.virtual);
            Locale locale = AppLanguageUtils.getCurrentLangMode().getLocale();
            if (ResUtil.equalsLocale(locale, Locale.TRADITIONAL_CHINESE)) {
                jsProps.putString("lang", "zh-TW");
            }else {
                jsProps.putString("lang", locale.getLanguage());
            }
            ARouter.getInstance().build("/hybrid/rn")
                    .withString("moduleName", "MyReactNativeApp")
                    .withString("jsBundleFile", "index.android.bundle")
                    .withBundle("jsProperties", jsProps)
                    .withBoolean("useDebug", true)
                    .navigation();
            return;
        }
        open(info);
    }

    /**
     * Synchronized because emissions from several pipelines can reach it, and the read-then-clear
     * of mOpenDeviceId must not interleave.
     */
    private synchronized void openReactActivity(PackageInfo info) {

        if (info == null) return;

        LogUtils.dTag(TAG, info.toString());

        if (TextUtils.equals(mOpenDeviceId, info.deviceId)) {

            // Cleared before the bundle check, so a failed open also stops later emissions of this
            // device from navigating.
            mOpenDeviceId = null;

            if (TextUtils.isEmpty(info.jsBundlePath) || TextUtils.isEmpty(info.moduleName)) {
                // Posted with an empty message when the pipeline ended without an unzipped bundle
                // or a module name from module.json.
                mOpenResult.postValue(ViewState.ofError(-1, ""));
                return;
            }

            mOpenResult.postValue(ViewState.ofSuccess(true));

            Bundle jsProps = new Bundle();
            jsProps.putString("deviceId", info.deviceId);
            jsProps.putString("productKey", info.productId);
            jsProps.putBoolean("virtual", info.virtual);
            Locale locale = AppLanguageUtils.getCurrentLangMode().getLocale();
            // Maps the app locale to the panel's language tag, defaulting to "en". Examples: zh_CN
            // gives "zh", zh_TW or zh_HK give "zh-TW", fr_CA gives "fr", en_US gives "en" via
            // Locale.UK's language, and ja falls back to "en".
            String lang = "en";
            if (TextUtils.equals(locale.getLanguage(), Locale.SIMPLIFIED_CHINESE.getLanguage())) {
                if (TextUtils.equals(locale.getCountry(), Locale.SIMPLIFIED_CHINESE.getCountry())) {
                    lang = Locale.SIMPLIFIED_CHINESE.getLanguage();
                } else {
                    lang = Locale.TRADITIONAL_CHINESE.getLanguage() + "-" + Locale.TRADITIONAL_CHINESE.getCountry();
                }
            } else if (TextUtils.equals(locale.getLanguage(), Locale.FRANCE.getLanguage())) {
                lang = Locale.FRANCE.getLanguage();
            } else if (TextUtils.equals(locale.getLanguage(), Locale.GERMANY.getLanguage())) {
                lang = Locale.GERMANY.getLanguage();
            } else if (TextUtils.equals(locale.getLanguage(), Locale.ITALY.getLanguage())) {
                lang = Locale.ITALY.getLanguage();
            } else if (TextUtils.equals(locale.getLanguage(), Locale.UK.getLanguage())) {
                lang = Locale.UK.getLanguage();
            } else if (TextUtils.equals(locale.getLanguage(), new Locale("es").getLanguage())) {
                lang = "es";
            }

            LogUtils.d("current lang", lang);

            jsProps.putString("lang", lang);

            // Passes the module name and bundle path from the resolved package, with no useDebug
            // flag.
            ARouter.getInstance().build("/hybrid/rn")
                    .withString("moduleName", info.moduleName)
                    .withString("jsBundleFile", info.jsBundlePath)
                    .withBundle("jsProperties", jsProps)
                    .navigation();

        }
    }

    /**
     * Static lookup of the saved config for a product, used without any pipeline. The saved JSON's
     * deviceId comes from the device that last saved it, not from this argument. A missing or
     * unparsable entry yields a fresh PackageInfo holding just the two ids.
     */
    public static Observable<PackageInfo> getPluginInfo(String productId, String deviceId) {
        return Observable.just(new PackageInfo(productId, deviceId)).map(packageInfo -> {
                    String bundleInfo = SPUtils.get()
                            .getString(getKey(packageInfo), null);
                    if (bundleInfo == null) return packageInfo;
                    try {
                        return GsonUtils.fromJson(bundleInfo, PackageInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return packageInfo;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts from the saved config only when it names both a bundle path and a module. Identity
     * fields are then taken from the caller, because one saved entry per product serves every
     * device of that product. A malformed saved string is not caught here and ends in execute's
     * error handling.
     */
    private Function<PackageInfo, PackageInfo> readLocateConfig() {
        return info -> {
            String bundleInfo = SPUtils.get()
                    .getString(getKey(info), null);
            if (bundleInfo == null) return info;
            LogUtils.e("本地保存的配置", bundleInfo);
            PackageInfo localInfo = GsonUtils.fromJson(bundleInfo, PackageInfo.class);
            if (TextUtils.isEmpty(localInfo.jsBundlePath)
                    || TextUtils.isEmpty(localInfo.moduleName)) return info;
            localInfo.productId = info.productId;
            localInfo.deviceId = info.deviceId;
            localInfo.virtual = info.virtual;
            return localInfo;
        };
    }

    /**
     * Emits exactly one pair: the package plus an asset path to install, or null when nothing
     * needs copying. A missing or unreadable asset list yields the null case rather than an error.
     */
    private Function<PackageInfo, ObservableSource<Pair<PackageInfo, String>>> readLocalAssertConfig() {
        return info -> Observable.create(new ObservableOnSubscribe<Pair<PackageInfo, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Pair<PackageInfo, String>> emitter) throws Exception {

                try (InputStream inputStream = mContext.getAssets()
                        .open("included/modules.json")) {

                    List<WCloudDevicePanelInfo> productPanelVersions = GsonUtils
                            .fromJson(new InputStreamReader(inputStream),
                                    new TypeToken<List<WCloudDevicePanelInfo>>() {
                                    }.getType());

                    // the last bundled entry matching the product wins
                    WCloudDevicePanelInfo latest = null;
                    for (WCloudDevicePanelInfo productPanelVersion : productPanelVersions) {
                        if (info.productId.equals(productPanelVersion.getProductKey())) {
                            latest = productPanelVersion;
                        }
                    }

                    if (latest == null) {
                        emitter.onNext(Pair.create(info, null));
                        emitter.onComplete();
                    } else {
                        // Set whenever the product is listed in the assets, even without an
                        // upgrade. readServiceConfig then skips the server for a package that
                        // already has a bundle.
                        info.isLocalBundle = true;
                        // Example: cached version "1.0.2" with asset entry "1.0.3" upgrades and
                        // adopts "1.0.3". Equal versions with a bundle path emit null, and the
                        // entry's file URL is used as an asset path in copyAndUnzip.
                        boolean upgrade = TextUtils.isEmpty(info.jsBundlePath)
                                || !TextUtils.equals(latest.getVersion(), info.version);
                        if (upgrade) {
                            LogUtils.dTag(TAG, "有新版本啦", latest.getFileUrl());
                            info.version = latest.getVersion();
                            emitter.onNext(Pair.create(info, latest.getFileUrl()));
                        } else {
                            LogUtils.dTag(TAG, "没有版本可以更新");
                            emitter.onNext(Pair.create(info, null));
                        }
                        emitter.onComplete();
                    }
                } catch (IOException e) {
                    emitter.onNext(Pair.create(info, null));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * Installs a panel zip from the assets when readLocalAssertConfig supplied a path. The copy
     * goes to rn_files/p_<productId>.zip and is unzipped into a version-specific folder. Bundle
     * path, module name and plugin version are read from the unzipped files and saved to SPUtils.
     */
    private Function<Pair<PackageInfo, String>, ObservableSource<PackageInfo>> copyAndUnzip() {
        return pair -> Observable.create(new ObservableOnSubscribe<PackageInfo>() {
            @Override
            public void subscribe(ObservableEmitter<PackageInfo> emitter) throws Exception {
                // An existing bundle is emitted first. With no pending asset it is final
                // (downloadComplete true); otherwise it is an interim emission, and copying
                // follows with a second, final emission.
                if (!TextUtils.isEmpty(pair.first.jsBundlePath)) {
                    pair.first.downloadComplete = TextUtils.isEmpty(pair.second);
                    emitter.onNext(pair.first);
                    if(pair.first.downloadComplete) {
                        emitter.onComplete();
                        return;
                    }
                }
                String filePath = pair.second;
                // No bundle and no asset path: the package passes on unchanged so the server check
                // can try.
                if (TextUtils.isEmpty(filePath)) {
                    emitter.onNext(pair.first);
                    emitter.onComplete();
                    return;
                }
                String key = getKey(pair.first);
                String fileName = key + ".zip";
                LogUtils.aTag(TAG, "target fileName :: " + fileName);
                File rnFolder = new File(mContext.getFilesDir(), RN_FOLDER_NAME);
                FileUtils.createOrExistsDir(rnFolder);
                File destFile = new File(rnFolder, fileName);
                InputStream assetsInputFile = mContext.getAssets()
                        .open(filePath);
                // The asset stream's available() serves as the total length for progress. Example:
                // total 200000 and progress 0.25 reports 50000 of 200000, only for the device
                // being opened.
                long totalLength = assetsInputFile.available();
                boolean copied = FileIOUtils.writeFileFromIS(destFile, assetsInputFile, new FileIOUtils.OnProgressUpdateListener() {
                    @Override
                    public void onProgressUpdate(double progress) {
                        if (TextUtils.equals(pair.first.deviceId, mOpenDeviceId)) {
                            mOpenResult.postValue(ViewState.ofProgress(totalLength, (long) (progress * totalLength)));
                        }
                    }
                });
                if(copied) {
                    try {
                        // Folder name is the product key, an underscore and the MD5 hex of the
                        // version, so each version unzips to its own directory beside the zip.
                        String updateFileName = getKey(pair.first) + "_" + EncryptUtils
                                .encryptMD5ToString(pair.first.version);
                        File unzipFile = new File(destFile.getParent(), updateFileName);
                        LogUtils.dTag(TAG, "解压到::" + unzipFile.getPath());

                        ZipUtils.unzipFile(destFile, unzipFile);
                        LogUtils.dTag(TAG, "解压到::" + unzipFile.getPath() + ", 完成");
                        // If the folder, bundle or module.json is missing, the corresponding
                        // fields keep whatever values the package already had.
                        if (unzipFile.exists() && unzipFile.isDirectory()) {
                            File jsBundle = new File(unzipFile, "index.android.bundle");
                            if (jsBundle.exists() && jsBundle.isFile()) {
                                pair.first.jsBundlePath = jsBundle.getPath();
                                LogUtils.dTag(TAG, "找到 jsBundle::" + pair.first.jsBundlePath);
                            }
                            File moduleFile = new File(unzipFile, "module.json");
                            if (moduleFile.exists() && moduleFile.isFile()) {
                                String jsonString = ConvertUtils.inputStream2String(new FileInputStream(moduleFile), "utf-8");
                                pair.first.moduleName = JsonUtils.getString(jsonString, "name");
                                pair.first.pluginVersion = JsonUtils.getString(jsonString, "version");
                            }

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.eTag(TAG, e.getMessage());
                        emitter.onError(e);
                        return;
                    } finally {
                        // The copied zip is removed whether unzipping succeeded or threw.
                        FileUtils.delete(destFile);
                    }


                    LogUtils.dTag(TAG, "taskEnd:: path ");
                    // Only ids, bundle path, module, version and plugin version are meaningful in
                    // the saved entry. virtual is restored from the caller in readLocateConfig.
                    PackageInfo temp = new PackageInfo(pair.first.productId, pair.first.deviceId);
                    temp.jsBundlePath = pair.first.jsBundlePath;
                    temp.moduleName = pair.first.moduleName;
                    temp.version = pair.first.version;
                    temp.pluginVersion = pair.first.pluginVersion;
                    SPUtils.get()
                            .putString(key, GsonUtils.toJson(temp));

                    // Final emission; isLocalBundle makes readServiceConfig stop without
                    // contacting the server.
                    pair.first.downloadComplete = true;
                    pair.first.isLocalBundle = true;
                    emitter.onNext(pair.first);
                    emitter.onComplete();
                } else {
                    try {
                        // The copy reported failure, so the pipeline errors and execute's error
                        // handlers take over.
                        emitter.onError(new IllegalArgumentException("copy failed!"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Decides whether the server has a newer panel. With no bundle it posts loading and always
     * asks the server. With a bundle it emits that bundle first, stopping there if it came from
     * the assets; otherwise it still asks the server and emits a second pair.
     */
    private Function<PackageInfo, ObservableSource<Pair<PackageInfo, String>>> readServiceConfig() {
        return info -> Observable.create(emitter -> {
            if (TextUtils.isEmpty(info.jsBundlePath)
                    || TextUtils.isEmpty(info.moduleName)) {
                mOpenResult.postValue(ViewState.ofLoading());
            } else {
                emitter.onNext(Pair.create(info, null));
                if(info.isLocalBundle) {
                    emitter.onComplete();
                    return;
                }
            }
            // The emitter stays open until this asynchronous callback fires, and each callback
            // path completes it.
            mProductManager.fetchProductUIVersion(info.productId, new WCloudHttpCallback<WCloudDevicePanelInfo>() {
                @Override
                public void argHttpSuccessCallback(WCloudDevicePanelInfo result) {
                    if(result == null) {
                        LogUtils.dTag(TAG, "服务器没有版本可以更新");
                        emitter.onNext(Pair.create(info, null));
                        emitter.onComplete();
                        return;
                    }
                    // A download URL is passed on only when an upgrade is needed and getMobileOS()
                    // equals "1"; otherwise the pair carries null.
                    boolean upgrade = TextUtils.isEmpty(info.jsBundlePath)
                            || !TextUtils.equals(result.getVersion(), info.version);
                    if(upgrade && TextUtils.equals(result.getMobileOS(), "1")) {
                        LogUtils.dTag(TAG, "服务器有新版本啦", result.getFileUrl());
                        info.version = result.getVersion();
                        emitter.onNext(Pair.create(info, result.getFileUrl()));
                    }else {
                        LogUtils.dTag(TAG, "服务器没有版本可以更新");
                        emitter.onNext(Pair.create(info, null));
                    }
                    emitter.onComplete();
                }

                @Override
                public void argHttpFailureCallback(WCloudHTTPError error) {
                    LogUtils.dTag(TAG, error.getErrorMsg());
                    emitter.onNext(Pair.create(info, null));
                    emitter.onComplete();
                }
            });
        });
    }

    /**
     * Same interim-then-final emission scheme as copyAndUnzip, but fetches the zip from the URL
     * with okdownload. The zip is saved as rn_files/p_<productId>.zip over one connection, with
     * progress callbacks at least 30 ms apart. setPassIfAlreadyCompleted(false) forces a fresh
     * download even when that file exists.
     */
    private Function<Pair<PackageInfo, String>, ObservableSource<PackageInfo>> downloadAndUnzip() {
        return pair -> Observable.create(emitter -> {
            LogUtils.dTag(TAG, "downloadAndUnzip :: " + ThreadUtils.isMainThread());
            if (!TextUtils.isEmpty(pair.first.jsBundlePath)) {
                pair.first.downloadComplete = TextUtils.isEmpty(pair.second);
                emitter.onNext(pair.first);
                if(pair.first.downloadComplete) {
                    emitter.onComplete();
                    return;
                }
            }

            if (TextUtils.isEmpty(pair.second)) {
                emitter.onNext(pair.first);
                emitter.onComplete();
                return;
            }

            String key = getKey(pair.first);
            String fileName = key + ".zip";
            LogUtils.aTag(TAG, "target fileName :: " + fileName);
            File rnFolder = new File(mContext.getFilesDir(), RN_FOLDER_NAME);
            FileUtils.createOrExistsDir(rnFolder);
            DownloadTask task = new DownloadTask.Builder(pair.second, rnFolder)
                    .setFilename(fileName)
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(false)
                    .setConnectionCount(1)
                    .build();
            task.setTag(key);
            task.execute(new ZipDownloadListener() {
                @Override
                public void progress(DownloadTask task, long currentOffset, long totalLength) {
                    if (TextUtils.equals(pair.first.deviceId, mOpenDeviceId)) {
                        LogUtils.d("----->", currentOffset, totalLength);
                        // Percent is computed in long arithmetic before the int cast. Example:
                        // 512000 of 2048000 bytes gives 25.
                        mProgressHandler.sendMessage(mProgressHandler.obtainMessage(0, (int)(currentOffset * 100 / totalLength), 0));
                    }
                }

                @Override
                public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
                    if (cause == EndCause.COMPLETED) {
                        if (task.getFile() != null) {
                            try {
                                File zipFile = task.getFile();
                                String updateFileName = getKey(pair.first) + "_" + EncryptUtils
                                        .encryptMD5ToString(pair.first.version);
                                // Same version-specific folder naming as copyAndUnzip, so a new
                                // version never overwrites the unpacked files of an older one.
                                File unzipFile = new File(zipFile.getParent(), updateFileName);
                                LogUtils.dTag(TAG, "解压到::" + unzipFile.getPath());

                                ZipUtils.unzipFile(zipFile, unzipFile);
                                LogUtils.dTag(TAG, "解压到::" + unzipFile.getPath() + ", 完成");
                                if (unzipFile.exists() && unzipFile.isDirectory()) {
                                    File jsBundle = new File(unzipFile, "index.android.bundle");
                                    if (jsBundle.exists() && jsBundle.isFile()) {
                                        pair.first.jsBundlePath = jsBundle.getPath();
                                        LogUtils.dTag(TAG, "找到 jsBundle::" + pair.first.jsBundlePath);
                                    }
                                    File moduleFile = new File(unzipFile, "module.json");
                                    if (moduleFile.exists() && moduleFile.isFile()) {
                                        String jsonString = ConvertUtils.inputStream2String(new FileInputStream(moduleFile), "utf-8");
                                        pair.first.moduleName = JsonUtils.getString(jsonString, "name");
                                        pair.first.pluginVersion = JsonUtils.getString(jsonString, "version");
                                    }

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                LogUtils.eTag(TAG, e.getMessage());
                                emitter.onError(e);
                                return;
                            } finally {
                                // The zip is only scheduled for deletion at JVM exit, not removed
                                // right away as in copyAndUnzip.
                                task.getFile().deleteOnExit();
                            }
                        }
                        // Reached even when the task has no file. The saved entry then repeats the
                        // package's existing bundle fields with the new version.
                        LogUtils.dTag(TAG, "taskEnd:: path " + "");
                        PackageInfo temp = new PackageInfo(pair.first.productId, pair.first.deviceId);
                        temp.jsBundlePath = pair.first.jsBundlePath;
                        temp.moduleName = pair.first.moduleName;
                        temp.version = pair.first.version;
                        temp.pluginVersion = pair.first.pluginVersion;
                        SPUtils.get()
                                .putString(key, GsonUtils.toJson(temp));
                        pair.first.downloadComplete = true;
                        emitter.onNext(pair.first);
                        emitter.onComplete();
                    } else {
                        // Canceled, busy and cause-less ends fail too, so the task's key is released.
                        if (realCause == null) realCause = new IOException("download ended: " + cause);
                        // A disposed emitter must not receive onError, so the failure is only
                        // logged in that case.
                        if (!emitter.isDisposed()) {
                            LogUtils.aTag(TAG, cause, realCause.getMessage());
                            realCause.printStackTrace();
                            try {
                                emitter.onError(realCause);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            // Registered under the product key; execute removes it once a downloadComplete package
            // comes through.
            mDownloadTasks.put(key, task);
        });
    }

    /**
     * Keys are per product, not per device. Example: productId "42" gives "p_42", shared by every
     * device of that product for the SPUtils entry, the zip name, mExecuteTasks and
     * mDownloadTasks.
     */
    static String getKey(PackageInfo info) {
        return "p_" + info.productId;
    }

    /**
     * Mutable record passed through the pipeline and changed in place by each step. It is also the
     * Gson form of the saved config.
     */
    public static class PackageInfo {
        //解压后的文件地址
        public String jsBundlePath;
        //模块名称
        public String moduleName;
        //新版本的版本号
        public String version;
        //产品id
        public String productId;
        //设备id
        public String deviceId;
        /**
         * Read from module.json's "version", separate from version, which comes from the asset
         * list or server.
         */
        public String pluginVersion;
        /**
         * Set when the product appears in the assets or an asset bundle was installed; tells
         * readServiceConfig to skip the server when a bundle is present.
         */
        public boolean isLocalBundle;
        /**
         * Forwarded to the panel as the "virtual" property.
         */
        public boolean virtual = false;
        /**
         * Defaults to true. False marks an interim emission of an older cached bundle while a
         * newer one is being installed, and only true emissions release the product key.
         */
        public boolean downloadComplete=true;

        public PackageInfo(String productId, String deviceId) {
            this.productId = productId;
            this.deviceId = deviceId;
        }

        public PackageInfo(String productId, String deviceId, boolean virtual) {
            this.productId = productId;
            this.deviceId = deviceId;
            this.virtual = virtual;
        }

        @Override
        public String toString() {
            return "PackageInfo{" +
                    "jsBundlePath='" + jsBundlePath + '\'' +
                    ", moduleName='" + moduleName + '\'' +
                    ", version='" + version + '\'' +
                    ", productId='" + productId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", pluginVersion='" + pluginVersion + '\'' +
                    ", isLocalBundle=" + isLocalBundle +
                    ", virtual=" + virtual +
                    ", downloadComplete=" + downloadComplete +
                    '}';
        }
    }

    /**
     * Clearing the target means pipelines finishing while the screen is paused only cache their
     * bundle and do not navigate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        mOpenDeviceId = null;
    }

    /**
     * Also called from each pipeline's doOnComplete. It disposes every collected subscription only
     * when no product key is still in flight, so a running download is not cut off by another
     * pipeline finishing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        LogUtils.d("onDestroy");
        if (mExecuteTasks.isEmpty()) {
            for (Disposable disposable : mDisposables) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    /**
     * Supplies the taskStart, retry and connected callbacks of DownloadListener1, so subclasses
     * only implement progress and taskEnd.
     */
    public static abstract class ZipDownloadListener extends DownloadListener1 {
        @Override
        public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
            LogUtils.aTag(TAG, "start download :: " + task.getTag());
        }

        /**
         * Retry and connection events need no handling; progress and completion drive the
         * pipeline.
         */
        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {

        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

        }
    }

}
