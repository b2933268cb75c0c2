// Stand-in for BGAQRCode-Android (cn.bingoogolapple.qrcode), which no registry serves: the scanning view.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A scanner view over the stand-in camera ({@link StandInCamera}). startCamera opens the camera (or
 * tells the delegate it cannot); while spotting, each camera frame is decoded off the main thread
 * and the first code found is handed to the delegate on the main thread, which ends spotting until
 * startSpot is called again. A frame whose brightness crosses the dark threshold is reported as an
 * ambient brightness change.
 */
public abstract class QRCodeView extends RelativeLayout {
    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor();
    private static final int DARK_LUMINANCE = 60;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private volatile boolean mSpotting;
    private boolean mFlashlightOpen;
    private Boolean mDark;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Decodes one camera frame; null when it holds no code. Called off the main thread. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        if (mCameraOpen) {
            return;
        }
        if (!StandInCamera.open(this)) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        mCameraOpen = true;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        closeFlashlight();
        StandInCamera.close(this);
        mCameraOpen = false;
    }

    public void startSpot() {
        mSpotting = true;
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void hiddenScanRect() {
        mScanBoxView.setVisibility(GONE);
    }

    public void openFlashlight() {
        if (mCameraOpen) {
            mFlashlightOpen = true;
            StandInCamera.setTorch(true);
        }
    }

    public void closeFlashlight() {
        if (mFlashlightOpen) {
            mFlashlightOpen = false;
            StandInCamera.setTorch(false);
        }
    }

    public boolean isCameraOpen() {
        return mCameraOpen;
    }

    public boolean isSpotting() {
        return mSpotting;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** A frame from the camera: brightness reported, and decoded while spotting. */
    void onPreviewFrame(Bitmap frame) {
        boolean dark = averageLuminance(frame) < DARK_LUMINANCE;
        if (mDark == null || mDark != dark) {
            mDark = dark;
            mMainHandler.post(() -> {
                if (mDelegate != null) {
                    mDelegate.onCameraAmbientBrightnessChanged(dark);
                }
            });
        }
        if (!mSpotting) {
            return;
        }
        DECODER.execute(() -> {
            String result = processBitmapData(frame);
            if (result == null) {
                return;
            }
            mMainHandler.post(() -> {
                if (mSpotting && mDelegate != null) {
                    mSpotting = false;
                    mDelegate.onScanQRCodeSuccess(result);
                }
            });
        });
    }

    private static int averageLuminance(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int step = Math.max(1, Math.min(width, height) / 32);
        long sum = 0;
        int count = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                int pixel = frame.getPixel(x, y);
                sum += (((pixel >> 16) & 0xff) * 299 + ((pixel >> 8) & 0xff) * 587 + (pixel & 0xff) * 114) / 1000;
                count++;
            }
        }
        return count == 0 ? 0 : (int) (sum / count);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
