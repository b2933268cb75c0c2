// Stand-in for the WorthCloud SDK (com.worthcloud.*), which no registry serves: written from its callers.
package com.worthcloud.avlib.bean;

/**
 * An SDK event: a code, an optional payload and the device it concerns. Codes the stand-in sends:
 * 330 playback progress (PlaybackProgress), 4117 screenshot written, 8201 device stream lost,
 * 12305 frame rate (FPSInfo), 12289 SD file not found, 12290 SD file length in ms (Long),
 * 12293 SD file ended, 12309 days with SD recordings (List of "yyyy-MM-dd").
 */
public class EventMessage {
    private final int messageCode;
    private final Object object;
    private final String deviceId;

    public EventMessage(int messageCode, Object object, String deviceId) {
        this.messageCode = messageCode;
        this.object = object;
        this.deviceId = deviceId;
    }

    public int getMessageCode() {
        return messageCode;
    }

    public Object getObject() {
        return object;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
