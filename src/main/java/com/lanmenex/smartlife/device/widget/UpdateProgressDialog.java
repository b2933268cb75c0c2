/*
 * Builds a vertical layout in code, with a text line over a horizontal ProgressBar that runs from
 * 0 to 100, and shows it through the static show method. The caller feeds setProgress during the
 * upgrade and ends it with success or failure. Until one of those is called the dialog is not
 * cancelable, so back presses and outside taps do not close it.
 */
package com.lanmenex.smartlife.device.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanmenex.smartlife.device.R;

/**
 * Firmware upgrade progress: a bar with its percentage, then success or failure. It can be closed
 * only once the upgrade has ended.
 */
public class UpdateProgressDialog extends Dialog {
    private final TextView mTvText;
    private final ProgressBar mProgressBar;

    private UpdateProgressDialog(Activity activity) {
        super(activity);
        // Converts 24dp of padding to pixels; at density 2 this gives 48px.
        int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(padding, padding, padding, padding);
        mTvText = new TextView(activity);
        mProgressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        content.addView(mTvText);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setCancelable(false);
        // Starts at 0 so the text is filled from device_update_progress before the first real
        // update arrives.
        setProgress(0);
    }

    public static UpdateProgressDialog show(Activity activity) {
        UpdateProgressDialog dialog = new UpdateProgressDialog(activity);
        dialog.show();
        return dialog;
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        mTvText.setText(getContext().getString(R.string.device_update_progress, progress));
    }

    public void success() {
        mProgressBar.setProgress(100);
        mTvText.setText(R.string.device_update_success);
        setCancelable(true);
    }

    public void failure() {
        // The bar keeps its last value, so the user still sees how far the upgrade got.
        mTvText.setText(R.string.device_update_failure);
        setCancelable(true);
    }
}
