/*
 * Seeds twelve door messages over the last four days on the local server, opens the message list
 * from the mine tab, and checks how the list pages, groups and survives a failed refresh. The
 * first page groups 3, 3, 3, 1 and the saved count becomes the server total of 12; loading more
 * completes the oldest day; after the server is reset, a pull to refresh runs and ends with the
 * groups unchanged. assertDays checks each group's size, that its messages share the group's
 * calendar day, and that groups run newest first.
 */
package com.lanmenex.smartlife.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanmenex.smartlife.data.repository.data.AppDataRepository;
import com.lanmenex.smartlife.main.StartFlow;
import com.lanmenex.smartlife.sdk.message.entity.WCloudPushMessage;
import com.lanmenex.smartlife.user.message.MessageListActivity;
import com.lanmenex.smartlife.user.message.entity.UserMessageInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import cloud.CloudServer;

/** Messages in pages of 10, grouped by day in date order; the count saved for the red dot. */
@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {
    private static final String PHONE = "13811110190";

    @Test
    public void pagesOfMessagesGroupedByDay() {
        CloudServer cloud = MineTab.cloud(PHONE, "Msg");
        CloudServer.User user = cloud.user(PHONE);
        CloudServer.House house = cloud.addHouse(user, "Msg house");
        // The messages need a device on a house of this user; the door is that device.
        CloudServer.Device door = cloud.addDevice(house, null, "msg-door-1", "Door", "pk-door");
        // Three messages a day, at noon of each of the last four days.
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        // Four days of three messages give 12 in all; each is one minute earlier than the last,
        // starting at noon, so none crosses midnight into another day.
        for (int day = 0; day < 4; day++) {
            for (int i = 0; i < 3; i++) {
                // Times are in seconds, hence the division by 1000.
                cloud.addMessage(user, door, noon.getTimeInMillis() / 1000 - i * 60, "Opened " + day + i);
            }
            noon.add(Calendar.DAY_OF_MONTH, -1);
        }
        Activity main = MineTab.open(PHONE);
        Activity list = MineTab.open(main.findViewById(R.id.user_msg_list), MessageListActivity.class);
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<UserMessageInfo, ?> days = (BaseQuickAdapter<UserMessageInfo, ?>)
                ((RecyclerView) list.findViewById(R.id.rv_msg)).getAdapter();
        assertTrue(StartFlow.idleUntil(() -> days.getData().size() == 4));
        // The first page holds the 10 newest: three full days (9) plus the newest message of the
        // oldest day.
        assertDays(days.getData(), 3, 3, 3, 1);
        // The saved count is 12 although only 10 are shown, so it is the server's total, not the
        // number listed.
        assertEquals(12, AppDataRepository.getLocalMsgListCount());

        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoLoadMore();
        assertTrue(StartFlow.idleUntil(() -> {
            // Each poll moves the main looper's clock 500 ms on, so work the refresh layout posts
            // with a delay gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return days.getData().get(3).getList().size() == 3;
        }));
        // After the second page the oldest day holds all three of its messages, in the same group
        // rather than a new one.
        assertDays(days.getData(), 3, 3, 3, 3);

        // The server no longer knows the session, so the pull to refresh fails: the list stays and
        // the header closes again.
        cloud.reset();
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        AtomicBoolean pulled = new AtomicBoolean();
        refresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState old, @NonNull RefreshState state) {
                // compareAndSet from false latches the flag: once Refreshing has been seen it
                // stays true, even after the state goes back to None.
                pulled.compareAndSet(false, state == RefreshState.Refreshing);
            }
        });
        refresh.autoRefresh();
        assertTrue(StartFlow.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Both parts are needed, because the state is already None before the refresh starts.
            return pulled.get() && refresh.getState() == RefreshState.None;
        }));
        // The failed refresh leaves the already loaded groups as they were.
        assertDays(days.getData(), 3, 3, 3, 3);
    }

    /** Each day holds the messages of one calendar day, days newest first, in the sizes given. */
    private static void assertDays(List<UserMessageInfo> days, int... sizes) {
        assertEquals(sizes.length, days.size());
        Calendar previous = null;
        for (int d = 0; d < sizes.length; d++) {
            List<WCloudPushMessage> messages = days.get(d).getList();
            assertEquals(sizes[d], messages.size());
            Calendar day = Calendar.getInstance();
            // Group and message times are seconds; the 1000L makes the product a long before it
            // becomes milliseconds.
            day.setTimeInMillis(days.get(d).getTime() * 1000L);
            for (WCloudPushMessage message : messages) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(message.getEven_time() * 1000L);
                // Each message must fall on the same day of year as the group it sits in.
                assertEquals(day.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
            }
            if (previous != null) {
                // A strict before: groups run newest first and no two have the same time.
                assertTrue(day.before(previous));
            }
            previous = day;
        }
    }
}
