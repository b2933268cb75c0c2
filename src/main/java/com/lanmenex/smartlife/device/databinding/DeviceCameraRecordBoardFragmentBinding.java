/*
 * Gives typed access to the record image and the status text of the
 * device_camera_record_board_fragment layout. Instances come from inflate() or bind(). The
 * overloads without a component fetch DataBindingUtil's default component and forward it. The
 * overloads that take a component call into ViewDataBinding with this layout id. ivRecord and
 * tvTextStatus are final and set once by the constructor.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public abstract class DeviceCameraRecordBoardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivRecord;

  @NonNull
  public final TextView tvTextStatus;

  /**
   * Called by the subclass with the two views it looked up and 0 observed local fields.
   */
  protected DeviceCameraRecordBoardFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivRecord, TextView tvTextStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRecord = ivRecord;
    this.tvTextStatus = tvTextStatus;
  }

  @NonNull
  public static DeviceCameraRecordBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so this inflate path also ends at inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraRecordBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the inflated root under root, while false
    // only borrows root's layout parameters.
    return ViewDataBinding.<DeviceCameraRecordBoardFragmentBinding>inflateInternal(inflater, R.layout.device_camera_record_board_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraRecordBoardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraRecordBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the returned root unattached.
    return ViewDataBinding.<DeviceCameraRecordBoardFragmentBinding>inflateInternal(inflater, R.layout.device_camera_record_board_fragment, null, false, component);
  }

  public static DeviceCameraRecordBoardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraRecordBoardFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view of this layout rather than inflating a new one.
    return (DeviceCameraRecordBoardFragmentBinding)bind(component, view, R.layout.device_camera_record_board_fragment);
  }
}
