// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.bean;

/** Frame rate of a live stream: as sent by the device and as shown. */
public class FPSInfo {
    private final int orginFps;
    private final int currentFps;

    public FPSInfo(int orginFps, int currentFps) {
        this.orginFps = orginFps;
        this.currentFps = currentFps;
    }

    public int getOrginFps() {
        return orginFps;
    }

    public int getCurrentFps() {
        return currentFps;
    }
}
