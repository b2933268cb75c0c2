package com.lanmenex.smartlife.common.service;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One app-wide worker thread for work that must stay off the main thread (device links and the
 * like). Posted runnables run one after the other, in order.
 */
public final class BackgroundThread {

    private static Handler sHandler;

    private BackgroundThread() {
    }

    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("BackgroundThread");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    public static void post(Runnable runnable) {
        handler().post(runnable);
    }
}
