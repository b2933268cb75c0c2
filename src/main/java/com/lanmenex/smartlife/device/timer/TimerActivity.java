/*
 * Edits one timer for a device: the time of day, the days it repeats and the power state it sets,
 * then saves it. The chosen time lives in hourMinSecond and is shown as text. The chosen days live
 * in the repeat dialog's adapter and are copied to repeatInWeek when that dialog closes. Save
 * builds a TimerEntity from the shown time, repeatInWeek and the switch, and asks TimerViewModel
 * to create or change the timer. When the view model reports an action result, the screen returns
 * RESULT_OK and closes.
 */
package com.lanmenex.smartlife.device.timer;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.mvvm.BaseMvvmActivity;
import com.lanmenex.smartlife.common.widget.dialog.BottomListDialog;
import com.lanmenex.smartlife.common.widget.dialog.PickerDialog;
import com.lanmenex.smartlife.device.R;
import com.lanmenex.smartlife.device.data.TimerEntity;
import com.lanmenex.smartlife.device.databinding.DeviceTimerActivityBinding;
import com.lanmenex.smartlife.device.utils.TimerUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

@Route(path = "/device/timer")
public class TimerActivity extends BaseMvvmActivity<TimerViewModel, DeviceTimerActivityBinding> {

    /**
     * Sent by the list screen. TimerViewModel puts this id in every message it builds, so
     * initViewObservable copies it there.
     */
    @Autowired(name = "deviceId", required = true)
    String deviceId;

    // 用于编辑定时
    @Autowired(name = "entity")
    TimerEntity entity;

    /**
     * Index 0 is the hour and index 1 the minute. Index 2 only gets a value when a stored time has
     * a seconds part, and it is neither shown nor saved.
     */
    int[] hourMinSecond = new int[3];
    // 重复的日期
    private List<Integer> repeatInWeek;


