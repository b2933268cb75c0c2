/*
 * Abstract binding for main_splash_activity, a layout with no views bound by id and no variables,
 * so it offers only the root view through the base class. Instances come from inflate or bind, and
 * the overloads without a component use DataBindingUtil's default component.
 */
package com.lanmenex.smartlife.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.main.R;

public abstract class MainSplashActivityBinding extends ViewDataBinding {
  protected MainSplashActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only passes its values up; there are no view fields to set.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MainSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates main_splash_activity using root's layout params; the view is added to root only
    // when attachToRoot is true.
    return ViewDataBinding.<MainSplashActivityBinding>inflateInternal(inflater, R.layout.main_splash_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MainSplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainSplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left detached.
    return ViewDataBinding.<MainSplashActivityBinding>inflateInternal(inflater, R.layout.main_splash_activity, null, false, component);
  }

  public static MainSplashActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainSplashActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from main_splash_activity.
    return (MainSplashActivityBinding)bind(component, view, R.layout.main_splash_activity);
  }
}
