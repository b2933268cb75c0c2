package com.lanmenex.smartlife.device;

import static com.lanmenex.smartlife.device.DeviceOwner.click;
import static com.lanmenex.smartlife.device.DeviceOwner.dialog;
import static com.lanmenex.smartlife.device.DeviceOwner.text;
import static com.lanmenex.smartlife.device.DeviceOwner.titleBar;
import static com.lanmenex.smartlife.family.Home.loopUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.device.timer.TimerActivity;
import com.lanmenex.smartlife.device.timer.TimerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** A device's timers, kept by the device stand-in, through the timer screens. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TimerTest {
    /**
     * Both fields are set by openList, which each test calls first.
     */
    private DeviceOwner owner;
    private TimerListActivity list;

    private RecyclerView rows() {
        return list.findViewById(R.id.list);
    }

    /** Saves a timer on the screen the list opened (an add or a row), with extra days tapped. */
    private void saveTimer(Intent opened, boolean powerOn, int... days) {
        TimerActivity timer = DeviceOwner.open(TimerActivity.class, opened.setClass(owner.app, TimerActivity.class));
        ((CompoundButton) timer.findViewById(R.id.switch_button)).setChecked(powerOn);
        click(timer, R.id.rl_repeat);
        Dialog week = dialog();
        RecyclerView items = week.findViewById(R.id.common_dialog_list);
        for (int day : days) {
            // Day n is the nth child of the week list; taps add to the days the timer already had,
            // as the edit test keeps 1 and 3 and adds 5.
            items.getChildAt(day).performClick();
            loopUntil(() -> true);
        }
        // Closing the dialog with cancel still keeps the tapped days, as the saved repeat shows.
        week.findViewById(R.id.common_dialog_cancel).performClick();
        loopUntil(() -> true);
        titleBar(timer).getRightView().performClick();
        loopUntil(timer::isFinishing);
        shadowOf(list).receiveResult(opened, Activity.RESULT_OK, null);
    }

    private void openList(String phone) {
        owner = new DeviceOwner(phone);
        list = owner.open(TimerListActivity.class, "deviceId", owner.id);
        // The list is ready once it holds a single row titled with the delete-timer text.
        loopUntil(() -> rows().getChildCount() == 1
                && list.getString(R.string.device_delete_timer).equals(text(rows().getChildAt(0), android.R.id.title)));
    }

    private void addTimer(boolean powerOn, int... days) {
        titleBar(list).getRightView().performClick();
        saveTimer(owner.started(), powerOn, days);
    }

    @Test
    public void addSwitchOffAndDelete() {
        openList("13800000811");
        // Two timers, one on with days 1 and 3 tapped and one off with none; the first stored
        // timer must keep repeat [1, 3] and power_switch true.
        addTimer(true, 1, 3);
        addTimer(false);
        loopUntil(() -> owner.side.getTimers().size() == 2 && rows().getChildCount() == 2);
        Map<String, Object> first = owner.side.getTimers().get(0);
        assertEquals(Arrays.asList(1, 3), first.get("repeat"));
        assertEquals(true, first.get("power_switch"));

        ((CompoundButton) rows().getChildAt(0).findViewById(R.id.switch_button)).setChecked(false);
        // enabled is compared through String.valueOf, so a stored number 0 or string 0 both pass.
        loopUntil(() -> "0".equals(String.valueOf(owner.side.getTimers().get(0).get("enabled"))));

        // The second row is removed with its swipe-delete button, leaving one timer on the device
        // and one row.
        rows().getChildAt(1).findViewById(R.id.btn_swipe_delete).performClick();
        loopUntil(() -> owner.side.getTimers().size() == 1 && rows().getChildCount() == 1);
    }

    @Test
    public void editKeepsTheRepeatDaysAndAddsTapped() {
        openList("13800000812");
        addTimer(true, 1, 3);
        loopUntil(() -> rows().getChildCount() == 1 && owner.side.getTimers().size() == 1);
        // Tapping the only row starts the edit screen for that timer.
        click(rows().getChildAt(0), R.id.cl_item);
        Intent edit = owner.started();
        saveTimer(edit, true, 5);
        loopUntil(() -> owner.side.getTimers().get(0).get("repeat").equals(Arrays.asList(1, 3, 5)));
        List<Map<String, Object>> timers = owner.side.getTimers();
        // Saving the edit changes the stored timer in place, so there is still exactly one.
        assertEquals(1, timers.size());
    }
}
