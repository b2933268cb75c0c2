/*
 * Concrete binding for the mine fragment layout; it wires six list rows to UserMineViewModel
 * actions and passes the view model to the included header. Dirty flags track the header (0x1),
 * the view model (0x2) and the first full pass (0x4). executeBindings pushes the model into the
 * header when 0x2 or 0x4 is set, and attaches click listeners only on the 0x4 pass set by
 * invalidateAll. Each row's OnClickListener carries a source id that comes back to
 * _internalCallbackOnClick. That method reads mViewModel at click time and calls the matching open
 * method only when it is non-null.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmenex.smartlife.user.BR;
import com.lanmenex.smartlife.user.R;

public class UserMineFragmentBindingImpl extends UserMineFragmentBinding implements com.lanmenex.smartlife.user.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots; the header layout is included at slot 8, inside the LinearLayout in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"user_header_layout"},
            new int[] {8},
            new int[] {com.lanmenex.smartlife.user.R.layout.user_header_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The version row is the only child looked up by id, at slot 9; mapBindings fills the
        // remaining slots from the layout's bound views.
        sViewsWithIds.put(R.id.user_app_version, 9);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Row in slot 2 with no public field; its click is mCallback2, source id 1, which calls
     * openThirdPartySkill.
     */
    @NonNull
    private final com.lanmenex.smartlife.common.widget.CommonListItemView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public UserMineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 10: the root, the inner LinearLayout, seven list rows and the header include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UserMineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the header binding, which onFieldChange watches as field 0.
        super(bindingComponent, root, 1
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[9]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[4]
            , (com.lanmenex.smartlife.user.databinding.UserHeaderLayoutBinding) bindings[8]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[3]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[6]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[7]
            , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Tags that marked bound views in the layout are cleared once the views have been
        // collected.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[2];
        this.mboundView2.setTag(null);
        this.userFamilyManager.setTag(null);
        this.userMineQr.setTag(null);
        this.userMsgList.setTag(null);
        this.userSettings.setTag(null);
        this.userShared.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 6);
        // Each callback's second argument is the source id _internalCallbackOnClick switches on: 1
        // slot-2 row, 2 QR, 3 family, 4 share, 5 messages, 6 settings. Each field number is one
        // above its id.
        mCallback5 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.lanmenex.smartlife.user.generated.callback.OnClickListener(this, 1);
        // Sets flag 0x4, so the first executeBindings attaches listeners and pushes the view
        // model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, and also invalidates the header so both
                // rebind.
                mDirtyFlags = 0x4L;
        }
        userHeaderContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending for this binding too.
        if (userHeaderContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, so callers can tell it was
        // ignored.
        if (BR.viewModel == variableId) {
            setViewModel((com.lanmenex.smartlife.user.mine.UserMineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.lanmenex.smartlife.user.mine.UserMineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps other pending flags; 0x2 makes the next pass push the model into the
            // header.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included header the same lifecycle owner as this binding.
        userHeaderContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the header binding registered by the constructor.
                return onChangeUserHeaderContent((com.lanmenex.smartlife.user.databinding.UserHeaderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserHeaderContent(com.lanmenex.smartlife.user.databinding.UserHeaderLayoutBinding UserHeaderContent, int fieldId) {
        // Only a whole-binding change sets flag 0x1; other field ids return false.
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
        // Flags are copied and cleared under the lock, so a change made during this pass sets
        // fresh flags and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
        // 0x6 means the view model (0x2) or the first pass (0x4). After setViewModel alone the
        // flags are 0x2, and 0x2 & 0x6 = 0x2, so the header gets the model but the listeners are
        // not set again.
        if ((dirtyFlags & 0x6L) != 0) {

            this.userHeaderContent.setViewModel(viewModel);
        }
        // The listeners never change, so they are attached only on the full pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback2);
            this.userFamilyManager.setOnClickListener(mCallback4);
            this.userMineQr.setOnClickListener(mCallback3);
            this.userMsgList.setOnClickListener(mCallback6);
            this.userSettings.setOnClickListener(mCallback7);
            this.userShared.setOnClickListener(mCallback5);
        }
        // Runs the header's own pending bindings within this pass.
        executeBindingsOn(userHeaderContent);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local once, so the null check and the call see the
        // same object; with a null model the click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openThirdPartySkill();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openMyQrCode();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openFamilyManger();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openUserShare();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openMessageCenter();
                }
                break;
            }
            // Source 6 is the settings row, wired through mCallback7.
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.lanmenex.smartlife.user.mine.UserMineViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSettings();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userHeaderContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
