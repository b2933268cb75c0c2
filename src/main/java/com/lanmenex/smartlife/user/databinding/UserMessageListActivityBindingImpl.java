/*
 * Concrete binding for the message list layout, which has no variables or expressions. The static
 * table maps each child view id to a slot in the array mapBindings fills. The private constructor
 * passes slots 3, 1 and 2 to the parent as the empty view, the refresh layout and the list, and
 * keeps slot 0 as the root LinearLayout. Because nothing is bound, executeBindings only clears the
 * dirty flag and setVariable accepts any id.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.user.R;

public class UserMessageListActivityBindingImpl extends UserMessageListActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These slot numbers must match the casts in the private constructor; slot 0 is reserved
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rv_msg, 2);
        sViewsWithIds.put(R.id.ll_empty_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserMessageListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UserMessageListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind, so one binding pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id even though no variable is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
