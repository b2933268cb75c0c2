/*
 * Picks an hour and a minute with two NumberPicker wheels. build stores a reference to the Builder
 * and copies in its starting time. Look settings, title and gravity are read from that Builder
 * later, when the view is made or the gravity is asked for. setUp gives each wheel its range,
 * format, start value and look. Confirm reads both wheels back into mHour and mMinute, closes the
 * dialog, then reports the time.
 */
package com.lanmenex.smartlife.common.widget.dialog;

import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.widget.dialog.internal.AbsBaseDialog;

/**
 * Picks a time of day with an hour and a minute wheel; confirm gives hour, minute and the second
 * it was given. Of the Builder's look settings, the platform's wheel takes the centre text colour,
 * the text size and the divider height (Android 10 on); the show flag is the dialog's gravity.
 */
public class PickerDialog extends AbsBaseDialog {

    public interface OnTimerListener {
        void onTime(int hour, int minute, int second);
    }

    /**
     * Holds the Builder itself, not a copy. Changes to its look, title or gravity before the view
     * is built take effect, but the hour, minute and second were already copied at build.
     */
    private Builder mBuilder;
    private OnTimerListener mListener;
    private int mHour;
    private int mMinute;
    /**
     * Has no wheel of its own. The value from setTime is passed back unchanged on confirm.
     */
    private int mSecond;

    public PickerDialog setOnTimerListener(OnTimerListener listener) {
        mListener = listener;
        return this;
    }

    public PickerDialog show(AppCompatActivity activity) {
        doShow(activity);
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_picker;
    }

    @Override
    protected int getGravity() {
        return mBuilder.showFlag;
    }

    @Override
    protected void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        ((TextView) v.findViewById(R.id.common_dialog_title)).setText(mBuilder.title);
        NumberPicker hour = v.findViewById(R.id.common_dialog_hour);
        NumberPicker minute = v.findViewById(R.id.common_dialog_minute);
        // The hour wheel runs 0-23 and the minute wheel 0-59, each starting at the clamped value
        // from the Builder.
        setUp(hour, 23, mHour);
        setUp(minute, 59, mMinute);
        v.findViewById(R.id.common_dialog_cancel).setOnClickListener(view -> dismiss());
        v.findViewById(R.id.common_dialog_confirm).setOnClickListener(view -> {
            // Stores the picked values in the fields before dismissing. The listener then runs
            // after the dialog has been closed.
            mHour = hour.getValue();
            mMinute = minute.getValue();
            dismiss();
            if (mListener != null) {
                mListener.onTime(mHour, mMinute, mSecond);
            }
        });
    }

    private void setUp(NumberPicker picker, int max, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        // Always shows two digits with ASCII numerals whatever the device locale, so 7 is shown as
        // "07".
        picker.setFormatter(i -> String.format(java.util.Locale.US, "%02d", i));
        // Clamps the start value into the wheel's range: an hour of 25 shows as 23, and -1 as 0.
        picker.setValue(Math.max(0, Math.min(max, value)));
        // When cyclic, scrolling past the maximum wraps around, so 59 is followed by 00.
        picker.setWrapSelectorWheel(mBuilder.cyclic);
        // Keeps the wheel's inner text field from taking focus, so a tap on it does not bring up
        // the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // setTextColor, setTextSize and setSelectionDividerHeight exist only from API 29 (Q).
        // Before that the wheels keep the platform's default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A colour of 0 leaves the wheel's default colour.
            if (mBuilder.textColorCenter != 0) {
                picker.setTextColor(mBuilder.textColorCenter);
            }
            if (mBuilder.textSize > 0) {
                // The size is given in sp and converted to pixels. For example, 18sp becomes 36 px
                // at a scaled density of 2.
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mBuilder.textSize,
                        picker.getResources().getDisplayMetrics()));
            }
            // The divider width from the Builder is used as the wheel's divider height in pixels.
            // A value of 0 or less keeps the default.
            if (mBuilder.dividerWidth > 0) {
                picker.setSelectionDividerHeight(mBuilder.dividerWidth);
            }
        }
    }

    public static class Builder {
        private boolean cyclic = true;
        private int itemsVisibleCount = 3;
        /**
         * The default gravity keeps the dialog at the bottom of the screen.
         */
        private int showFlag = Gravity.BOTTOM;
        private int dividerColor;
        private int dividerWidth;
        private int textColorCenter;
        private int textColorOut;
        private float textSize;
        private float lineSpacingMultiplier = 1f;
        private int hour;
        private int minute;
        private int second;
        private String title;

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setItemsVisibleCount(int itemsVisibleCount) {
            this.itemsVisibleCount = itemsVisibleCount;
            return this;
        }

        public Builder setShowFlag(int showFlag) {
            this.showFlag = showFlag;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setDividerWidth(int dividerWidth) {
            this.dividerWidth = dividerWidth;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setTextColorOut(int textColorOut) {
            this.textColorOut = textColorOut;
            return this;
        }

        public Builder setTextSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        /**
         * All three values are copied into the dialog at build. The hour and minute are clamped
         * only when the wheels are set up.
         */
        public Builder setTime(int hour, int minute, int second) {
            this.hour = hour;
            this.minute = minute;
            this.second = second;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public PickerDialog build() {
            PickerDialog dialog = new PickerDialog();
            dialog.mBuilder = this;
            dialog.mHour = hour;
            dialog.mMinute = minute;
            dialog.mSecond = second;
            return dialog;
        }
    }
}
