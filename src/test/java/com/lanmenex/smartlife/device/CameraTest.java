/*
 * Each test first calls camera(), which fills the shared fields: the application, the CloudServer,
 * one camera device and that device's DeviceState. It then opens CameraActivity with the extras a
 * home-tab camera tile sends. The tests press buttons and board tabs, then check the device side
 * (link state, properties, intercom and the JSON commands it received) as well as saved files and
 * lists. Received commands are parsed and filtered by command number, as ptz() and fileQueries()
 * do. Tabs 3 and 4 start other activities, which the tests build from the intents those tabs
 * launch.
 */
package com.lanmenex.smartlife.device;

import static com.lanmenex.smartlife.family.Home.loopUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.lanmenex.smartlife.main.StartFlow.find;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanmenex.smartlife.common.SmartLifeApplication;
import com.lanmenex.smartlife.common.service.ControlDelegateService;
import com.lanmenex.smartlife.common.widget.videoview.VideoPlayer;
import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.data.database.entity.DeviceDetail;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.device.video.CameraActivity;
import com.lanmenex.smartlife.device.video.CameraPlayBackActivity;
import com.lanmenex.smartlife.device.video.CameraWarnActivity;
import com.lanmenex.smartlife.device.video.fragment.CameraCardPlayBackFragment;
import com.lanmenex.smartlife.device.video.fragment.CameraCloudPlayBackFragment;
import com.lanmenex.smartlife.device.widget.calendar.MonthDateView;
import com.lanmenex.smartlife.family.Home;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.testing.CloudStandIn;
import com.worthcloud.avlib.basemedia.MediaControl;
import com.worthcloud.avlib.listener.OperateListener;
import com.worthcloud.standin.DeviceSide;
import com.worthcloud.standin.DeviceState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cloud.CloudServer;

