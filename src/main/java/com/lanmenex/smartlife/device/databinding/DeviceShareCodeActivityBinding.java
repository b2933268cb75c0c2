/*
 * Gives typed access to the device_share_code_activity layout: an ImageView for the share code, a
 * LinearLayout for the error state with its own refresh TextView, a second refresh TextView and a
 * tips TextView. Each inflate and bind overload reaches ViewDataBinding with this layout's
 * resource ID and returns an instance whose fields are already filled in. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads.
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

public abstract class DeviceShareCodeActivityBinding extends ViewDataBinding {

  /**
   * ivDeviceShareCode is the ImageView that holds the share code image.
   */
  @NonNull
  public final android.widget.ImageView ivDeviceShareCode;

  /**
   * llError is a LinearLayout container, so it can be shown or hidden as one unit.
   */
  @NonNull
  public final android.widget.LinearLayout llError;

  /**
   * tvErrorRefresh and tvRefresh are two separate TextViews; changing one does not affect the
   * other.
   */
  @NonNull
  public final android.widget.TextView tvErrorRefresh;

  @NonNull
  public final android.widget.TextView tvRefresh;

  @NonNull
  public final android.widget.TextView tvTips;

  /**
   * The parameters follow the field order: image, error container, the two refresh texts, then
   * tips.
   */
  protected DeviceShareCodeActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivDeviceShareCode,
      android.widget.LinearLayout llError,
      android.widget.TextView tvErrorRefresh,
      android.widget.TextView tvRefresh,
      android.widget.TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceShareCode = ivDeviceShareCode;
    this.llError = llError;
    this.tvErrorRefresh = tvErrorRefresh;
    this.tvRefresh = tvRefresh;
    this.tvTips = tvTips;
  }

  @NonNull
  public static DeviceShareCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceShareCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when non-null, supplies layout params even with attachToRoot false; only true adds the
    // view to root.
    return ViewDataBinding.<DeviceShareCodeActivityBinding>inflateInternal(inflater, R.layout.device_share_code_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceShareCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceShareCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attach set to false, so the returned root has no parent.
    return ViewDataBinding.<DeviceShareCodeActivityBinding>inflateInternal(inflater, R.layout.device_share_code_activity, null, false, component);
  }

  public static DeviceShareCodeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceShareCodeActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding created for device_share_code_activity to be this type.
    return (DeviceShareCodeActivityBinding)bind(component, view, R.layout.device_share_code_activity);
  }
}
