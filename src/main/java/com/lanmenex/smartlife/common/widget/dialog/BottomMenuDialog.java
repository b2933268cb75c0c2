/*
 * Shows a bottom menu whose rows are built at view creation from a string array. The Builder
 * copies the data and listener into a new dialog, and show then displays it. Each row captures its
 * own text and index, closes the dialog, then reports to the listener. The cancel button only
 * closes the dialog, and the listener hears nothing of it.
 */
package com.lanmenex.smartlife.common.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.widget.dialog.internal.AbsBaseDialog;

/**
 * A menu of text rows at the bottom of the screen with a cancel button; a tap on a row closes the
 * menu and gives the row's text and position to the listener.
 */
public class BottomMenuDialog extends AbsBaseDialog {

    public interface OnItemClickListener {
        void onItemClick(String text, int position);
    }

    /**
     * Starts as an empty array so the row loop runs zero times when no data is given, leaving just
     * the cancel button.
     */
    private String[] mMenuData = new String[0];
    private OnItemClickListener mItemClickListener;

    public BottomMenuDialog show(AppCompatActivity activity) {
        doShow(activity);
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_bottom_menu;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        LinearLayout menu = v.findViewById(R.id.common_dialog_menu);
        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        for (int i = 0; i < mMenuData.length; i++) {
            // Copies the loop index and text into per-row finals for the click lambda. With
            // ["Edit", "Delete"], the second row reports ("Delete", 1).
            final int position = i;
            final String text = mMenuData[i];
            TextView item = (TextView) inflater.inflate(R.layout.common_dialog_bottom_menu_item, menu, false);
            item.setText(text);
            item.setOnClickListener(view -> {
                // The dialog is dismissed before the listener runs, so a listener that opens
                // another dialog does so after this one is closing.
                dismiss();
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(text, position);
                }
            });
            menu.addView(item);
        }
        v.findViewById(R.id.common_dialog_cancel).setOnClickListener(view -> dismiss());
    }

    public static class Builder {
        private String[] menuData = new String[0];
        private OnItemClickListener itemClickListener;

        /**
         * The array is stored as it is, not copied. Changes made to it before the view is built
         * appear as rows.
         */
        public Builder setMenuData(String... menuData) {
            this.menuData = menuData;
            return this;
        }

        public Builder setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * Each call makes a new dialog holding the current data and listener. Nothing is shown
         * until show is called on it.
         */
        public BottomMenuDialog build() {
            BottomMenuDialog dialog = new BottomMenuDialog();
            dialog.mMenuData = menuData;
            dialog.mItemClickListener = itemClickListener;
            return dialog;
        }
    }
}
