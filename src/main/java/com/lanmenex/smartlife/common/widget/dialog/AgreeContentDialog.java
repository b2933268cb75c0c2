package com.lanmenex.smartlife.common.widget.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.widget.dialog.internal.AbsBaseDialog;

/**
 * The first-start dialog asking the user to agree to the user agreement and privacy policy. It
 * cannot be dismissed without an answer; the answer goes to the callback.
 */
public class AgreeContentDialog extends AbsBaseDialog {

    public enum DialogResult {
        CANCEL, AGREE
    }

    public interface Callback {
        void onResult(DialogResult result);
    }

    private final Callback mCallback;

    public AgreeContentDialog(Callback callback) {
        mCallback = callback;
        isCancelable = false;
    }

    public AgreeContentDialog show(AppCompatActivity activity) {
        doShow(activity);
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_agree_content;
    }

    @Override
    protected void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        v.findViewById(R.id.common_dialog_cancel).setOnClickListener(view -> answer(DialogResult.CANCEL));
        v.findViewById(R.id.common_dialog_confirm).setOnClickListener(view -> answer(DialogResult.AGREE));
    }

    private void answer(DialogResult result) {
        dismiss();
        if (mCallback != null) {
            mCallback.onResult(result);
        }
    }
}
