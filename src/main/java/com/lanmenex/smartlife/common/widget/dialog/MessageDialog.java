/*
 * Shows a message with cancel and confirm buttons. The Builder copies texts and flags into a new
 * instance, and the static helpers build and show it in one call. showCustomMessage also sets the
 * custom body fields on the built instance before showing. onViewCreated applies all the fields,
 * and each button calls its listener and then dismisses. Listeners are read at click time, so they
 * can be set on the returned dialog after it is shown.
 */
package com.lanmenex.smartlife.common.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Consumer;

import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.widget.dialog.internal.AbsBaseDialog;

/**
 * A message with a cancel and a confirm button. The title is the main (bold) text, the content an
 * optional second text below it; either may be empty and is then not shown. Each button runs its
 * listener and closes the dialog.
 */
public class MessageDialog extends AbsBaseDialog {

    public interface OnClickListener {
        void onClick(MessageDialog dialog);
    }

    private String mTitle;
    private String mContent;
    private String mCancelText;
    private String mConfirmText;
    /**
     * Hides both the cancel button and the divider beside it, leaving confirm alone.
     */
    private boolean mHideCancelBtn;
    @LayoutRes
    private int mCustomLayout;
    /**
     * Receives the inflated custom body once, right after it is added to the dialog.
     */
    private Consumer<View> mCustomViewCallback;
    private OnClickListener mConfirmClickListener;
    private OnClickListener mCancelClickListener;

    /**
     * The single text becomes the title, the bold main line. There is no content text, and both
     * buttons keep the layout's own labels.
     */
    public static MessageDialog show(AppCompatActivity activity, String content) {
        return new Builder().setTitleText(content).build().show(activity);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String content, String confirm) {
        return new Builder().setTitleText(title).setContentText(content).setConfirmText(confirm).build().show(activity);
    }

    public static MessageDialog show(AppCompatActivity activity, String title, String content, String cancel, String confirm) {
        return new Builder().setTitleText(title).setContentText(content).setCancelText(cancel)
                .setConfirmText(confirm).build().show(activity);
    }

    /**
     * With string ids; a content of 0 means no content.
     */
    public static MessageDialog show(AppCompatActivity activity, @StringRes int title, @StringRes int content, @StringRes int confirm) {
        // A content id of 0 becomes "", which hides the content view. Title and confirm are always
        // resolved with getString.
        return show(activity, activity.getString(title), content == 0 ? "" : activity.getString(content), activity.getString(confirm));
    }

    /**
     * A dialog whose body is the given layout; the callback gets the body once it is made.
     */
    public static MessageDialog showCustomMessage(AppCompatActivity activity, @StringRes int title, @LayoutRes int layout,
                                                  @StringRes int confirm, boolean hideCancel, Consumer<View> onViewCreated) {
        // The Builder has no setters for a custom body, so those two fields are set directly on
        // the built dialog before it is shown.
        MessageDialog dialog = new Builder().setTitleText(activity.getString(title))
                .setConfirmText(activity.getString(confirm)).setHideCancelBtn(hideCancel).build();
        dialog.mCustomLayout = layout;
        dialog.mCustomViewCallback = onViewCreated;
        return dialog.show(activity);
    }

    /**
     * Every static helper ends here.
     */
    public MessageDialog show(AppCompatActivity activity) {
        doShow(activity);
        return this;
    }

    public MessageDialog setConfirmClickListener(OnClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public MessageDialog setCancelClickListener(OnClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_message;
    }

    @Override
    protected void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        TextView title = v.findViewById(R.id.common_dialog_title);
        TextView content = v.findViewById(R.id.common_dialog_content);
        TextView cancel = v.findViewById(R.id.common_dialog_cancel);
        TextView confirm = v.findViewById(R.id.common_dialog_confirm);
        title.setText(mTitle);
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        content.setText(mContent);
        content.setVisibility(TextUtils.isEmpty(mContent) ? View.GONE : View.VISIBLE);
        // The custom container is made visible only when a layout id other than 0 was given.
        if (mCustomLayout != 0) {
            FrameLayout container = v.findViewById(R.id.common_dialog_custom);
            View custom = LayoutInflater.from(v.getContext()).inflate(mCustomLayout, container, false);
            // Adds the body at full width with a height that wraps its content, in place of the
            // layout params it was inflated with.
            container.addView(custom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            container.setVisibility(View.VISIBLE);
            if (mCustomViewCallback != null) {
                mCustomViewCallback.accept(custom);
            }
        }
        // A null or empty text keeps the label defined in the layout.
        if (!TextUtils.isEmpty(mCancelText)) {
            cancel.setText(mCancelText);
        }
        if (!TextUtils.isEmpty(mConfirmText)) {
            confirm.setText(mConfirmText);
        }
        cancel.setVisibility(mHideCancelBtn ? View.GONE : View.VISIBLE);
        // The divider between the buttons follows the cancel button's visibility, so a lone
        // confirm button has no stray divider.
        v.findViewById(R.id.common_dialog_button_divider).setVisibility(mHideCancelBtn ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(view -> {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            }
            dismiss();
        });
        confirm.setOnClickListener(view -> {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            }
            dismiss();
        });
    }

    public static class Builder {
        private String titleText;
        private String contentText;
        private String cancelText;
        private String confirmText;
        /**
         * Defaults to true, so back and a tap outside close the dialog unless this is turned off.
         */
        private boolean cancelable = true;
        private boolean hideCancelBtn;

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * Whether back and a tap outside close the dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setHideCancelBtn(boolean hideCancelBtn) {
            this.hideCancelBtn = hideCancelBtn;
            return this;
        }

        public MessageDialog build() {
            MessageDialog dialog = new MessageDialog();
            dialog.mTitle = titleText;
            dialog.mContent = contentText;
            dialog.mCancelText = cancelText;
            dialog.mConfirmText = confirmText;
            dialog.mHideCancelBtn = hideCancelBtn;
            // Passes the cancelable setting on to the base dialog's flag.
            dialog.isCancelable = cancelable;
            return dialog;
        }
    }
}
