/*
 * Abstract data-binding class for the device_camera_activity layout. It exposes the layout's video
 * view, function view pager and bottom tab layout as final fields. Every inflate and bind overload
 * ends in ViewDataBinding's inflateInternal or bind with this layout id. The shorter overloads
 * fill in DataBindingUtil's default component. The concrete subclass below supplies the views from
 * its mapped array.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.lanmenex.smartlife.common.view.NoScrollViewPager;
import com.lanmenex.smartlife.common.widget.videoview.VideoView;
import com.lanmenex.smartlife.device.R;

public abstract class DeviceCameraActivityBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabBottomFunction;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final NoScrollViewPager vpFunctionContainer;

  /**
   * Receives views that have already been found. _localFieldCount is the number of observed
   * fields, and the subclass passes 0.
   */
  protected DeviceCameraActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabBottomFunction, VideoView videoView, NoScrollViewPager vpFunctionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabBottomFunction = tabBottomFunction;
    this.videoView = videoView;
    this.vpFunctionContainer = vpFunctionContainer;
  }

  @NonNull
  public static DeviceCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraActivityBinding>inflateInternal(inflater, R.layout.device_camera_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraActivityBinding>inflateInternal(inflater, R.layout.device_camera_activity, null, false, component);
  }

  public static DeviceCameraActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a device_camera_activity layout.
    return (DeviceCameraActivityBinding)bind(component, view, R.layout.device_camera_activity);
  }
}
