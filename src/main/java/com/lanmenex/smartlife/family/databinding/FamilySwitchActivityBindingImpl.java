/*
 * Concrete binding for family_switch_activity, which includes family_switch_list_content.
 * mapBindings fills a 5-slot array in which the include's binding sits at slot 2 inside the
 * houseList FrameLayout at slot 1. The root, dirty state, lifecycle owner and binding passes are
 * all forwarded to that nested binding. Pending work exists if either this binding's flags or the
 * child's are set, and executeBindings always runs the child's pass after clearing its own flags.
 */
package com.lanmenex.smartlife.family.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.family.R;

public class FamilySwitchActivityBindingImpl extends FamilySwitchActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to match the 5 binding slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The include sits inside the view at slot 1 (houseList). Its family_switch_list_content
        // binding is created into slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"family_switch_list_content"},
            new int[] {2},
            new int[] {com.lanmenex.smartlife.family.R.layout.family_switch_list_content});
        sViewsWithIds = new android.util.SparseIntArray();
        // tool_bar takes slot 3 and btn_family_manage slot 4. Slot 0 is the root, slot 1 houseList
        // and slot 2 the include.
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.btn_family_manage, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FamilySwitchActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FamilySwitchActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects btnFamilyManage, houseList, listContent, toolBar, so the slots are
        // passed as 4, 1, 2, 3.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.lanmenex.smartlife.family.databinding.FamilySwitchListContentBinding) bindings[2]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // houseList was found by its binding tag, so that tag is cleared once the view has been
        // mapped.
        this.houseList.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 is the catch-all bit; flag 0 is reserved for changes reported by
                // listContent.
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the child so that a full rebind refreshes the included content too.
        listContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the nested binding is dirty.
        if (listContent.hasPendingBindings()) {
            return true;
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
        switch (localFieldId) {
            case 0 :
                // Slot 0 belongs to listContent and is the only slot handled here.
                return onChangeListContent((com.lanmenex.smartlife.family.databinding.FamilySwitchListContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListContent(com.lanmenex.smartlife.family.databinding.FamilySwitchListContentBinding ListContent, int fieldId) {
        // Only BR._all sets flag 0 (0x1); any other field id is ignored and returns false.
        if (fieldId == com.lanmenex.smartlife.family.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same owner, so its LiveData bindings follow the same lifecycle as
        // the parent's.
        listContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the lock before the unconditional child pass below, so a
            // request made during that pass is kept for the next one.
            mDirtyFlags = 0;
        }
        // batch finished
        executeBindingsOn(listContent);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listContent
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
