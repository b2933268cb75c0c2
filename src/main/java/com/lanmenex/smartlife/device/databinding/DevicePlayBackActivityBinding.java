/*
 * Declares the binding for the playback layout, whose one handle is a NoScrollViewPager, and the
 * static ways to inflate or attach it. The protected constructor sets that single public final
 * field once. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which use R.layout.device_play_back_activity.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.common.view.NoScrollViewPager;
import com.lanmenex.smartlife.device.R;

public abstract class DevicePlayBackActivityBinding extends ViewDataBinding {
  @NonNull
  public final NoScrollViewPager vpContainer;

  /**
   * _localFieldCount is the number of observable fields the base class will track.
   */
  protected DevicePlayBackActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NoScrollViewPager vpContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpContainer = vpContainer;
  }

  /**
   * Returns a tree with no parent and no layout params from a container.
   */
  @NonNull
  public static DevicePlayBackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevicePlayBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<DevicePlayBackActivityBinding>inflateInternal(inflater, R.layout.device_play_back_activity, null, false, bindingComponent);
  }

  /**
   * root may be null. With attachToRoot false, root lends only layout params.
   */
  @NonNull
  public static DevicePlayBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevicePlayBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<DevicePlayBackActivityBinding>inflateInternal(inflater, R.layout.device_play_back_activity, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout without inflating again.
   */
  @NonNull
  public static DevicePlayBackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DevicePlayBackActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the general binding returned by the base class to this type.
    return (DevicePlayBackActivityBinding)bind(bindingComponent, view, R.layout.device_play_back_activity);
  }
}