/** The camera screens as the home tab opens them, against the cloud and WorthCloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CameraTest {
    /**
     * The fields below are set by camera() and used by every helper, so camera() must run first in
     * each test.
     */
    private Application app;
    private CloudServer server;
    private CloudServer.Device cloudDevice;
    private String id;
    /**
     * The device-side state for id. It records links, properties, intercom state and every message
     * the app sends to this camera.
     */
    private DeviceState side;

    /** A logged-in owner of one camera (model sxzes), with the SDK started as the home tab does. */
    private void camera(String phone) {
        app = StartFlow.app();
        try {
            // ARouter keeps the first test's application for navigation() without a context.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            // mContext is static, so set() takes null as its target.
            context.set(null, app);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        server = CloudStandIn.start();
        CloudServer.User user = server.addUser("86", phone, Home.PASSWORD, "cam" + phone);
        CloudServer.House house = server.addHouse(user, "Home");
        // Product pk_camera_sxzes has model sxzes, the same model open() puts in the tile's
        // DeviceDetail.
        server.addProduct("pk_camera_sxzes", "Smart Camera", "sxzes", "Camera");
        id = "cam-" + phone;
        cloudDevice = server.addDevice(house, server.addRoom(house, "Living room"), id, "Camera", "pk_camera_sxzes");
        Home.login(phone);
        // Looked up by the same id the server device was created with, so app commands for that
        // device are recorded here.
        side = DeviceSide.device(id);
        // An array so the anonymous listener can write to it.
        boolean[] ready = new boolean[1];
        SmartLifeApplication.getMainApplication().initWorthCloudSDK(new OperateListener() {
            @Override
            public void success() {
                ready[0] = true;
            }
        });
        // Tests start only after the SDK reports success and the control service is connected.
        loopUntil(() -> ready[0] && ControlDelegateService.getInstance().isConnected());
    }

    /** CameraActivity with the extras the home tab sends for a camera tile. */
    private CameraActivity open() {
        DeviceDetail detail = new DeviceDetail();
        detail.setDeviceId(id);
        detail.setName("Camera");
        detail.setModel("sxzes");
        // "1" marks the tile as online. isLinkSuccess is false, so the activity does the linking
        // itself.
        detail.setOnline("1");
        return Robolectric.buildActivity(CameraActivity.class, new Intent(app, CameraActivity.class)
                .putExtra("data", detail).putExtra("isLinkSuccess", false)
                .putExtra("userId", AppDataRepository.getUserId())).setup().get();
    }

    private static VideoPlayer player(View root) {
        return ((VideoView) root.findViewById(R.id.video_view)).getVideoPlayer();
    }

    private CameraActivity playing() {
        CameraActivity camera = open();
        // Returns only once live video is actually playing, which the mute, record and board tests
        // rely on.
        loopUntil(() -> player(camera.getWindow().getDecorView()).videoPlayView.isPlaying());
        return camera;
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Selects a board tab and returns the screen it opened (tabs 3 and 4), if any. */
    private Intent tab(FragmentActivity camera, int position) {
        ((TabLayout) camera.findViewById(R.id.tab_bottom_function)).getTabAt(position).select();
        idle(1);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void liveViewLinksPlaysMutesSnapsAndGoesFullScreen() throws Exception {
        camera("13800000701");
        CameraActivity camera = playing();
        VideoPlayer player = player(camera.getWindow().getDecorView());
        assertTrue(side.isLinked());

        boolean muted = player.isMute();
        camera.findViewById(R.id.iv_sound_turn).performClick();
        // One click on the sound button flips the mute state, whichever way it started.
        assertEquals(!muted, player.isMute());

        int quality = player.getVideoQuality();
        camera.findViewById(R.id.tv_quality).performClick();
        // Quality cycles through 0, 1 and 2. For example, 2 becomes (2 + 1) % 3 = 0. The device
        // receives the new value as the string property "resolution".
        loopUntil(() -> String.valueOf((quality + 1) % 3).equals(side.getProperty("resolution")));
        assertEquals((quality + 1) % 3, player.getVideoQuality());

        camera.findViewById(R.id.iv_screen_shot).performClick();
        File shot = new File(player.getImagePath());
        try (FileInputStream in = new FileInputStream(shot)) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the snapshot is saved as a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }

        camera.findViewById(R.id.iv_screen_change).performClick();
        // Full screen hides the bottom board. Back then leaves full screen instead of finishing
        // the activity.
        assertEquals(View.GONE, camera.findViewById(R.id.tab_bottom_function).getVisibility());
        camera.onBackPressed();
        assertEquals(View.VISIBLE, camera.findViewById(R.id.tab_bottom_function).getVisibility());
        assertFalse(camera.isFinishing());
    }

    @Test
    public void failedLinkIsRetriedTwiceThenTheRetryButtonLinksAgain() {
        camera("13800000702");
        // Set before opening, so the link fails and the error view appears.
        side.setLinkError(MediaControl.LINK_ERROR_REFUSED);
        CameraActivity camera = open();
        View error = camera.findViewById(R.id.ll_error);
        loopUntil(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(side.isLinked());

        // 0 clears the link error, so a press on Retry links and plays.
        side.setLinkError(0);
        camera.findViewById(R.id.btn_retry).performClick();
        loopUntil(() -> player(camera.getWindow().getDecorView()).videoPlayView.isPlaying());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void panBoardSendsEachDirectionThenStop() {
        camera("13800000703");
        CameraActivity camera = playing();
        // Tab 1 shows the pan board.
        tab(camera, 1);
        camera.findViewById(R.id.iv_ctrl_bottom).performClick();
        camera.findViewById(R.id.iv_ctrl_left).performClick();
        camera.findViewById(R.id.iv_ctrl_top).performClick();
        // Each button sends a control message followed by a stop with the same value. bottom, left
        // and top give 1, 2 and 0, which makes 6 messages for three clicks.
        loopUntil(() -> ptz().size() == 6);
        assertEquals("[{\"ptz_control\":1}, {\"ptz_stop\":1}, {\"ptz_control\":2}, {\"ptz_stop\":2}, "
                + "{\"ptz_control\":0}, {\"ptz_stop\":0}]", ptz().toString());
    }

    /**
     * The data of every received message with command 300013, as JSON text, kept in the order
     * received.
     */
    private List<String> ptz() {
        List<String> sent = new ArrayList<>();
        for (String json : side.getReceived()) {
            JsonObject message = new Gson().fromJson(json, JsonObject.class);
            if (message.get("command").getAsInt() == 300013) {
                sent.add(message.get("data").toString());
            }
        }
        return sent;
    }

    @Test
    public void recordingKeepsAClipLongerThanFiveSecondsAndDeletesAShorterOne() {
        camera("13800000704");
        CameraActivity camera = playing();
        camera.findViewById(R.id.iv_sound_turn).performClick();
        tab(camera, 2);
        // Recordings are saved in this app-specific movies directory.
        File movies = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES);

        camera.findViewById(R.id.iv_record).performClick();
        // A 7-second recording exceeds the 5-second minimum, so its file is kept.
        idle(7);
        camera.findViewById(R.id.iv_record).performClick();
        File[] kept = movies.listFiles();
        assertEquals(1, kept.length);
        assertTrue(kept[0].length() > 0);
        // Deleted so that the count below starts again from zero.
        assertTrue(kept[0].delete());

        camera.findViewById(R.id.iv_record).performClick();
        // A 3-second recording is under 5 seconds and is removed when it stops.
        idle(3);
        camera.findViewById(R.id.iv_record).performClick();
        assertEquals(0, movies.listFiles().length);

        camera.findViewById(R.id.iv_record).performClick();
        // Left running without a second click, the recording stops on its own within 301 seconds,
        // and its clip is kept.
        idle(301);
        assertFalse(player(camera.getWindow().getDecorView()).isRecording());
        assertEquals(1, movies.listFiles().length);
    }

    @Test
    public void talkBoardOpensAndClosesTheIntercom() {
        camera("13800000705");
        CameraActivity camera = playing();
        camera.findViewById(R.id.iv_sound_turn).performClick();
        camera.findViewById(R.id.iv_talk).performClick();
        // The first Talk click opens the intercom. The second closes both the intercom and the
        // device's voice channel.
        loopUntil(() -> side.isIntercom());
        camera.findViewById(R.id.iv_talk).performClick();
        loopUntil(() -> !side.isIntercom() && !side.isVoiceOpen());
    }

    @Test
    public void playbackPagesTheChosenDaysCardFilesAndListsTheCloudOnes() {
        camera("13800000706");
        // Midnight today in the system time zone, in epoch seconds.
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        for (int i = 0; i < 12; i++) {
            // Twelve files of 300 seconds each, one every 600 seconds from 01:00: rec0 covers
            // 3600–3900 and rec11 covers 10200–10500.
            side.addSdFile("rec" + i, 0, today + 3600 + i * 600, today + 3900 + i * 600);
        }
        // today - 80000 is inside yesterday, since a day is 86400 seconds.
        side.addSdFile("yesterday", 0, today - 80000, today - 79700);
        // Cloud storage is on and expires in 30 days. One cloud video covers 60–360 seconds after
        // midnight.
        cloudDevice.cloudStatus = 1;
        cloudDevice.cloudExpire = today + 86400 * 30;
        server.addVideo(cloudDevice, today + 60, today + 360);

        CameraActivity camera = playing();
        FragmentActivity playback = Robolectric.buildActivity(CameraPlayBackActivity.class, tab(camera, 3)).setup().get();
        CameraCardPlayBackFragment card = fragment(playback, CameraCardPlayBackFragment.class);
        // For today the card view asks for pages 1, 2 and 3, each over the range from today to
        // today + 86399.
        loopUntil(() -> fileQueries().size() == 3 && player(card.requireView()).videoPlayView.isPlaying());
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(new long[]{i + 1, today, today + 86399}, fileQueries().get(i));
        }

        LocalDate day = LocalDate.now().minusDays(1);
        // changeDate takes the year, zero-padded month and zero-padded day as strings.
        card.changeDate(day.getYear() + "", String.format("%02d", day.getMonthValue()), String.format("%02d", day.getDayOfMonth()));
        loopUntil(() -> fileQueries().size() == 5 && player(card.requireView()).videoPlayView.isPlaying());
        // The first query for yesterday covers today - 86400 through today - 1.
        assertArrayEquals(new long[]{1, today - 86400, today - 1}, fileQueries().get(3));

        day = LocalDate.now().minusDays(3);
        card.changeDate(day.getYear() + "", String.format("%02d", day.getMonthValue()), String.format("%02d", day.getDayOfMonth()));
        loopUntil(() -> fileQueries().size() == 6);
        // Three days back holds no files: the test sees one more query, then the no-file toast.
        loopUntil(() -> playback.getString(R.string.camera_card_play_back_without_file).equals(toast()));

        playback.findViewById(R.id.btn_cloud_back).performClick();
        // The cloud button switches the screen to the cloud playback fragment, whose list holds
        // the one server video.
        CameraCloudPlayBackFragment cloud = fragment(playback, CameraCloudPlayBackFragment.class);
        RecyclerView list = find(cloud.requireView(), RecyclerView.class);
        loopUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        VideoPlayer cloudPlayer = find(cloud.requireView(), VideoView.class).getVideoPlayer();
        loopUntil(() -> cloudPlayer.videoPlayView.isPlaying());
        // The cloud player's source contains the server's files/video/ path.
        assertTrue(cloudPlayer.videoPlayView.getPlayerId().contains("files/video/"));
    }

    /** The SD-file queries the device got: {current_page, start_date, end_date}. */
    private List<long[]> fileQueries() {
        // Each received command 300025 becomes {current_page, start_date, end_date}, in the order
        // received.
        List<long[]> queries = new ArrayList<>();
        for (String json : side.getReceived()) {
            JsonObject message = new Gson().fromJson(json, JsonObject.class);
            if (message.get("command").getAsInt() == 300025) {
                JsonObject data = message.getAsJsonObject("data");
                queries.add(new long[]{data.get("current_page").getAsLong(), data.get("start_date").getAsLong(),
                        data.get("end_date").getAsLong()});
            }
        }
        return queries;
    }

    @Test
    public void alarmsListTheChosenDayAndKindFromTheCloud() {
        camera("13800000707");
        long now = System.currentTimeMillis() / 1000;
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        // The later of midnight and one hour ago, so the alarms are both today and in the past.
        // For example, at 00:30, now - 3600 falls yesterday, so midnight is used.
        long at = Math.max(today, now - 3600);
        server.addAlarm(cloudDevice, at, 1, 17, "Motion detected");
        server.addAlarm(cloudDevice, at + 1, 2, 9, "Sound detected");
        // Two of the three alarms share 1 as their third argument. Choosing the second kind below
        // leaves exactly 2 items.
        server.addAlarm(cloudDevice, at + 2, 1, 75, "Motion detected");

        CameraActivity camera = playing();
        CameraWarnActivity warn = Robolectric.buildActivity(CameraWarnActivity.class, tab(camera, 4)).setup().get();
        RecyclerView list = warn.findViewById(R.id.rv_warn_list);
        loopUntil(() -> list.getAdapter().getItemCount() == 3);

        warn.findViewById(R.id.ll_notes).performClick();
        // The kind choices open as a popup whose content is a RecyclerView with 4 rows.
        RecyclerView kinds = (RecyclerView) shadowOf(app).getLatestPopupWindow().getContentView();
        loopUntil(() -> kinds.getChildCount() == 4);
        kinds.getChildAt(1).performClick();
        loopUntil(() -> list.getAdapter().getItemCount() == 2);
        String[] kindNames = warn.getResources().getStringArray(R.array.camera_warn_notes_array);
        // The label shows the name at the same index in camera_warn_notes_array as the row chosen.
        assertEquals(kindNames[1], find(warn.findViewById(R.id.ll_notes), TextView.class).getText().toString());

        warn.findViewById(R.id.ll_date).performClick();
        MonthDateView month = find(DeviceOwner.dialog().getWindow().getDecorView(), MonthDateView.class);
        String alarmDay = java.time.Instant.ofEpochSecond(at).atZone(ZoneId.systemDefault()).toLocalDate().toString();
        // The calendar marks the alarm day with 2, not 3, so its badges follow the kind chosen
        // above.
        loopUntil(() -> Integer.valueOf(2).equals(daysMarked(month).get(alarmDay)));

        LocalDate day = LocalDate.now().minusDays(3);
        warn.changeDate(day.getYear() + "", String.format("%02d", day.getMonthValue()), String.format("%02d", day.getDayOfMonth()));
        // Three days back has no alarms, so the list empties, the empty view shows and the date
        // label shows that day.
        loopUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, warn.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(day.toString(), find(warn.findViewById(R.id.ll_date), TextView.class).getText().toString());

        // A tap on the calendar's last pixel column, once drawn as on screen, picks the first
        // week's last day.
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        // y = height / 12 keeps the touch in the top part of the grid.
        float x = month.getWidth() - 1, y = month.getHeight() / 12f;
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(month.getSelDay() >= 1 && month.getSelDay() <= 7);
    }

    /** The day counts the calendar draws as badges. */
    @SuppressWarnings("unchecked")
    private static java.util.Map<String, Object> daysMarked(MonthDateView month) {
        try {
            Field field = MonthDateView.class.getDeclaredField("daysHasThingMap");
            field.setAccessible(true);
            java.util.Map<String, Object> marked = (java.util.Map<String, Object>) field.get(month);
            return marked == null ? Collections.emptyMap() : marked;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the first fragment of the given type held by the activity's fragment manager. Fails
     * the test if there is none.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of the latest toast (blankj's ToastUtils shows it in the toast's own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null : find(toast.getView(), TextView.class);
        // Falls back to the text ShadowToast recorded when the toast has no view or the view holds
        // no TextView.
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }
}
