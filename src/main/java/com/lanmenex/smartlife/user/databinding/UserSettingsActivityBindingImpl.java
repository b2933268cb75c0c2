/*
 * Binds the settings screen layout to typed view fields. The static table gives each of four view
 * ids a slot, the public constructor collects the views into an array, and the private constructor
 * hands slots 1 to 4 to the parent class and keeps slot 0 as the root. The layout binds no
 * variables, so the dirty flag only marks that a pass is pending, and executeBindings just clears
 * it.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.user.R;

public class UserSettingsActivityBindingImpl extends UserSettingsActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the array that mapBindings fills; slot 0 is kept for the root
        // layout, which has no entry here.
        sViewsWithIds.put(R.id.btn_modify_password, 1);
        sViewsWithIds.put(R.id.lang_choose, 2);
        sViewsWithIds.put(R.id.user_agreement_private_privacy, 3);
        sViewsWithIds.put(R.id.user_logout, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public UserSettingsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the array size: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserSettingsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[1]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[2]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so a first binding pass is scheduled.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
