/*
 * Gives the entry points for a binding of smart_task_setting_activity, a layout that exposes no
 * views or variables. The inflate and bind overloads without a component fill in DataBindingUtil's
 * default component and call the deprecated overloads. Those pass the layout id to
 * ViewDataBinding, which chooses the concrete binding class for that layout.
 */
package com.lanmenex.smartlife.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanmenex.smartlife.smart.R;

public abstract class SmartTaskSettingActivityBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass tracks, passed straight to
   * ViewDataBinding.
   */
  protected SmartTaskSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SmartTaskSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params; with true, the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartTaskSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<SmartTaskSettingActivityBinding>inflateInternal(inflater, R.layout.smart_task_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SmartTaskSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartTaskSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated without parent layout params and is not attached
    // anywhere.
    return ViewDataBinding.<SmartTaskSettingActivityBinding>inflateInternal(inflater, R.layout.smart_task_setting_activity, null, false, component);
  }

  @NonNull
  public static SmartTaskSettingActivityBinding bind(@NonNull View view) {
    // view must be the root of an inflated smart_task_setting_activity layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartTaskSettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here picks the binding class that the cast expects.
    return (SmartTaskSettingActivityBinding)bind(component, view, R.layout.smart_task_setting_activity);
  }
}
