/*
 * Concrete settings binding: its constructor walks the inflated tree once through mapBindings,
 * then passes nineteen typed views to the parent in the parent's parameter order and keeps the
 * root LinearLayout itself. No variables or observed fields exist, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the object's
 * lock.
 */
package com.lanmenex.smartlife.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public class DeviceSettingActivityBindingImpl extends DeviceSettingActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the view's slot in the bindings array. The numbers follow layout order,
        // not the alphabetical order of the parent's constructor, which is why the super call
        // reads them out of sequence.
        sViewsWithIds.put(R.id.ll_device_basic_info, 1);
        sViewsWithIds.put(R.id.line_device_basic_info, 2);
        sViewsWithIds.put(R.id.ll_device_use_period, 3);
        sViewsWithIds.put(R.id.device_use_period, 4);
        sViewsWithIds.put(R.id.ll_device_share, 5);
        sViewsWithIds.put(R.id.line_device_share, 6);
        sViewsWithIds.put(R.id.ll_wifi_reset, 7);
        sViewsWithIds.put(R.id.tv_device_wifi, 8);
        sViewsWithIds.put(R.id.line_reset_wifi, 9);
        sViewsWithIds.put(R.id.ll_feedback, 10);
        sViewsWithIds.put(R.id.line_feedback, 11);
        sViewsWithIds.put(R.id.ll_firmware_upgrade, 12);
        sViewsWithIds.put(R.id.tv_firmware_version, 13);
        sViewsWithIds.put(R.id.mark_new_version, 14);
        sViewsWithIds.put(R.id.arrow_firmware_version, 15);
        sViewsWithIds.put(R.id.line_firmware_upgrage, 16);
        sViewsWithIds.put(R.id.ll_plugin_version, 17);
        sViewsWithIds.put(R.id.tv_RN_version, 18);
        sViewsWithIds.put(R.id.tv_device_delete, 19);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public DeviceSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots cover the root at index 0 plus the highest mapped index, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DeviceSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the remapping: the first parameter, arrowFirmwareVersion, is read from slot
        // 15 because arrow_firmware_version was registered at 15, and the last, tvRNVersion, comes
        // from slot 18.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[15]
            , (TextView) bindings[4]
            , (View) bindings[2]
            , (View) bindings[6]
            , (View) bindings[11]
            , (View) bindings[16]
            , (View) bindings[9]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[14]
            , (TextView) bindings[19]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[18]
            );
        // The root is not in sViewsWithIds, so slot 0 is its only reference. Its tag is cleared,
        // and setRootTag then tags root with this binding.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 marks a pending rebind. requestRebind schedules executeBindings, which resets
                // the flag to 0.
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
        // No observable fields are registered (the local field count is 0), so no field change
        // ever triggers a rebind.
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
