/*
 * Provides the entry points for the device_fragment_activity layout, which exposes no child views,
 * only the root that the base class holds. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call ViewDataBinding
 * with this layout's resource ID and return an instance of this type.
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

public abstract class DeviceFragmentActivityBinding extends ViewDataBinding {

  /**
   * There are no view fields to assign, so the constructor only forwards the component, the root
   * and the local field count.
   */
  protected DeviceFragmentActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DeviceFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params even when attachToRoot is false; only true adds the
    // view to root.
    return ViewDataBinding.<DeviceFragmentActivityBinding>inflateInternal(inflater, R.layout.device_fragment_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceFragmentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceFragmentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null parent and attach set to false.
    return ViewDataBinding.<DeviceFragmentActivityBinding>inflateInternal(inflater, R.layout.device_fragment_activity, null, false, component);
  }

  public static DeviceFragmentActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceFragmentActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects ViewDataBinding.bind to return the binding registered for
    // device_fragment_activity.
    return (DeviceFragmentActivityBinding)bind(component, view, R.layout.device_fragment_activity);
  }
}
