// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.bean;

/** Which live stream of a camera to play: the main one or the 480p sub stream. */
public enum StreamType {
    MAIN_STREAM(1280, 720), SUB_STREAM(640, 480);

    public final int width;
    public final int height;

    StreamType(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static StreamType getLiveStream(boolean is480P) {
        return is480P ? SUB_STREAM : MAIN_STREAM;
    }
}
