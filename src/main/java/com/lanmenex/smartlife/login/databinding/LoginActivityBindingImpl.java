/*
 * Concrete binding for login_activity: it finds the views once, records changed inputs as bits in
 * mDirtyFlags, and on each pass pushes the user name into the included account box. Setters and
 * change callbacks only set bits and request a rebind; executeBindings later reads and clears the
 * bits under the lock and applies what changed. The account box is kept in step: invalidation,
 * pending checks, lifecycle owner and binding passes are all forwarded to it.
 */
package com.lanmenex.smartlife.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.login.BR;
import com.lanmenex.smartlife.login.R;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in the bindings array: the root, the included account box, and five views
        // with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Inside the root (slot 0), the login_account_box include goes to slot 1 and gets its own
        // binding of that layout.
        sIncludes.setIncludes(0, 
            new String[] {"login_account_box"},
            new int[] {1},
            new int[] {com.lanmenex.smartlife.login.R.layout.login_account_box});
        // Each id maps a view to its slot; the constructor casts slots 2 to 6 to the matching
        // fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.password_edit, 2);
        sViewsWithIds.put(R.id.btn_login, 3);
        sViewsWithIds.put(R.id.btn_register, 4);
        sViewsWithIds.put(R.id.btn_forget_password, 5);
        sViewsWithIds.put(R.id.tv_current_server, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the seven slots, so the fields need no
        // later lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is watched: the account box as field 0, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.lanmenex.smartlife.login.databinding.LoginAccountBoxBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.lanmenex.smartlife.common.widget.SmartEditText) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag used to find the view while mapping is cleared; setRootTag then stores this
        // binding on the root so bind can find it again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is the all-invalid bit; since executeBindings tests 0x6, it forces the
                // user name to be pushed on the next pass.
                mDirtyFlags = 0x4L;
        }
        accountBox.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set here or while the account box has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (accountBox.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the userName variable is known; any other id returns false so the caller learns it
        // was not accepted.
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
            // Bit 0x2 marks the user name dirty; after setUserName the bits are at least 0x2, and
            // 0x2 & 0x6 is non-zero, so the next pass pushes the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userName);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The account box gets the same owner so its own lifecycle-bound observations follow this
        // screen.
        accountBox.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountBox((com.lanmenex.smartlife.login.databinding.LoginAccountBoxBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAccountBox(com.lanmenex.smartlife.login.databinding.LoginAccountBoxBinding AccountBox, int fieldId) {
        // Only a change of all account box properties (BR._all) sets bit 0x1 and returns true so a
        // rebind is scheduled; with bits 0x1 alone, 0x1 & 0x6 is 0, so the pass only runs the
        // account box's own bindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so a change made during the pass sets
            // new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userName = mUserName;

        // 0x6 covers the user name bit and the all-invalid bit, so a full invalidation also pushes
        // the name, even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.accountBox.setUserName(userName);
        }
        // Runs the account box's pending bindings now, so it is current when this pass returns.
        executeBindingsOn(accountBox);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): accountBox
        flag 1 (0x2L): userName
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
