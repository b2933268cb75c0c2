// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.bean;

/** A control for the SD-card (TF) file playing: pause, resume or stop. */
public enum TFRemoteFileCtrl {
    PAUSE, RESUME, STOP;

    public static TFRemoteFileCtrl pause() {
        return PAUSE;
    }

    public static TFRemoteFileCtrl resume() {
        return RESUME;
    }

    public static TFRemoteFileCtrl stop() {
        return STOP;
    }
}
