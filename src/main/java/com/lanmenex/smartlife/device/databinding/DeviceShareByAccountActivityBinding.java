/*
 * Gives typed access to the device_share_by_account_activity layout, which exposes one view, the
 * account EditText. Every inflate and bind overload reaches ViewDataBinding with this layout's
 * resource ID. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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

public abstract class DeviceShareByAccountActivityBinding extends ViewDataBinding {

  /**
   * etAccount is filled from the view with R.id.et_account.
   */
  @NonNull
  public final android.widget.EditText etAccount;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the Impl passes 0.
   */
  protected DeviceShareByAccountActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAccount = etAccount;
  }

  @NonNull
  public static DeviceShareByAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceShareByAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root the inflated view takes its layout params from root even when
    // attachToRoot is false.
    return ViewDataBinding.<DeviceShareByAccountActivityBinding>inflateInternal(inflater, R.layout.device_share_by_account_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceShareByAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceShareByAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attach set to false, so the result must be added to a hierarchy by
    // the caller.
    return ViewDataBinding.<DeviceShareByAccountActivityBinding>inflateInternal(inflater, R.layout.device_share_by_account_activity, null, false, component);
  }

  public static DeviceShareByAccountActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceShareByAccountActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding that ViewDataBinding.bind returns for
    // device_share_by_account_activity to be this type.
    return (DeviceShareByAccountActivityBinding)bind(component, view, R.layout.device_share_by_account_activity);
  }
}
