/*
 * Abstract data-binding class for device_camera_cloud_play_back_fragment. It exposes a date row, a
 * select row and a title text view as final fields. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a view that is
 * already inflated. The forms without a component argument pass DataBindingUtil's default
 * component. The generated implementation class passes the located views to the constructor.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public abstract class DeviceCameraCloudPlayBackFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass supplies the three views and 0 as the observed-field count.
   */
  protected DeviceCameraCloudPlayBackFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llDate, RelativeLayout rlSelect, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llDate = llDate;
    this.rlSelect = rlSelect;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DeviceCameraCloudPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; it is used as the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraCloudPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraCloudPlayBackFragmentBinding>inflateInternal(inflater, R.layout.device_camera_cloud_play_back_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraCloudPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraCloudPlayBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates standalone, with no parent and no layout parameters taken from a container.
    return ViewDataBinding.<DeviceCameraCloudPlayBackFragmentBinding>inflateInternal(inflater, R.layout.device_camera_cloud_play_back_fragment, null, false, component);
  }

  public static DeviceCameraCloudPlayBackFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraCloudPlayBackFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of this fragment's layout.
    return (DeviceCameraCloudPlayBackFragmentBinding)bind(component, view, R.layout.device_camera_cloud_play_back_fragment);
  }
}
