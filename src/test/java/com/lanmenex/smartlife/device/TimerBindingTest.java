/*
 * Inflates the timer screen's layout through DataBindingUtil and checks that each generated field
 * is the very view its id finds in the inflated tree. It also checks that the root maps back to
 * that same binding.
 */
package com.lanmenex.smartlife.device;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.lanmenex.smartlife.device.databinding.DeviceTimerActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A plain Application keeps the app's own startup out of the test, so only inflation and binding
 * are exercised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimerBindingTest {

    @Test
    public void inflatesTheCheckedInBindingWithItsViews() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        DeviceTimerActivityBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.device_timer_activity, null, false);

        assertSame(binding.getRoot().findViewById(R.id.switch_button), binding.switchButton);
        assertSame(binding.getRoot().findViewById(R.id.tv_time), binding.tvTime);
        assertSame(binding.getRoot().findViewById(R.id.btn_set_time), binding.btnSetTime);
        assertSame(binding.getRoot().findViewById(R.id.tv_repeat_week), binding.tvRepeatWeek);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        // The root's "layout/..._0" tag is consumed by the binding.
        assertNull(binding.getRoot().getTag());
    }
}
