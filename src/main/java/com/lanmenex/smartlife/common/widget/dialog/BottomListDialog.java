/*
 * Shows a list dialog pinned to the bottom of the screen. Each static show factory fills the
 * fields of a new instance and then calls doShow. onViewCreated reads those fields to build the
 * title, message, list, optional footer and cancel button. Row taps pass from the adapter's click
 * listener to mItemClickListener, which is looked up at tap time, so it can be set after show
 * returns. The footer view is kept in mFooterView so its listener can be registered either before
 * or after the view is built.
 */
package com.lanmenex.smartlife.common.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanmenex.smartlife.common.R;
import com.lanmenex.smartlife.common.widget.dialog.internal.AbsBaseDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A list at the bottom of the screen: a title, an optional message, the screen's adapter, an
 * optional footer layout and a cancel button. A tap on a row goes to the item click listener,
 * which decides whether the dialog closes.
 */
public class BottomListDialog extends AbsBaseDialog {

    /**
     * Receives the dialog itself along with the adapter, row view and position, so the handler can
     * call dismiss when it chooses to.
     */
    public interface OnItemClickListener {
        void onItemClick(BottomListDialog dialog, BaseQuickAdapter<?, ?> adapter, View view, int position);
    }

    /**
     * Called once the footer layout has been inflated. If the footer already exists when the
     * listener is registered, the call happens right away.
     */
    public interface OnFooterViewCreatedListener {
        void onFooterViewCreated(BottomListDialog dialog, View footerView);
    }

    /**
     * The adapter of the dialog's rows.
     */
    public static abstract class ListItemAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
        public ListItemAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }
    }

    private String mTitle;
    private String mMessage;
    private ListItemAdapter<?> mAdapter;
    private RecyclerView.ItemDecoration mItemDecoration;
    @LayoutRes
    private int mFooterLayout;
    /**
     * Any value of 0 or less is turned into WRAP_CONTENT by getMaxHeight.
     */
    private int mMaxHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    /**
     * Used as both the left and the right padding of the list. The top and bottom padding stay as
     * the layout sets them.
     */
    private int mListPadding;
    private int mCancelVisibility = View.VISIBLE;
    private OnItemClickListener mItemClickListener;
    private OnFooterViewCreatedListener mFooterViewCreatedListener;
    /**
     * Stays null until onViewCreated inflates a footer, and remains null whenever mFooterLayout is
     * 0.
     */
    private View mFooterView;

    /**
     * The adapter's data is used as the caller left it. There is no message or footer, and the
     * dialog wraps its content.
     */
    public static BottomListDialog show(AppCompatActivity activity, String title, ListItemAdapter<?> adapter) {
        BottomListDialog dialog = new BottomListDialog();
        dialog.mTitle = title;
        dialog.mAdapter = adapter;
        dialog.doShow(activity);
        return dialog;
    }

    /**
     * Resolves the title id through the activity and passes a null message, so the message view
     * ends up hidden.
     */
    public static BottomListDialog show(AppCompatActivity activity, @StringRes int title, String[] items, ListItemAdapter<String> adapter) {
        return show(activity, activity.getString(title), null, items, adapter);
    }

    public static BottomListDialog show(AppCompatActivity activity, String title, String message, String[] items, ListItemAdapter<String> adapter) {
        // Copies the array into a new ArrayList because the list from Arrays.asList has a fixed
        // size. The copy lets the adapter add or remove rows later.
        adapter.setNewInstance(new ArrayList<>(Arrays.asList(items)));
        BottomListDialog dialog = new BottomListDialog();
        dialog.mTitle = title;
        dialog.mMessage = message;
        dialog.mAdapter = adapter;
        dialog.doShow(activity);
        return dialog;
    }

    /**
     * The full form: the rows' divider, a footer layout under the list, the dialog's height in
     * pixels, the list's side padding in pixels and the cancel button's visibility (View.VISIBLE,
     * INVISIBLE or GONE).
     */
    public static BottomListDialog show(AppCompatActivity activity, String title, ListItemAdapter<?> adapter,
                                        RecyclerView.ItemDecoration itemDecoration, @LayoutRes int footerLayout,
                                        int maxHeight, int listPadding, int cancelVisibility) {
        // Passing 0 as footerLayout shows no footer, and a maxHeight of 0 or less means the dialog
        // wraps its content.
        BottomListDialog dialog = new BottomListDialog();
        dialog.mTitle = title;
        dialog.mAdapter = adapter;
        dialog.mItemDecoration = itemDecoration;
        dialog.mFooterLayout = footerLayout;
        dialog.mMaxHeight = maxHeight;
        dialog.mListPadding = listPadding;
        dialog.mCancelVisibility = cancelVisibility;
        dialog.doShow(activity);
        return dialog;
    }

    public BottomListDialog setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        return this;
    }

    /**
     * Works in either order. Registered before the view exists, the listener is called from
     * onViewCreated. Registered afterwards with a footer present, it is called here at once.
     */
    public BottomListDialog setOnFooterViewCreatedListener(OnFooterViewCreatedListener listener) {
        mFooterViewCreatedListener = listener;
        if (mFooterView != null && listener != null) {
            listener.onFooterViewCreated(this, mFooterView);
        }
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.common_dialog_bottom_list;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getMaxHeight() {
        // For example, 800 is passed through as 800, while 0 or a negative value becomes
        // WRAP_CONTENT.
        return mMaxHeight > 0 ? mMaxHeight : WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        TextView title = v.findViewById(R.id.common_dialog_title);
        title.setText(mTitle);
        // A null or empty title hides the view instead of leaving a blank line.
        title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        TextView message = v.findViewById(R.id.common_dialog_content);
        message.setText(mMessage);
        message.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);

        RecyclerView list = v.findViewById(R.id.common_dialog_list);
        // Replaces only the horizontal padding, keeping the vertical padding from the layout.
        list.setPadding(mListPadding, list.getPaddingTop(), mListPadding, list.getPaddingBottom());
        list.setLayoutManager(new LinearLayoutManager(v.getContext()));
        if (mItemDecoration != null) {
            list.addItemDecoration(mItemDecoration);
        }
        if (mAdapter != null) {
            // Wraps the adapter's listener so the handler also receives the dialog. With no
            // handler set, a tap does nothing and the dialog stays open.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(this, adapter, view, position);
                }
            });
            list.setAdapter(mAdapter);
        }

        // A layout id of 0 means no footer, and then the footer container is left as the layout
        // defines it.
        if (mFooterLayout != 0) {
            FrameLayout footer = v.findViewById(R.id.common_dialog_footer);
            // Inflating with attachToRoot false gives the view layout params suited to the
            // container without adding it yet. addView on the next line then attaches it once.
            mFooterView = LayoutInflater.from(v.getContext()).inflate(mFooterLayout, footer, false);
            footer.addView(mFooterView);
            footer.setVisibility(View.VISIBLE);
            if (mFooterViewCreatedListener != null) {
                mFooterViewCreatedListener.onFooterViewCreated(this, mFooterView);
            }
        }

        View cancel = v.findViewById(R.id.common_dialog_cancel);
        // Takes View.VISIBLE, INVISIBLE or GONE as given, with VISIBLE unless the full form sets
        // otherwise.
        cancel.setVisibility(mCancelVisibility);
        // Cancelled like a back press, so the owner's dismiss listener hears of it.
        cancel.setOnClickListener(view -> getDialogDelegate().getDialog().cancel());
    }
}
