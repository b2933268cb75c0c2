package com.lanmenex.smartlife.main;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.facebook.soloader.SoLoader;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * Runs the app the way Android starts it under Robolectric: the launcher intent of the manifest,
 * then each activity the app starts, built from the intent it was started with.
 */
public final class StartFlow {

    private StartFlow() {
    }

    /**
     * The application (SmartLifeApplication, made on the first call: test classes using this are
     * marked @LazyApplication(ON)). Its onCreate runs SoLoader.init, which needs native library
     * directories a JVM has not: SoLoader's own test mode is set first.
     */
    public static Application app() {
        SoLoader.setInTestMode();
        Application app = RuntimeEnvironment.getApplication();
        if (app != routed) {
            // ARouter and blankj's Utils (activity list, toasts) keep the application of the
            // first test of this JVM; they must work from this test's application.
            routed = app;
            Utils.init(app);
            ARouter.openDebug();
            ARouter.getInstance().destroy();
            ARouter.init(app);
        }
        return app;
    }

    private static Application routed;

    /** The manifest's launcher activity, started and shown. */
    public static Activity launchApp() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity", intent);
        return launch(intent);
    }

    /** Builds, starts and shows the activity the intent names. */
    public static Activity launch(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started (waiting for it), or null. */
    public static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // Runtime permission requests (the home tab asks for location) are the system's, not screens.
        boolean started = idleUntil(() -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null
                && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
        return started ? next[0] : null;
    }

    /** Waits for the next activity the app starts and shows it; fails when none is started. */
    public static Activity follow() {
        Intent next = nextStarted();
        assertNotNull("no activity was started", next);
        return launch(next);
    }

    /** The text of the QR code the image view shows (a drawn code, read as nothing but a code). */
    public static String decodeQr(ImageView image) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The first view of the given type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view, in the activity's window or a dialog's, whose text is the given one, or null. */
    public static View findText(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View found = dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast (blankj's ToastUtils shows it in a view of its own), or null. */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (ShadowToast.getTextOfLatestToast() != null && !ShadowToast.getTextOfLatestToast().isEmpty()) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = toast.getView() == null ? null : find(toast.getView(), TextView.class);
        return text == null ? null : text.getText().toString();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds or 10 s pass; returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
