/*
 * Drives ScanMainActivity in two ways: QR frames pushed to the scanner through StandInCamera, and
 * an album pick answered with a PNG registered in the content resolver. Codes are drawn with
 * ZXing's QRCodeWriter, and native graphics mode gives the bitmaps real pixels to decode. Results
 * are checked on the CloudServer: house membership for a share-house code and device sharing for a
 * device code. Any other code must produce the invalid-code toast, after which scanning resumes.
 */
package com.lanmenex.smartlife.scan;

import static com.lanmenex.smartlife.family.Home.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanmenex.smartlife.data.OnViewStateCallback;
import com.lanmenex.smartlife.data.database.AppDatabase;
import com.lanmenex.smartlife.data.repository.device.DeviceRepository;
import com.lanmenex.smartlife.data.repository.device.source.DeviceDataSourceImpl;
import com.lanmenex.smartlife.family.FamilyHomeTest;
import com.lanmenex.smartlife.family.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

import cloud.CloudServer;

import cn.bingoogolapple.qrcode.core.StandInCamera;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** Scanning: a share-house code from the camera, a device code from an album image, anything else. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScanMainTest.AlbumImages.class)
public class ScanMainTest {

    /** Album images read from what the content resolver holds (Robolectric's own gives a blank bitmap). */
    @Implements(MediaStore.Images.Media.class)
    public static class AlbumImages {
        /**
         * Replaces MediaStore.Images.Media.getBitmap so that the activity decodes the registered
         * image bytes; try-with-resources closes the stream after decoding.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }


    @Test
    public void shareHouseCodeSharesTheCurrentHouseAndOtherCodesAreRejected() throws Exception {
        Home home = Home.loggedIn("13800000821");
        CloudServer.User friend = home.server.addUser("86", "13800000822", Home.PASSWORD, "friend");
        com.lanmenex.smartlife.family.main.FamilyMainFragment tab = FamilyHomeTest.openHome();
        // Waits for the home's three devices, so the current house is loaded before scanning.
        loopUntil(() -> FamilyHomeTest.devices(tab).size() == 3);
        ScanMainActivity scan = Robolectric.buildActivity(ScanMainActivity.class).setup().get();
        ZXingView camera = scan.findViewById(R.id.zXingView);
        // Each frame is shown only after the view reports that it is spotting again.
        loopUntil(camera::isSpotting);

        // A code outside the app's share format is rejected with the invalid-code toast.
        StandInCamera.showFrame(qr("https://example.com/not-ours"));
        loopUntil(() -> Home.lastToast() != null);
        assertEquals(scan.getString(R.string.scan_invalidate_message), Home.lastToast());
        loopUntil(camera::isSpotting);

        // Clears the latest toast so the next wait sees a new one rather than the earlier
        // identical text.
        ShadowToast.reset();
        // The right prefix and phone without the "##" part are rejected as well.
        StandInCamera.showFrame(qr("WCloud_ShareHouse:13800000822"));
        loopUntil(() -> Home.lastToast() != null);
        assertEquals(scan.getString(R.string.scan_invalidate_message), Home.lastToast());
        loopUntil(camera::isSpotting);

        // With "##1" added, the code is accepted: the activity finishes with RESULT_OK and the
        // friend becomes a member of the current house.
        StandInCamera.showFrame(qr("WCloud_ShareHouse:13800000822##1"));
        loopUntil(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertTrue(home.house.members.containsKey(friend.id));
    }

    @Test
    public void deviceCodeInAnAlbumImageAcceptsTheSharedDevice() throws Exception {
        Home friend = Home.loggedIn("13800000823");
        AtomicReference<String> code = new AtomicReference<>();
        // The first user asks the cloud for the lamp's share code; the callback stores the string
        // when the request succeeds.
        new DeviceRepository(new DeviceDataSourceImpl(RuntimeEnvironment.getApplication()),
                AppDatabase.getInstance(RuntimeEnvironment.getApplication()))
                .fetchDeviceShareCode("lamp-13800000823", (OnViewStateCallback<String>) state -> state.onSuccess(code::set));
        loopUntil(() -> code.get() != null);
        CloudServer.User me = friend.server.addUser("86", "13800000824", Home.PASSWORD, "me");
        // A second user logs in after the code is fetched, so the scan below accepts the share as
        // that user.
        Home.login("13800000824");

        ScanMainActivity scan = Robolectric.buildActivity(ScanMainActivity.class).setup().get();
        scan.findViewById(R.id.ll_open_album).performClick();
        // The album button starts a pick activity, and its intent is answered below.
        Intent pick = shadowOf(scan).getNextStartedActivity();
        // Any content URI works here; registerInputStream makes the resolver return the PNG for
        // it.
        Uri image = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        qr(code.get()).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(scan.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(png.toByteArray()));
        // Delivers the pick result as if an image had been chosen, which runs the activity's
        // result handling.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));

        loopUntil(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertTrue(friend.server.device("lamp-13800000823").sharedWith.containsKey(me.id));
        // Only the device named by the code is shared; the owner's other device stays unshared.
        assertFalse(friend.server.device("plug-13800000823").sharedWith.containsKey(me.id));
    }

    /**
     * Draws a 240x240 code in black on white, one pixel per matrix cell.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
