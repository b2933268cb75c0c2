package com.lanmenex.smartlife;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmenex.smartlife.common.widget.SmartEditText;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.testing.CloudStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cloud.CloudServer;

/**
 * The start command (see README), not a test of the suite: starts the cloud stand-in with its demo
 * seed, runs the app from the manifest's launcher activity, follows the start flow, prints the
 * screen it reaches (activity and visible texts) and writes its picture to target/start-screen.png.
 * With -Dstart.login=PHONE/PASSWORD it agrees to the protocol, logs in on the login screen and
 * follows on to the main tabs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws IOException {
        StartFlow.app();
        CloudServer cloud = CloudStandIn.start();
        cloud.seedDemo();
        System.out.println("cloud stand-in: " + cloud.url() + " (demo account 13800000000 / abc12345)");
        String login = System.getProperty("start.login");
        if (login != null) {
            AppDataRepository.agreeUserProtocol(true);
        }
        Activity screen = StartFlow.launchApp();
        // Follows each screen the app opens until it stops opening new ones.
        for (Activity next = follow(); next != null; next = follow()) {
            screen = next;
            if (login != null && screen.findViewById(R.id.btn_login) != null) {
                String[] account = login.split("/", 2);
                ((SmartEditText) screen.findViewById(R.id.account_edit)).setTextEx(account[0]);
                ((SmartEditText) screen.findViewById(R.id.password_edit)).setTextEx(account[1]);
                screen.findViewById(R.id.btn_login).performClick();
                login = null;
            }
        }
        StartFlow.idle();
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog:");
                print(dialog.getWindow().getDecorView());
            }
        }
        File out = new File(System.getProperty("start.picture", "target/start-screen.png"));
        picture(screen, out);
        System.out.println("picture: " + out.getAbsolutePath());
    }

    /**
     * The next screen of the app it opens, shown; null when it opens none. Requests to the system
     * (a permission request) are printed and passed over.
     */
    private static Activity follow() {
        for (Intent intent = StartFlow.nextStarted(); intent != null; intent = StartFlow.nextStarted()) {
            if (intent.getComponent() != null) {
                return StartFlow.launch(intent);
            }
            System.out.println("system request: " + intent.getAction());
        }
        return null;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                boolean secret = ((TextView) view).getTransformationMethod() instanceof PasswordTransformationMethod;
                System.out.println("  " + (secret ? "(password)" : text));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    /** The activity's window with the dialogs shown over it, dimmed as Android does. */
    private static void picture(Activity activity, File out) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                canvas.drawColor(Color.argb(128, 0, 0, 0));
                View view = dialog.getWindow().getDecorView();
                canvas.save();
                canvas.translate((decor.getWidth() - view.getWidth()) / 2f, (decor.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        out.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
