/*
 * Declares the typed binding for the smart_manual_detail_activity layout, which exposes no view
 * fields. Every way to obtain it goes through the library. inflate builds a new tree with
 * inflateInternal and this layout id, and bind wraps a tree that already exists. The overloads
 * without a component supply DataBindingUtil's default component to the deprecated variants.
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

public abstract class SmartManualDetailActivityBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the concrete subclass tracks, and it is
   * passed unchanged to the base class.
   */
  protected SmartManualDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SmartManualDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartManualDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the caller must add the
    // view.
    return ViewDataBinding.<SmartManualDetailActivityBinding>inflateInternal(inflater, R.layout.smart_manual_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SmartManualDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartManualDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SmartManualDetailActivityBinding>inflateInternal(inflater, R.layout.smart_manual_detail_activity, null, false, component);
  }

  @NonNull
  public static SmartManualDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmartManualDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of smart_manual_detail_activity, because the result is cast to
    // this type.
    return (SmartManualDetailActivityBinding)bind(component, view, R.layout.smart_manual_detail_activity);
  }
}
