/*
 * Fills the fields of DeviceCameraWarnActivityBinding from a tree rooted at a LinearLayout.
 * mapBindings walks the root and puts each view whose id is in the static table into that view's
 * slot, with slot 0 holding the root. The private constructor then casts those slots into the
 * superclass. The dirty flag only records whether the rebind requested at construction has run.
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

public class DeviceCameraWarnActivityBindingImpl extends DeviceCameraWarnActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven ids fill slots 1 to 7, hence the array size of 8 below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_view, 1);
    sViewsWithIds.put(R.id.rl_select, 2);
    sViewsWithIds.put(R.id.ll_notes, 3);
    sViewsWithIds.put(R.id.ll_date, 4);
    sViewsWithIds.put(R.id.tv_note_count, 5);
    sViewsWithIds.put(R.id.rv_warn_list, 6);
    sViewsWithIds.put(R.id.ll_empty, 7);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public DeviceCameraWarnActivityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DeviceCameraWarnActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the superclass parameter order: llDate is slot 4, llEmpty is slot 7, llNotes is
    // slot 3, and videoView, slot 1, comes last.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (com.lanmenex.smartlife.common.widget.videoview.VideoView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
    // executeBindings runs.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any id as set while keeping nothing, since this class has no variable fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because the superclass was told of zero observed fields, so no change can
    // require a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole rebind, since no expressions are bound to the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
