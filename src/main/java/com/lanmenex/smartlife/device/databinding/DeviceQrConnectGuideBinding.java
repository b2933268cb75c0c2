/*
 * Gives typed access to the device_qr_connect_guide layout: a next button, a tips TextView, an
 * icon, and a FrameLayout that holds a second ImageView for the QR code. Each inflate and bind
 * overload goes to ViewDataBinding with this layout's resource ID. The overloads without a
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

public abstract class DeviceQrConnectGuideBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.Button btnNext;

  /**
   * btnNotSoundTips is a TextView, not a Button, so only TextView methods are available on it.
   */
  @NonNull
  public final android.widget.TextView btnNotSoundTips;

  /**
   * fullQrCode is a separate ImageView from icon; the Impl fills it from the view with
   * R.id.full_qr_code.
   */
  @NonNull
  public final android.widget.ImageView fullQrCode;

  @NonNull
  public final android.widget.FrameLayout fullScreen;

  @NonNull
  public final android.widget.ImageView icon;

  /**
   * The parameter order follows the field order, not the slot numbers the Impl's ID table uses.
   */
  protected DeviceQrConnectGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnNext,
      android.widget.TextView btnNotSoundTips,
      android.widget.ImageView fullQrCode,
      android.widget.FrameLayout fullScreen,
      android.widget.ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnNotSoundTips = btnNotSoundTips;
    this.fullQrCode = fullQrCode;
    this.fullScreen = fullScreen;
    this.icon = icon;
  }

  @NonNull
  public static DeviceQrConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceQrConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when non-null, supplies layout params even if attachToRoot is false.
    return ViewDataBinding.<DeviceQrConnectGuideBinding>inflateInternal(inflater, R.layout.device_qr_connect_guide, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceQrConnectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceQrConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attach set to false, so the caller must attach the returned
    // root.
    return ViewDataBinding.<DeviceQrConnectGuideBinding>inflateInternal(inflater, R.layout.device_qr_connect_guide, null, false, component);
  }

  public static DeviceQrConnectGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceQrConnectGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the binding created for device_qr_connect_guide to be this type.
    return (DeviceQrConnectGuideBinding)bind(component, view, R.layout.device_qr_connect_guide);
  }
}
