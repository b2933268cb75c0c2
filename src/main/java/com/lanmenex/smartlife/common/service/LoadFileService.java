/*
 * A bound service that downloads one video over HTTP into the app's external Movies folder. onBind
 * takes the URL and file name from the binding intent, and the client reaches the service through
 * LoadBinder. setCallback then starts the download on a new thread, which reports onStart, then
 * onSuccess with the saved path or onFail.
 */
package com.lanmenex.smartlife.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one clip (extras "video_url", "video_name") for the client that binds it. The download
 * starts when the client sets its callback; the callbacks come from the download thread.
 */
public class LoadFileService extends Service {

    public interface Callback {
        void onStart();

        void onSuccess(String savePath);

        void onFail(String error);
    }

    public class LoadBinder extends Binder {
        public LoadFileService getService() {
            return LoadFileService.this;
        }
    }

    private final LoadBinder mBinder = new LoadBinder();
    private String mVideoUrl;
    private String mVideoName;

    @Override
    public IBinder onBind(Intent intent) {
        mVideoUrl = intent.getStringExtra("video_url");
        mVideoName = intent.getStringExtra("video_name");
        return mBinder;
    }

    public void setCallback(Callback callback) {
        // Every call starts another thread and another download, each using the extras from the
        // most recent onBind.
        new Thread(() -> download(mVideoUrl, mVideoName, callback)).start();
    }

    private void download(String videoUrl, String videoName, Callback callback) {
        callback.onStart();
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES),
                videoName == null ? System.currentTimeMillis() + ".mp4" : videoName);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(videoUrl).openConnection();
            // Any status but 200 reports its code and returns before any file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                callback.onFail("HTTP " + connection.getResponseCode());
                return;
            }
            file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            callback.onSuccess(file.getAbsolutePath());
        } catch (Exception e) {
            // A bad or null URL and any read or write error all land here; the message passed on
            // may be null.
            callback.onFail(e.getMessage());
        }
    }
}
