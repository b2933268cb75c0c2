/*
 * Asks for a single line of text. The static show stores the title, text, hint and listener, then
 * shows the dialog. onViewCreated fills the field with them. Confirm trims the typed text, closes
 * the dialog and passes the text on, while cancel only closes the dialog.
 */
package com.lanmenex.smartlife.common.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.widget.dialog.internal.AbsBaseDialog;

/**
 * Asks for one line of text: a title, the field (filled with the current text, with a hint), and
 * cancel and confirm; confirm gives the text typed.
 */
public class CommonEditDialog extends AbsBaseDialog {

    public interface OnInputListener {
        void onInput(CharSequence input);
    }

    private String mTitle;
    private String mContent;
    private String mHint;
    private OnInputListener mListener;

    public static CommonEditDialog show(AppCompatActivity activity, String title, String content, String hint, OnInputListener listener) {
        CommonEditDialog dialog = new CommonEditDialog();
        dialog.mTitle = title;
        dialog.mContent = content;
        dialog.mHint = hint;
        dialog.mListener = listener;
        dialog.doShow(activity);
        return dialog;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_edit;
    }

    @Override
    protected void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        ((TextView) v.findViewById(R.id.common_dialog_title)).setText(mTitle);
        EditText edit = v.findViewById(R.id.common_dialog_edit);
        edit.setHint(mHint);
        // With null content the field stays empty so the hint shows. Otherwise the cursor is
        // placed after the last character.
        if (mContent != null) {
            edit.setText(mContent);
            edit.setSelection(edit.getText().length());
        }
        v.findViewById(R.id.common_dialog_cancel).setOnClickListener(view -> dismiss());
        v.findViewById(R.id.common_dialog_confirm).setOnClickListener(view -> {
            // Leading and trailing spaces are removed, so "  abc " becomes "abc". Input of only
            // spaces arrives as an empty string, which is passed on rather than rejected.
            CharSequence input = edit.getText() == null ? "" : edit.getText().toString().trim();
            // Closes the dialog before the listener gets the text.
            dismiss();
            if (mListener != null) {
                mListener.onInput(input);
            }
        });
    }
}
