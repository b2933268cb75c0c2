/*
 * Inflates a layout into a parent once, then finds its views by id and caches each lookup. The
 * set* helpers fetch a view through that cache and change it.
 */
package com.lanmenex.smartlife.common.widget.videoview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * Inflates a layout into its parent and keeps the views looked up by id.
 */
public class ViewHolder {
    private final View mRoot;
    private final SparseArray<View> mViews = new SparseArray<>();

    private ViewHolder(View root) {
        mRoot = root;
    }

    public static ViewHolder get(Context context, int layoutId, ViewGroup parent) {
        // With attachToRoot true, inflate returns the parent itself, so later lookups search the
        // whole parent and not just the newly added layout.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, true));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        // An id that is not found stores null. The next call sees that null as a miss and searches
        // again.
        if (view == null) {
            view = mRoot.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnClickListener(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
    }

    /**
     * The view under this id must implement Checkable, or the cast throws ClassCastException.
     */
    public void setChecked(int id, boolean checked) {
        ((Checkable) getView(id)).setChecked(checked);
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }
}
