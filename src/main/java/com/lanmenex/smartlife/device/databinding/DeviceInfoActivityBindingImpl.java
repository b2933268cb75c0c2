/*
 * Fills the eighteen fields of DeviceInfoActivityBinding from a tree rooted at a LinearLayout. The
 * static table numbers the views 1 to 18, group by group. mapBindings collects them into a 19-slot
 * array with the root at slot 0, and the private constructor casts the slots into the superclass
 * in its parameter order. Construction ends with a pending rebind, which executeBindings clears;
 * no variables or observable fields feed it.
 */
package com.lanmenex.smartlife.device.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public class DeviceInfoActivityBindingImpl extends DeviceInfoActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Each group takes consecutive slots: name uses 1 to 4 with its arrow at 3, room uses 5 to 7,
    // UUID 8 to 10, IP 11 to 13, MAC 14 to 16, and plugin version uses 17 and 18.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_device_name, 1);
    sViewsWithIds.put(R.id.tv_device_name, 2);
    sViewsWithIds.put(R.id.arrow_device_name, 3);
    sViewsWithIds.put(R.id.line_device_name, 4);
    sViewsWithIds.put(R.id.ll_device_room, 5);
    sViewsWithIds.put(R.id.tv_device_room, 6);
    sViewsWithIds.put(R.id.line_device_room, 7);
    sViewsWithIds.put(R.id.ll_device_uuid, 8);
    sViewsWithIds.put(R.id.tv_device_uuid, 9);
    sViewsWithIds.put(R.id.line_device_uuid, 10);
    sViewsWithIds.put(R.id.ll_device_ip, 11);
    sViewsWithIds.put(R.id.tv_device_ip, 12);
    sViewsWithIds.put(R.id.line_device_ip, 13);
    sViewsWithIds.put(R.id.ll_device_mac, 14);
    sViewsWithIds.put(R.id.tv_device_mac, 15);
    sViewsWithIds.put(R.id.line_device_mac, 16);
    sViewsWithIds.put(R.id.ll_plugin_version, 17);
    sViewsWithIds.put(R.id.tv_plugin_version, 18);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public DeviceInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 is the eighteen id slots plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private DeviceInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order and argument order differ. The first argument is slot 3, the arrow. It is
    // followed by the five line Views in the order IP, MAC, name, room, UUID, which are slots 13,
    // 16, 4, 7 and 10.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (android.view.View) bindings[13]
        , (android.view.View) bindings[16]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[7]
        , (android.view.View) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[18]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so it can be found again from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero after construction, because invalidateAll sets 0x1, and zero once executeBindings
      // has run.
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
    // Returns false because no observable fields were registered, so there is nothing whose change
    // could trigger a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears the flag and does nothing else, since no expressions are bound.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
