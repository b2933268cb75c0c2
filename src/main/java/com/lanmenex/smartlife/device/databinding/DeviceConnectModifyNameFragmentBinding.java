/*
 * Gives typed access to the device_connect_modify_name_fragment layout: a next button, a
 * SmartEditText for the device name, and a separate binding for the top panel. Each inflate and
 * bind overload ends in a ViewDataBinding entry point with this layout's resource ID, so callers
 * get an instance whose fields are already filled in. The overloads that take no component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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

public abstract class DeviceConnectModifyNameFragmentBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.Button btnNext;

  @NonNull
  public final com.lanmenex.smartlife.common.widget.SmartEditText deviceNameEdit;

  /**
   * topPanel is a ViewBinding for the top panel, not a raw view, so the panel's children are
   * reached through its own fields, such as topPanel.icon.
   */
  @NonNull
  public final com.lanmenex.smartlife.device.databinding.DeviceConnectTopPanelBinding topPanel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass shown
   * passes 0.
   */
  protected DeviceConnectModifyNameFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNext,
      com.lanmenex.smartlife.common.widget.SmartEditText deviceNameEdit,
      com.lanmenex.smartlife.device.databinding.DeviceConnectTopPanelBinding topPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.deviceNameEdit = deviceNameEdit;
    this.topPanel = topPanel;
  }

  @NonNull
  public static DeviceConnectModifyNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceConnectModifyNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params for the inflated view even if attachToRoot
    // is false; only true adds the view to root.
    return ViewDataBinding.<DeviceConnectModifyNameFragmentBinding>inflateInternal(inflater, R.layout.device_connect_modify_name_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceConnectModifyNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceConnectModifyNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false, so the returned root has no parent and
    // the caller must add it to a hierarchy.
    return ViewDataBinding.<DeviceConnectModifyNameFragmentBinding>inflateInternal(inflater, R.layout.device_connect_modify_name_fragment, null, false, component);
  }

  public static DeviceConnectModifyNameFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceConnectModifyNameFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding that ViewDataBinding.bind creates for this layout ID to be a
    // DeviceConnectModifyNameFragmentBinding.
    return (DeviceConnectModifyNameFragmentBinding)bind(component, view, R.layout.device_connect_modify_name_fragment);
  }
}
