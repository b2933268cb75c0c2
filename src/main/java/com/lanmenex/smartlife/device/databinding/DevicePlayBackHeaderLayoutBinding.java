/*
 * Declares the typed binding for the playback header layout and exposes its two buttons as final
 * fields that the subclass constructor fills. Every static inflate and bind method leads to the
 * device_play_back_header_layout resource. The overloads without a component fetch
 * DataBindingUtil's default component and delegate to the deprecated overloads that take one.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public abstract class DevicePlayBackHeaderLayoutBinding extends ViewDataBinding {

  @NonNull
  public final Button btnCardBack;

  @NonNull
  public final Button btnCloudBack;

  /**
   * _localFieldCount is the number of observed fields the base class tracks. The two buttons
   * arrive already looked up and are stored as given.
   */
  protected DevicePlayBackHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCardBack, Button btnCloudBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCardBack = btnCardBack;
    this.btnCloudBack = btnCloudBack;
  }

  @NonNull
  public static DevicePlayBackHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated()
  public static DevicePlayBackHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DevicePlayBackHeaderLayoutBinding>inflateInternal(inflater, R.layout.device_play_back_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DevicePlayBackHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated()
  public static DevicePlayBackHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view unattached.
    return ViewDataBinding.<DevicePlayBackHeaderLayoutBinding>inflateInternal(inflater, R.layout.device_play_back_header_layout, null, false, component);
  }

  @NonNull
  public static DevicePlayBackHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated()
  public static DevicePlayBackHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view should be the root of a header layout.
    return (DevicePlayBackHeaderLayoutBinding)bind(component, view, R.layout.device_play_back_header_layout);
  }
}
