/*
 * Abstract data-binding class for device_camera_pan_board_fragment. It exposes a container layout
 * plus five image views as final fields: a background image and one image each for the top,
 * bottom, left and right positions. The static inflate overloads inflate that layout id through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an existing root view. Overloads
 * without a component argument fall back to DataBindingUtil's default component, while the
 * component-taking forms are marked deprecated.
 */
package com.lanmenex.smartlife.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lanmenex.smartlife.device.R;

public abstract class DeviceCameraPanBoardFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivCtrlBackGround;

  @NonNull
  public final AppCompatImageView ivCtrlBottom;

  @NonNull
  public final AppCompatImageView ivCtrlLeft;

  @NonNull
  public final AppCompatImageView ivCtrlRight;

  @NonNull
  public final AppCompatImageView ivCtrlTop;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Receives the six views already located, along with the observed-field count.
   */
  protected DeviceCameraPanBoardFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivCtrlBackGround, AppCompatImageView ivCtrlBottom,
      AppCompatImageView ivCtrlLeft, AppCompatImageView ivCtrlRight, AppCompatImageView ivCtrlTop,
      RelativeLayout rlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCtrlBackGround = ivCtrlBackGround;
    this.ivCtrlBottom = ivCtrlBottom;
    this.ivCtrlLeft = ivCtrlLeft;
    this.ivCtrlRight = ivCtrlRight;
    this.ivCtrlTop = ivCtrlTop;
    this.rlContainer = rlContainer;
  }

  @NonNull
  public static DeviceCameraPanBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraPanBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceCameraPanBoardFragmentBinding>inflateInternal(inflater, R.layout.device_camera_pan_board_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DeviceCameraPanBoardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceCameraPanBoardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add the returned root view into its own hierarchy.
    return ViewDataBinding.<DeviceCameraPanBoardFragmentBinding>inflateInternal(inflater, R.layout.device_camera_pan_board_fragment, null, false, component);
  }

  public static DeviceCameraPanBoardFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCameraPanBoardFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast requires the view to be the root of the pan board layout.
    return (DeviceCameraPanBoardFragmentBinding)bind(component, view, R.layout.device_camera_pan_board_fragment);
  }
}
