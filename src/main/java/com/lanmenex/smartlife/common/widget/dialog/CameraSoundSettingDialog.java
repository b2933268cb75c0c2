/*
 * Sets a volume with a slider inside a bottom dialog. The static show clamps the starting value
 * into 0-100, stores it and shows the dialog. The slider's change listener keeps mVolume and the
 * number label in step. Confirm hands mVolume to its listener and cancel calls its own listener;
 * each button then dismisses the dialog.
 */
package com.lanmenex.smartlife.common.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.widget.dialog.internal.AbsBaseDialog;

/**
 * Sets a camera's speaker volume (0-100) with a slider; confirm gives the chosen volume.
 */
public class CameraSoundSettingDialog extends AbsBaseDialog {

    public interface OnConfirmClickListener {
        void onConfirm(CameraSoundSettingDialog dialog, int volume);
    }

    public interface OnCancelClickListener {
        void onCancel(CameraSoundSettingDialog dialog);
    }

    /**
     * The current volume. It starts from the clamped value and is rewritten on every slider
     * change.
     */
    private int mVolume;
    private OnConfirmClickListener mConfirmClickListener;
    private OnCancelClickListener mCancelClickListener;

    public static CameraSoundSettingDialog show(AppCompatActivity activity, int volume) {
        CameraSoundSettingDialog dialog = new CameraSoundSettingDialog();
        // Clamps the value into 0-100: 130 becomes 100, -5 becomes 0, and 40 stays 40.
        dialog.mVolume = Math.max(0, Math.min(100, volume));
        dialog.doShow(activity);
        return dialog;
    }

    public CameraSoundSettingDialog setConfirmClickListener(OnConfirmClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public CameraSoundSettingDialog setCancelClickListener(OnCancelClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_camera_sound_setting;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        SeekBar seekBar = v.findViewById(R.id.common_dialog_volume);
        TextView value = v.findViewById(R.id.common_dialog_volume_value);
        // A maximum of 100 makes the slider's progress equal to the volume. The minimum is the
        // SeekBar's default of 0.
        seekBar.setMax(100);
        seekBar.setProgress(mVolume);
        value.setText(String.valueOf(mVolume));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for changes made in code as well as by the user, so mVolume always matches
                // the slider's position.
                mVolume = progress;
                value.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener runs before dismiss, while the dialog is still open.
        v.findViewById(R.id.common_dialog_cancel).setOnClickListener(view -> {
            if (mCancelClickListener != null) {
                mCancelClickListener.onCancel(this);
            }
            dismiss();
        });
        v.findViewById(R.id.common_dialog_confirm).setOnClickListener(view -> {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onConfirm(this, mVolume);
            }
            dismiss();
        });
    }
}
