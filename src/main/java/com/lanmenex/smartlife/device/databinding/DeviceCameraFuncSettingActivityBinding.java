/*
 * Gives typed access to the two CommonListItemView rows of the device_camera_func_setting_activity
 * layout, deviceFlip and deviceLight. Instances come from inflate() or bind(). The overloads
 * without a component fetch DataBindingUtil's default component and forward it to the overloads
 * that take one. Only those overloads call into ViewDataBinding with this layout id. Both rows are
 * final and assigned once, in the constructor.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public abstract class DeviceCameraFuncSettingActivityBinding extends ViewDataBinding {

  @NonNull
  public final com.lanmenex.smartlife.common.widget.CommonListItemView deviceFlip;

  @NonNull
  public final com.lanmenex.smartlife.common.widget.CommonListItemView deviceLight;

  /**
   * The subclass supplies both rows already found in the view tree, along with a local field count
   * of 0.
   */
  protected DeviceCameraFuncSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.lanmenex.smartlife.common.widget.CommonListItemView deviceFlip,
      com.lanmenex.smartlife.common.widget.CommonListItemView deviceLight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceFlip = deviceFlip;
    this.deviceLight = deviceLight;
  }

  @NonNull
  public static DeviceCameraFuncSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceCameraFuncSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when false, root only supplies layout parameters.
    return ViewDataBinding.<DeviceCameraFuncSettingActivityBinding>inflateInternal(inflater, R.layout.device_camera_func_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraFuncSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceCameraFuncSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result has no parent, so the caller attaches the root view itself.
    return ViewDataBinding.<DeviceCameraFuncSettingActivityBinding>inflateInternal(inflater, R.layout.device_camera_func_setting_activity, null, false, component);
  }

  public static DeviceCameraFuncSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraFuncSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view of this layout that is already inflated; no new views are created.
    return (DeviceCameraFuncSettingActivityBinding)bind(component, view, R.layout.device_camera_func_setting_activity);
  }
}
