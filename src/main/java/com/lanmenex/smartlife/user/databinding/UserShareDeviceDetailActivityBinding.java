/*
 * Declares the typed binding for the shared-device detail layout and exposes its list and its text
 * view as final fields that the constructor sets once. Callers get an instance through the inflate
 * or bind factories. Each overload without a component argument fills in DataBindingUtil's default
 * component and forwards to its deprecated twin, which passes this layout's resource id to the
 * ViewDataBinding helpers.
 */
package com.lanmenex.smartlife.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UserShareDeviceDetailActivityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView userShareList;

  @NonNull
  public final TextView userToFamilySetting;

  /**
   * Called by the concrete binding after it has located the views; the field count is how many
   * observable local fields the parent tracks.
   */
  protected UserShareDeviceDetailActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView userShareList, TextView userToFamilySetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userShareList = userShareList;
    this.userToFamilySetting = userToFamilySetting;
  }

  @NonNull
  public static UserShareDeviceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserShareDeviceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout under root, attaches it only when attachToRoot is true, and returns the
    // binding made for it.
    return ViewDataBinding.<UserShareDeviceDetailActivityBinding>inflateInternal(inflater, com.lanmenex.smartlife.user.R.layout.user_share_device_detail_activity, root, attachToRoot, component);
  }

  @NonNull
  public static UserShareDeviceDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserShareDeviceDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated on its own and the caller must
    // attach it.
    return ViewDataBinding.<UserShareDeviceDetailActivityBinding>inflateInternal(inflater, com.lanmenex.smartlife.user.R.layout.user_share_device_detail_activity, null, false, component);
  }

  public static UserShareDeviceDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserShareDeviceDetailActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the layout id tells the binding system which binding
    // class to build for it.
    return (UserShareDeviceDetailActivityBinding)bind(component, view, com.lanmenex.smartlife.user.R.layout.user_share_device_detail_activity);
  }
}
