/*
 * Concrete timer binding: mapBindings fills a nine-slot array from the inflated tree, and the
 * constructor hands eight typed views to the parent while keeping the root LinearLayout. The
 * layout declares no variables, so a rebind just clears mDirtyFlags. The flag methods synchronize
 * on this so that a rebind request from another thread sees a consistent value.
 */
package com.lanmenex.smartlife.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public class DeviceTimerActivityBindingImpl extends DeviceTimerActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow layout order, so ll_timer_setting is 1 and switch_button is 8. The
        // super call below reorders them to match the parent's alphabetical parameters.
        sViewsWithIds.put(R.id.ll_timer_setting, 1);
        sViewsWithIds.put(R.id.rl_repeat, 2);
        sViewsWithIds.put(R.id.time_title, 3);
        sViewsWithIds.put(R.id.tv_repeat_week, 4);
        sViewsWithIds.put(R.id.btn_set_time, 5);
        sViewsWithIds.put(R.id.tv_time, 6);
        sViewsWithIds.put(R.id.rl_switch, 7);
        sViewsWithIds.put(R.id.switch_button, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DeviceTimerActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus the mapped indices 1 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DeviceTimerActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, btnSetTime comes first in the parent's list and is read from slot 5, where
        // btn_set_time was registered.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (SwitchCompat) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            );
        // The root tag is cleared, then setRootTag tags root with this binding and invalidateAll
        // schedules the first pass.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Returns false because no observable fields are tracked.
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