    /**
     * Built on the first open and then reused. If hidePickerTime drops it while it is showing, the
     * next open builds a new one from the current hourMinSecond.
     */
    private PickerDialog mPickerDialog;
    /**
     * Holds the weekday selection across openings of the repeat dialog, so reopening it shows the
     * last choice.
     */
    private final DialogAdapter mDialogAdapter = new DialogAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.device_timer_activity;
    }

    @Override
    public void initView() {
        mTitleBar.setRightTitle(R.string.common_save);
        mDataBinding.rlSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
        mDataBinding.rlRepeat.setOnClickListener(v -> {

            BottomListDialog.show(this, getString(R.string.repeat),
                            getString(R.string.repeat_message),
                            getResources().getStringArray(R.array.repeat_week),
                            mDialogAdapter)
                    .setItemClickListener((dialog, adapter, view, position) -> {
                        // A missing key means unselected, so the first tap on a position marks it
                        // true and each later tap flips it.
                        if (mDialogAdapter.mSelectStatus.indexOfKey(position) != -1) {
                            mDialogAdapter.mSelectStatus.put(position, !mDialogAdapter.mSelectStatus.get(position));
                        } else {
                            mDialogAdapter.mSelectStatus.put(position, true);
                        }
                        mDialogAdapter.notifyDataSetChanged();
                    })
                    .setOnDismissListener(dialog -> {
                        // Runs however the dialog closes, so the selection is always applied. The
                        // list is emptied and rebuilt each time.
                        if (repeatInWeek == null) {
                            repeatInWeek = new ArrayList<>();
                        }
                        repeatInWeek.clear();
                        // SparseBooleanArray keeps its keys in ascending order, so the days come
                        // out sorted by position: tapping 4 and then 1 gives [1, 4]. Positions
                        // toggled back to false stay in the array but are skipped here.
                        for (int i = 0; i < mDialogAdapter.mSelectStatus.size(); i++) {
                            if (mDialogAdapter.mSelectStatus.valueAt(i)) {
                                repeatInWeek.add(mDialogAdapter.mSelectStatus.keyAt(i));
                            }
                        }
                        mDataBinding.tvRepeatWeek.setText(TimerUtils.repeatFormat(this, repeatInWeek));
                    });
        });

        mDataBinding.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a message to the user; the switch state itself is read when saving.
                ToastUtils.showShort(getString(isChecked ? R.string.timer_switch_turn_on : R.string.timer_switch_turn_off));
            }
        });

        mDataBinding.btnSetTime.setOnClickListener(v -> showPickerTime());
    }

    @Override
    public void initData() {
        if (entity != null && !TextUtils.isEmpty(entity.getExecuteTime())) {
            try {
                // A stored time such as "8:05" splits into ["8", "05"] and fills hour 8 and minute
                // 5. If a part fails to parse, the exception is printed and the slots already
                // filled keep their values.
                String[] split = entity.getExecuteTime().split(":");
                for (int i = 0; i < split.length; i++) {
                    hourMinSecond[i] = Integer.valueOf(split[i]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDataBinding.switchButton.setChecked(entity.isPowerSwitchOpen());
            repeatInWeek = entity.getRepeat();
            // The repeat dialog starts from the timer's days, so editing keeps them.
            for (int i = 0; repeatInWeek != null && i < repeatInWeek.size(); i++) {
                mDialogAdapter.mSelectStatus.put(repeatInWeek.get(i), true);
            }
            mDataBinding.tvRepeatWeek.setText(TimerUtils.repeatFormat(this, entity.getRepeat()));
        } else {
            // A new timer starts at the current hour and minute.
            Calendar instance = Calendar.getInstance();
            hourMinSecond[0] = instance.get(Calendar.HOUR_OF_DAY);
            hourMinSecond[1] = instance.get(Calendar.MINUTE);
            mDataBinding.tvRepeatWeek.setText(TimerUtils.repeatFormat(this, null));
        }
        updateTime(hourMinSecond[0], hourMinSecond[1]);
    }

    @Override
    protected void initViewObservable() {
        // Set here so the view model has the id before it sends anything, since each message
        // carries it.
        mViewModel.deviceID = deviceId;

        mViewModel.getShowLoadingViewEvent().observe(this, isShow -> {
            if (isShow) {
                // Dismissing the loading dialog writes false back, so the event no longer says
                // that loading is shown.
                showLoading(true).setOnDismissListener(v -> mViewModel.getShowLoadingViewEvent().setValue(false));
            } else {
                hideLoading();
            }
        });

        // Any action reply for this device closes the screen. The list screen reloads when it gets
        // RESULT_OK.
        mViewModel.getTimerActionResult().observe(this, message -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }

    private void updateTime(int hour, int minute) {
        // Minutes are padded to two digits and hours are not, so 8 and 5 show as "8:05". This text
        // is also what gets saved as the execute time.
        mDataBinding.tvTime.setText(hour + ":" + new DecimalFormat("00").format(minute));
    }

    private void showPickerTime() {
        // Closing a picker that is showing also discards it, so the builder below runs again.
        hidePickerTime();
        if (mPickerDialog == null) {
            PickerDialog.Builder builder = new PickerDialog.Builder()
                    .setCyclic(false)
                    .setItemsVisibleCount(3)
                    .setShowFlag(Gravity.TOP)
                    .setDividerColor(Color.parseColor("#F6F7F8"))
                    .setDividerWidth(getResources().getDimensionPixelOffset(R.dimen.dp_1))
                    .setTextColorCenter(Color.parseColor("#555E63"))
                    .setTextColorOut(Color.parseColor("#ABB3B8"))
                    .setTextSize(23)
                    .setLineSpacingMultiplier(2.6f)
                    .setTime(hourMinSecond[0], hourMinSecond[1], 0)
                    .setTitle(getString(R.string.timing));
            mPickerDialog = builder.build();
        }

        // The listener is set on every open because the dialog may be reused. The picked second is
        // ignored.
        mPickerDialog.setOnTimerListener((hour, minute, second) -> {
            LogUtils.d(hour, minute, second);
            hourMinSecond[0] = hour;
            hourMinSecond[1] = minute;
            updateTime(hour, minute);
        });
        mPickerDialog.show(this);
    }

    private void hidePickerTime() {
        if (mPickerDialog != null && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
            mPickerDialog = null;
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Without an entity the screen creates a timer. Otherwise it updates the passed entity in
        // place and sends it as a change.
        if (entity == null) {
            entity = createTimerEntity(new TimerEntity());
            entity.setEnabled(1);
            mViewModel.createTimer(entity);
        } else {
            mViewModel.modifyTimer(createTimerEntity(entity));
        }
    }

    private TimerEntity createTimerEntity(TimerEntity entity) {
        // Reads the displayed text, so the saved time uses updateTime's "H:mm" form.
        entity.setExecuteTime(mDataBinding.tvTime.getText().toString());
        // An empty list is sent when no days were ever chosen for a new timer.
        entity.setRepeat(repeatInWeek == null ? Collections.emptyList() : repeatInWeek);

        entity.setPowerSwitch(mDataBinding.switchButton.isChecked());
        entity.setEnabled(1);
        return entity;
    }

    /**
     * Weekday rows for the repeat dialog. mSelectStatus maps a row's position to whether that day
     * is chosen.
     */
    private static class DialogAdapter extends BottomListDialog.ListItemAdapter<String> {
        SparseBooleanArray mSelectStatus = new SparseBooleanArray();

        public DialogAdapter() {
            super(R.layout.device_timer_week_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            holder.setText(android.R.id.title, item);
            // The row's position is looked up from its text and then used as the key in
            // mSelectStatus.
            int position = getItemPosition(item);
            holder.itemView.setSelected(mSelectStatus.indexOfKey(position) != -1
                    && mSelectStatus.get(position));
        }
    }
}
