/*
 * Binds the account box: mapBindings fills three slots for root, edit field and country button,
 * userName is tracked by one dirty bit and a full invalidation by another, and executeBindings
 * pushes userName into the edit field through setTextEx when either bit is set.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.login.BR;
import com.lanmenex.smartlife.login.R;

public class LoginAccountBoxBindingImpl extends LoginAccountBoxBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the country button is registered by id here; slot 1 for the edit field is filled
        // without an entry in this table.
        sViewsWithIds.put(R.id.btn_country, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoginAccountBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoginAccountBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lanmenex.smartlife.common.widget.SmartEditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The edit field's and root's tags are cleared after mapping; setRootTag then attaches
        // this binding to the root.
        this.accountEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; together with 0x1 for userName, the mask 0x3 in
                // executeBindings catches either.
                mDirtyFlags = 0x2L;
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
        // Only BR.userName is accepted; any other id returns false and changes nothing, and a
        // value that is not a String throws ClassCastException on the cast.
        if (BR.userName == variableId) {
            setUserName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserName(@Nullable java.lang.String UserName) {
        this.mUserName = UserName;
        synchronized(this) {
            // Or-ing keeps a pending invalidate-all bit, so flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change first; requestRebind then schedules the
        // view update.
        notifyPropertyChanged(BR.userName);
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed under the lock, so a setUserName during this pass sets its
            // bit again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = mUserName;

        // With flags 0 the edit field is left alone; 0x1, 0x2 or 0x3 each pass the mask and set
        // the text.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.accountEdit.setTextEx(userName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userName
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
