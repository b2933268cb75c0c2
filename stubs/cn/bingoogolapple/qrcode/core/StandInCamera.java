// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode), which no registry serves: its camera.
package cn.bingoogolapple.qrcode.core;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera behind the stand-in's scanner views. There is no camera hardware here: what the
 * camera sees is given with {@link #showFrame(Bitmap)} and goes to every view that has the camera
 * open. {@link #setAvailable(boolean)} false makes opening fail (no camera, or no permission).
 */
public final class StandInCamera {
    private static final List<QRCodeView> OPEN = new ArrayList<>();
    private static boolean sAvailable = true;
    private static boolean sTorch;

    private StandInCamera() {
    }

    public static synchronized void setAvailable(boolean available) {
        sAvailable = available;
    }

    public static synchronized boolean isTorchOn() {
        return sTorch;
    }

    /** The camera sees this picture now. */
    public static void showFrame(Bitmap frame) {
        List<QRCodeView> views;
        synchronized (StandInCamera.class) {
            views = new ArrayList<>(OPEN);
        }
        for (QRCodeView view : views) {
            view.onPreviewFrame(frame);
        }
    }

    static synchronized boolean open(QRCodeView view) {
        if (!sAvailable) {
            return false;
        }
        if (!OPEN.contains(view)) {
            OPEN.add(view);
        }
        return true;
    }

    static synchronized void close(QRCodeView view) {
        OPEN.remove(view);
    }

    static synchronized void setTorch(boolean on) {
        sTorch = on;
    }
}
