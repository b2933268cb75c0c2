/*
 * Builds the concrete binding for the modify-name layout. A static table gives each view ID a slot
 * in the array that mapBindings fills from the inflated tree. The private constructor copies those
 * slots into the base class fields, wraps the top panel in its own binding, and marks the binding
 * dirty. There are no variables or observed fields, so the only state is one dirty-flag word.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each while
 * holding the instance lock.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.device.R;

public class DeviceConnectModifyNameFragmentBindingImpl extends DeviceConnectModifyNameFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 holds the root, so the IDs are numbered from 1; mapBindings is given 4 slots,
        // enough for the root plus these three views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_panel, 1);
        sViewsWithIds.put(R.id.device_name_edit, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DeviceConnectModifyNameFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an Object[4]. For example, the view with
        // R.id.btn_next lands in bindings[3], which the next constructor casts to Button and
        // stores as btnNext.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceConnectModifyNameFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, and a missing top_panel view leaves bindings[1] null, so
        // topPanel is null in that case rather than DeviceConnectTopPanelBinding.bind throwing.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (com.lanmenex.smartlife.common.widget.SmartEditText) bindings[2]
            , (bindings[1] != null) ? com.lanmenex.smartlife.device.databinding.DeviceConnectTopPanelBinding.bind((android.view.View) bindings[1]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Java runs the mDirtyFlags initializer (all bits set) when super returns, before this
        // body; the invalidateAll call below then narrows the flags to 0x1.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 rather than OR-ing it in, because 0x1 is the only flag bit this
                // class writes.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings to run later instead of running it in this call.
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
        boolean variableSet = true;
            // Returns true for any variableId without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was created with 0 local fields, so no ID reaches a case and every change
        // report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen under the same lock that invalidateAll takes, so an
            // invalidation that happens at the same time is either consumed here or stays set for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
