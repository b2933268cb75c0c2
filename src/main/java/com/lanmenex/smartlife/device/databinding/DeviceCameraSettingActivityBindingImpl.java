/*
 * Maps the twelve rows of the camera settings layout, under a NestedScrollView root, onto the
 * fields of DeviceCameraSettingActivityBinding. The static id table gives each row a slot from 1
 * to 12. The public constructor has mapBindings fill a thirteen-slot array, and the private
 * constructor casts the slots into the superclass constructor. Construction ends with
 * invalidateAll, so a rebind is pending until executeBindings clears the dirty flag; no variables
 * or observable fields in this class change the flag.
 */
package com.lanmenex.smartlife.device.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public class DeviceCameraSettingActivityBindingImpl extends DeviceCameraSettingActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots follow the order in which the rows are listed here and start at 1 because slot 0 is
    // the root. Adding a row means a new slot, a larger array size below and a new argument to the
    // superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.base_info, 1);
    sViewsWithIds.put(R.id.device_reboot, 2);
    sViewsWithIds.put(R.id.device_sleep, 3);
    sViewsWithIds.put(R.id.control_camera_sound, 4);
    sViewsWithIds.put(R.id.device_func, 5);
    sViewsWithIds.put(R.id.camera_warn_setting, 6);
    sViewsWithIds.put(R.id.camera_card_storage, 7);
    sViewsWithIds.put(R.id.camera_cloud_storage, 8);
    sViewsWithIds.put(R.id.camera_share, 9);
    sViewsWithIds.put(R.id.camera_wifi_reset, 10);
    sViewsWithIds.put(R.id.device_feedback, 11);
    sViewsWithIds.put(R.id.check_update, 12);
  }

  // views
  @NonNull
  private final NestedScrollView mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public DeviceCameraSettingActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the twelve id slots plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private DeviceCameraSettingActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast's slot comes from the table above. baseInfo is slot 1, then cameraCardStorage is
    // slot 7, and so on in the superclass's alphabetical parameter order. All twelve rows have the
    // same type, so a wrong slot here would hand a field the wrong row without any cast error.
    super(bindingComponent, root, 0
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[1]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[7]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[8]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[9]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[6]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[10]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[12]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[4]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[11]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[5]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[2]
        , (com.lanmenex.smartlife.common.widget.CommonListItemView) bindings[3]
        );
    this.mboundView0 = (NestedScrollView) bindings[0];
    // Clears the root's view tag before setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets the one flag bit this binding uses, replacing the all-ones starting value, so a
      // pending rebind is recorded.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until executeBindings runs: the flags are 0x1 after invalidateAll,
    // which gives true, and 0 after executeBindings, which gives false.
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
    // Returns false because the superclass was given zero observed fields, so no field change can
    // require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
