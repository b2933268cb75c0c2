/*
 * Gives typed entry points to the user_my_accept_list_layout view tree. Static inflate and bind
 * helpers return a binding whose public field exposes the device RecyclerView. The overloads
 * without a component fill in DataBindingUtil's default component. They forward to the deprecated
 * ones, which call the ViewDataBinding helpers with this layout's resource id. The concrete
 * subclass supplies the view reference through the protected constructor.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmenex.smartlife.user.R;

/**
 * Binding for user_my_accept_list_layout: a titled list of accepted devices.
 */
public abstract class UserMyAcceptListLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped view tree. Callers attach their adapter and layout
   * manager here.
   */
  @NonNull
  public final RecyclerView userAcceptDeviceList;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * UserMyAcceptListLayoutBindingImpl passes 0.
   */
  protected UserMyAcceptListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView userAcceptDeviceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAcceptDeviceList = userAcceptDeviceList;
  }

  @NonNull
  public static UserMyAcceptListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMyAcceptListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding. When attachToRoot is true the tree is also
    // added to root, but the return value is still the binding, not root.
    return ViewDataBinding.<UserMyAcceptListLayoutBinding>inflateInternal(inflater, R.layout.user_my_accept_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserMyAcceptListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserMyAcceptListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's layout_ attributes have no parent to
    // be resolved against.
    return ViewDataBinding.<UserMyAcceptListLayoutBinding>inflateInternal(inflater, R.layout.user_my_accept_list_layout, null, false, component);
  }

  public static UserMyAcceptListLayoutBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserMyAcceptListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from user_my_accept_list_layout, whose id is passed
    // to pick the binding class.
    return (UserMyAcceptListLayoutBinding)bind(component, view, R.layout.user_my_accept_list_layout);
  }
}
