/*
 * Binds user_header_layout. It holds two LinearLayouts, the root in slot 0 and the clickable
 * profile area in slot 1, and passes the scan icon, avatar and two name fields in slots 2 to 5 to
 * the parent. Two dirty bits drive rebinding: setViewModel sets 0x1 and invalidateAll sets 0x2,
 * and executeBindings attaches the click listener only when 0x2 is set. The listener is built
 * once, in the constructor, with this class and source id 1. On each tap it reaches
 * _internalCallbackOnClick, which reads mViewModel at that moment, so a model set after the
 * listener was attached is still used.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.user.BR;
import com.lanmenex.smartlife.user.R;

/**
 * The profile area (slot 1) calls viewModel.openUserCenter() when tapped.
 */
public class UserHeaderLayoutBindingImpl extends UserHeaderLayoutBinding implements com.lanmenex.smartlife.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without bindings are listed. Slot 1, the clickable LinearLayout, is not in
        // this table, so mapBindings finds it by its tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_iv_scan, 2);
        sViewsWithIds.put(R.id.user_header, 3);
        sViewsWithIds.put(R.id.user_nick_name, 4);
        sViewsWithIds.put(R.id.user_account_name, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // values
    // listeners
    // Inverse Binding Event Handlers

    public UserHeaderLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 and 1 are the tagged LinearLayouts, and 2 to 5 are the views in the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserHeaderLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 3, 2, 4 are account name, avatar, scan icon and nick name, in the parent's
        // parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The profile area's tag is cleared once it has been located, as the root's is.
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1; nothing is lost, because executeBindings
                // acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and after any setViewModel or
            // invalidateAll until the next one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel (1) is accepted; a value of another type under that id fails the cast
        // with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanmenex.smartlife.user.mine.UserMineViewModel) variable);
        }
        else {
            // For any other id, false tells the caller that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanmenex.smartlife.user.mine.UserMineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, flags at 0x2 become 0x3, and the next pass
            // still attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change first; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setViewModel or invalidateAll made
        // during the pass sets bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit leads to work: the listener is attached to the profile area after
        // invalidateAll. A pass caused by setViewModel alone (0x1) changes no view, since the
        // listener looks up the model on each tap.
        com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A tap before any setViewModel, or after setViewModel(null), finds null and is ignored.
        // sourceId and the view are not consulted, since slot 1 is the only click source.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.openUserCenter();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
