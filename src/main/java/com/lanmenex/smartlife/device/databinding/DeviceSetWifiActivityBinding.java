/*
 * Gives typed access to the device_set_wifi_activity layout: TextViews for the Wi-Fi name and for
 * changing it, a SmartEditText for the password, and a next button. Each inflate and bind overload
 * reaches ViewDataBinding with this layout's resource ID and returns an instance whose fields are
 * already filled in. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads.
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

public abstract class DeviceSetWifiActivityBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.Button btnNext;

  /**
   * password is the project's SmartEditText type, not a plain EditText.
   */
  @NonNull
  public final com.lanmenex.smartlife.common.widget.SmartEditText password;

  /**
   * wifiChange is a TextView, so it reacts to clicks only if a listener is set on it.
   */
  @NonNull
  public final android.widget.TextView wifiChange;

  @NonNull
  public final android.widget.TextView wifiName;

  /**
   * The parameters run in field order: btnNext, password, wifiChange, wifiName.
   */
  protected DeviceSetWifiActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNext,
      com.lanmenex.smartlife.common.widget.SmartEditText password,
      android.widget.TextView wifiChange,
      android.widget.TextView wifiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.password = password;
    this.wifiChange = wifiChange;
    this.wifiName = wifiName;
  }

  @NonNull
  public static DeviceSetWifiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSetWifiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params even when attachToRoot is false; only true adds the
    // view to root.
    return ViewDataBinding.<DeviceSetWifiActivityBinding>inflateInternal(inflater, R.layout.device_set_wifi_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceSetWifiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSetWifiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always returns a root with no parent, since it inflates with a null parent and attach set to
    // false.
    return ViewDataBinding.<DeviceSetWifiActivityBinding>inflateInternal(inflater, R.layout.device_set_wifi_activity, null, false, component);
  }

  public static DeviceSetWifiActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSetWifiActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding built for device_set_wifi_activity to be this type.
    return (DeviceSetWifiActivityBinding)bind(component, view, R.layout.device_set_wifi_activity);
  }
}
