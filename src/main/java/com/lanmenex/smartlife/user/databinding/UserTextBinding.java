/*
 * Inflates or attaches the user_text layout and returns it as a typed binding. The overloads
 * without a component fill in DataBindingUtil's default component and pass the call on to the
 * deprecated overloads. Those hand this layout's id to ViewDataBinding, and the runtime then
 * creates the concrete binding for it.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.user.R;

/**
 * Binding for user_text: a single text view. No variables.
 */
public abstract class UserTextBinding extends ViewDataBinding {
  protected UserTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses root for layout params; when attachToRoot is false, the inflated view is returned without
   * being added to root.
   */
  @NonNull
  @Deprecated
  public static UserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserTextBinding>inflateInternal(inflater, R.layout.user_text, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root view gets no layout params until a
   * caller adds it somewhere.
   */
  @NonNull
  public static UserTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserTextBinding>inflateInternal(inflater, R.layout.user_text, null, false, component);
  }

  public static UserTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated user_text layout, since the cast relies on the
   * runtime returning this layout's binding for that id.
   */
  @Deprecated
  public static UserTextBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserTextBinding)bind(component, view, R.layout.user_text);
  }
}
